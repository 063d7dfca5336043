/*
 * Runs both item costing reports over July 2019 on the seeded shop and checks the rows and footers
 * in the PDFs they leave behind.
 */
package cashier.property;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import core.TestRows;

import java.awt.HeadlessException;

import org.junit.jupiter.api.Test;

/**
 * The reports end in Desktop.open, which fails in the headless test run after the PDF is closed.
 */
public class ItemCostingTest {

    @Test
    public void reportListsJoinedRowsAndInvoiceFooter() throws Exception {
        TestRows.shop();
        assertThrows(HeadlessException.class, () -> new ItemCostingReport().doPrint("07/01/2019", "07/31/2019"));
        String text = TestRows.pdfText("Item_Costing_Report.pdf");
        // Each row holds the serial number, code, name, quantity received, sold, the Items stock,
        // the sales invoice and that item's purchase invoice.
        assertTrue(text.contains("1 1001 Bread 50 3 40 T100 PINV-7\n2 1001 Bread 50 2 40 T101 PINV-7\n3 1002 Milk 30 5 25 T102 PINV-8\n"), text);
        assertTrue(text.contains("Sales Invoice Nos. Purchases Invoice Nos.\nT100 PINV-7\nT101 PINV-7\nT102 PINV-8\n"), text);
        // T103 is dated 08/01, outside the range.
        assertFalse(text.contains("T103"), text);
    }

    @Test
    public void noInvoiceReportSumsPerItemCountingEachSaleOnce() throws Exception {
        TestRows.shop();
        TestRows.insert("PurchaseHistory", "1001", 20, "07/03/2019", "PINV-9");
        assertThrows(HeadlessException.class, () -> new ItemCostingNoInvoice().doPrint("07/01/2019", "07/31/2019"));
        String text = TestRows.pdfText("Item_Costing_No_Invoice.pdf");
        // With a second purchase of 1001, received becomes 50 + 20 = 70, yet sold stays 3 + 2 = 5
        // instead of doubling. The last column is 70 − 5 = 65, not the 40 held in Items, and the
        // footer totals both items.
        assertTrue(text.contains("1 1001 Bread 70 5 65\n2 1002 Milk 30 5 25\n"), text);
        assertTrue(text.contains("Quant. Recieved (Total): 100\nQuant. Sold (Total): 10\nQuant. In Stuck: 90"), text);
    }
}
