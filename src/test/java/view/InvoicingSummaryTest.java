/*
 * Runs three invoicing summary reports over July 2019 on the seeded shop. Each test checks the PDF
 * text and also checks that the report gave back every connection it opened. reportText seeds the
 * rows, counts the test user's connections, expects the headless failure, and compares the count
 * again before it reads the PDF.
 */
package view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import core.TestRows;

import java.awt.HeadlessException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 * The reports end in Desktop.open, which fails in the headless test run after the PDF is closed.
 * Each closes its connection either way.
 */
public class InvoicingSummaryTest {

    private static String reportText(Executable report, String pdf) throws Exception {
        TestRows.shop();
        int open = TestRows.openConnections();
        assertThrows(HeadlessException.class, report);
        assertEquals(open, TestRows.openConnections());
        return TestRows.pdfText(pdf);
    }

    @Test
    public void summaryHasASectionPerBarCodeSold() throws Exception {
        String text = reportText(() -> new InvoicingSummary("07/01/2019", "07/31/2019"), "Invoicing_Summary.pdf");
        // Only 1001 and 1002 were sold in the range. 1001's sold total is 3 + 2, because T103 on
        // 08/01 falls outside, and its stock of 40 is the Items quantity.
        assertTrue(text.contains("Quant. Recieved (Total): 50\nQuant. Sold (Total): 5\nQuant. In Stuck: 40\nItem Code: 1001"), text);
        assertTrue(text.contains("Bread Sliced bread 3 T100 07/05/2019\nBread Sliced bread 2 T101 07/06/2019"), text);
        assertTrue(text.contains("Quant. Recieved (Total): 30\nQuant. Sold (Total): 5\nQuant. In Stuck: 25\nItem Code: 1002"), text);
        assertFalse(text.contains("1003") || text.contains("T103"), text);
    }

    @Test
    public void otherSummaryListsAllItemsWithZeroForNoMovement() throws Exception {
        String text = reportText(() -> new InvoicingSummaryNorm("07/01/2019", "07/31/2019"), "Invoicing_Summary_Other.pdf");
        // The extracted text breaks the date range after "to". 1003 appears with 0 received and 0
        // sold.
        assertTrue(text.contains("1001 (Bread) 50 5 40 07/01/2019 to\n07/31/2019\n1002 (Milk) 30 5 25"), text);
        assertTrue(text.contains("1003 (Sugar) 0 0 10"), text);
    }

    @Test
    public void otherSummaryByItemsSoldLeavesOutUnsoldItems() throws Exception {
        // This report writes the same PDF name as InvoicingSummaryNorm, but reportText reads the
        // file only after this report has written it.
        String text = reportText(() -> new InvoicingSummaryNorm1("07/01/2019", "07/31/2019"), "Invoicing_Summary_Other.pdf");
        assertTrue(text.contains("1001/Bread 50 5 40 07/01/2019 to\n07/31/2019\n1002/Milk 30 5 25"), text);
        assertFalse(text.contains("Sugar"), text);
    }
}
