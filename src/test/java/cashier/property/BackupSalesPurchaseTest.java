/*
 * Runs initBackup on the seeded shop and reads InventoryRecordBackup back, checking the quantities
 * for each item and what a repeat backup of one date does under each type.
 */
package cashier.property;

import static org.junit.jupiter.api.Assertions.assertEquals;

import core.TestRows;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.Test;

public class BackupSalesPurchaseTest {

    /**
     * Calendar months count from zero, so 6 is July.
     */
    private static final Date JULY_31 = new GregorianCalendar(2019, 6, 31).getTime();

    private static List<String> backups() throws Exception {
        // Ordered by bar code so the expected list has a fixed order.
        return TestRows.query("select Bar_Code,QtySold,QtyInStock,BackupFor from InventoryRecordBackup order by Bar_Code");
    }

    @Test
    public void backsUpEachItemWithTheDaysSales() throws Exception {
        TestRows.shop();
        TestRows.insert("Sales", "1001", "Bread", "Sliced bread", 4, "T104", "07/31/2019");
        TestRows.insert("Sales", "1001", "Bread", "Sliced bread", 1, "T105", "07/31/2019");
        new BackupSalesPurchase().initBackup(JULY_31, 1);
        // Only the 07/31 sales count, 4 + 1 = 5, not 1001's earlier July sales. Unsold items get
        // 0, and QtyInStock is the Items quantity.
        assertEquals(List.of("1001 5 40 07/31/2019", "1002 0 25 07/31/2019", "1003 0 10 07/31/2019"), backups());
    }

    @Test
    public void typeOneSkipsABackedUpDateAndTypeTwoWritesAgain() throws Exception {
        TestRows.shop();
        new BackupSalesPurchase().initBackup(JULY_31, 1);
        new BackupSalesPurchase().initBackup(JULY_31, 1);
        assertEquals(3, backups().size());
        // Type 1 left the three rows alone; type 2 adds three more and does not replace them.
        new BackupSalesPurchase().initBackup(JULY_31, 2);
        assertEquals(6, backups().size());
    }
}
