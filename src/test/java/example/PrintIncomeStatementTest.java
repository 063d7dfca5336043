/*
 * Runs the PrintIncomeStatement example and checks that temp.pdf holds its titles, table rows and
 * the totals handed to initPrint.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import core.TestRows;

import java.awt.HeadlessException;

import org.junit.jupiter.api.Test;

public class PrintIncomeStatementTest {

    /**
     * initPrint ends in Desktop.open, which fails in the headless test run after the PDF is closed.
     */
    @Test
    public void statementShowsTablesTotalsAndBottomLine() throws Exception {
        assertThrows(HeadlessException.class, () -> PrintIncomeStatement.main(new String[0]));
        String text = TestRows.pdfText("temp.pdf");
        // Each total expected here, such as Net Profit 90000, is a string that main passes to
        // initPrint. The period and the year come from its last two arguments.
        for (String shown : new String[]{"Income Statement", "Accounting Year: 2019", "Period: January - June",
            "Sales 500000", "Sales Returns 5000", "Gross Profit 215000", "Electricity 15000", "Total Expences 75000",
            "Depreciation 10000", "Total Charges 50000", "Profit Before Fixed Charges 140000", "Net Profit 90000"}) {
            assertTrue(text.contains(shown), shown + " in\n" + text);
        }
    }
}
