/*
 * Checks two things: the receipt that PrintReceipt prints as PostScript, and the page height that
 * Printsupport2 works out from the last table it was given.
 */
package Print;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.PrintReceipt;

import java.awt.print.PrinterJob;
import java.io.ByteArrayOutputStream;
import java.util.HexFormat;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

public class Printsupport2Test {

    @Test
    public void receiptShowsShopOfficerAndSubTotals() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintReceipt.print(out);
        String ps = out.toString();
        for (String shown : new String[]{"Corner Shop", "Sales Officer : Ada Obi", "N750.0", "N800.0", "Balance: N450"}) {
            // The PostScript stream writes text as hex strings in angle brackets, so each expected
            // line is hex-encoded before the search. N750.0 is 250 × 3 and N800.0 is 400 × 2, from
            // PrintReceipt's rows.
            assertTrue(ps.contains("<" + HexFormat.of().formatHex(shown.getBytes()) + ">"), shown);
        }
    }

    @Test
    public void pageHeightFollowsTheLastReceiptsRows() {
        Object[] columns = {"S/No.", "Item", "Price", "Qty"};
        Object[] row = {"1", "Bread", "250", "3"};
        // Points per centimetre, because page sizes are measured in 1/72 inch.
        double cm = 72 / 2.54;
        new Printsupport2().getData(new JTable(new Object[][]{row, row, row, row, row}, columns));
        assertEquals(16 * cm, Printsupport2.getPageFormat(PrinterJob.getPrinterJob()).getHeight(), 0.01);
        // getPageFormat is static, yet it follows this newer table on a new instance: five rows
        // give 16 cm and two rows give 15 cm.
        new Printsupport2().getData(new JTable(new Object[][]{row, row}, columns));
        assertEquals(15 * cm, Printsupport2.getPageFormat(PrinterJob.getPrinterJob()).getHeight(), 0.01);
    }
}
