package core;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Rows for the tests, put in through core.Connect, and the text of the PDFs the reports write.
 */
public class TestRows {

    public static void clear() throws Exception {
        for (String table : new String[]{"Items", "Sales", "PurchaseHistory", "InventoryRecordBackup"}) {
            query("DELETE FROM " + table);
        }
    }

    public static void insert(String table, Object... values) throws Exception {
        query("INSERT INTO " + table + " VALUES (?" + ",?".repeat(values.length - 1) + ")", values);
    }

    /**
     * Three items, two of them bought on 07/02/2019 and sold in July 2019, one sold on 08/01/2019.
     */
    public static void shop() throws Exception {
        clear();
        insert("Items", "1001", "Bread", 40);
        insert("Items", "1002", "Milk", 25);
        insert("Items", "1003", "Sugar", 10);
        insert("PurchaseHistory", "1001", 50, "07/02/2019", "PINV-7");
        insert("PurchaseHistory", "1002", 30, "07/02/2019", "PINV-8");
        insert("Sales", "1001", "Bread", "Sliced bread", 3, "T100", "07/05/2019");
        insert("Sales", "1001", "Bread", "Sliced bread", 2, "T101", "07/06/2019");
        insert("Sales", "1002", "Milk", "Full cream milk", 5, "T102", "07/06/2019");
        insert("Sales", "1001", "Bread", "Sliced bread", 6, "T103", "08/01/2019");
    }

    /**
     * Runs the statement and gives each result row as its columns joined with spaces.
     */
    public static Vector<String> query(String sql, Object... values) throws Exception {
        Vector<String> rows = new Vector<>();
        try (Connection con = new Connect().getConnection(); PreparedStatement st = con.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                st.setObject(i + 1, values[i]);
            }
            if (st.execute()) {
                ResultSet rs = st.getResultSet();
                while (rs.next()) {
                    StringBuilder row = new StringBuilder(rs.getString(1));
                    for (int c = 2; c <= rs.getMetaData().getColumnCount(); c++) {
                        row.append(' ').append(rs.getString(c));
                    }
                    rows.add(row.toString());
                }
            }
        }
        return rows;
    }

    /**
     * Connections the database holds for this test's user, not counting the one that asks.
     */
    public static int openConnections() throws Exception {
        return Integer.parseInt(query("SELECT count(*) - 1 FROM information_schema.PROCESSLIST WHERE USER = substring_index(user(), '@', 1)").get(0));
    }

    public static String pdfText(String file) throws IOException {
        PdfReader reader = new PdfReader(file);
        StringBuilder text = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        reader.close();
        return text.toString();
    }
}
