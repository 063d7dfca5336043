/*
 * Rewrites each item's barcode with a generated 13-digit EAN-style code. updateBarcode reads every
 * existing code from items. For each row it builds a number from the nanosecond clock plus the
 * running row count, turns it into a code with generateEAN, and updates the row that held the old
 * code. A failure to load connection settings is logged and ends the run; any later exception
 * shows a warning dialog.
 */
package update;

import Classes.InventoryHistory;

import core.Connect;

import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class barcode_Gen {
    private Connection dbconn;
    private Connect msconn;
    
    /**
     * Constructing the object runs the whole update at once.
     */
    public barcode_Gen(){
        updateBarcode();
    }
    public static void main(String[] args) {
        new barcode_Gen();
    }
    
    public void updateBarcode(){
        String timeCode,sql;
        int row=0,number=0;
        try {
            msconn=new Connect();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(InventoryHistory.class.getName()).log(Level.SEVERE, null, ex);
            return;
        }
        dbconn=msconn.getConnection();
        sql="Select bar_Code from items";
        // updates go through their own statement so the open result set stays usable
        try (Connection conn=dbconn;
             Statement stmt=dbconn.createStatement();
             PreparedStatement updateStmt=dbconn.prepareStatement("UPDATE Items SET Bar_Code=? WHERE Bar_Code=?")){
            ResultSet rs=stmt.executeQuery(sql);
            while(rs.next()){
                row++;
               timeCode="1"+System.nanoTime()/9932632;
               // Adding row keeps the codes apart when the clock value repeats: a timeCode of
               // 11234567 gives 11234568 for row 1 and 11234569 for row 2.
               number=Integer.parseInt(timeCode)+row;
               updateStmt.setString(1, generateEAN(number+""));
               updateStmt.setString(2, rs.getString(1));
               updateStmt.executeUpdate();
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e, "Warning", JOptionPane.WARNING_MESSAGE);
        }
    }
    
    /**
     * Right-pads number with zeros to nine digits, puts 200 in front and appends the check digit.
     * For example, 1234567 becomes 200123456700, whose weighted sum is 62, so the check digit is 8
     * and the result is 2001234567008. A number longer than nine digits makes the array size
     * negative and throws.
     */
    public static String generateEAN(String number) {
        int noOfZeros = 9 - number.length();
        String[] zeros = new String[noOfZeros];
        boolean weightflag = true;//use 3 as weight first
        int sum = 0;
        for (int i = 0; i < noOfZeros; i++) {
            zeros[i] = "0";
        }
        String code = "200" + number + String.join("", zeros);
        // Sum the weighted digits from the right
        for (int i = code.length() - 1; i >= 0; i--) {
            sum += (Integer.parseInt(String.valueOf(code.charAt(i))) * (weightflag ? 3 : 1));
            weightflag = !weightflag;
        }
        // check digit: 10 minus the sum modulo 10, with 10 becoming 0
        code = code + (10 - sum % 10) % 10;
        return code;
    }
}
