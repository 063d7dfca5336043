/*
 * Checks that constructing barcode_Gen rewrites every Items bar code to a distinct 13-digit code
 * that begins with 200 and has a valid check digit. Also checks how generateEAN pads a short
 * number.
 */
package update;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import core.TestRows;

import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

public class BarcodeGenTest {

    @Test
    public void replacesEveryBarCodeWithANewEan13() throws Exception {
        TestRows.clear();
        TestRows.insert("Items", "1001", "Bread", 40);
        TestRows.insert("Items", "1002", "Milk", 25);
        new barcode_Gen();
        List<String> codes = TestRows.query("select Bar_Code from Items");
        assertEquals(2, new HashSet<>(codes).size(), codes.toString());
        for (String code : codes) {
            assertTrue(code.matches("200\\d{10}"), code);
            int sum = 0;
            for (int i = 0; i < 13; i++) {
                // EAN-13 weights the digits 1 and 3 alternately from the left. With the check
                // digit included, a valid code sums to a multiple of 10.
                sum += (code.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
            }
            assertEquals(0, sum % 10, code);
        }
    }

    @Test
    public void generateEanPadsAndAddsTheCheckDigit() {
        // "12" follows the 200 prefix and zeros fill it to 12 digits. Then 2 + 1×3 + 2 = 7, which
        // needs 3 to reach 10.
        assertEquals("2001200000003", barcode_Gen.generateEAN("12"));
    }
}
