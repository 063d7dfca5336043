/*
 * Writes a one-table PDF of products sold between two dates, showing each one's purchases and
 * sales in that range and its current stock, then opens it. printPDF takes the distinct barcode
 * and name pairs from Sales in the range into two parallel vectors and closes that statement. It
 * then adds one five-cell row per pair by calling the three sum helpers on the same open
 * connection. The helpers share the statement and result fields, and the constructor closes the
 * connection in a finally block.
 */
package view;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import core.Connect;

import java.awt.Desktop;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class InvoicingSummaryNorm1 {
    private Connection connect = null;
    private PreparedStatement statement = null;
    private ResultSet result = null;
    private static Font titlefont = new Font(Font.FontFamily.TIMES_ROMAN, 13,
      Font.BOLD, BaseColor.BLACK);
    private static Font headerfont = new Font(Font.FontFamily.TIMES_ROMAN, 10,
      Font.BOLD, BaseColor.BLACK);
    private static Font detailfont = new Font(Font.FontFamily.TIMES_ROMAN, 10,
      Font.NORMAL, BaseColor.BLACK);
    /**
     * In these parallel vectors, index i of code and index i of itemname come from the same Sales
     * row.
     */
    private Vector code=new Vector();
    private Vector itemname=new Vector();
    private String dated=null;
    SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy");
    
    public InvoicingSummaryNorm1(String date1, String date2) throws IOException, DocumentException, Exception {
      try {
        printPDF(date1,date2);
      } finally {
        if(connect!=null){
          connect.close();
        }
      }
        
    }

    private void printPDF(String date1, String date2) throws FileNotFoundException, DocumentException, IOException, Exception {
        Document doc = new Document();
        // This is the same file name as in InvoicingSummaryNorm, so either report replaces the
        // other.
        PdfWriter.getInstance(doc, new FileOutputStream("Invoicing_Summary_Other.pdf"));
        doc.open();
        doc.setPageSize(new Rectangle(PageSize.A4.getWidth(), PageSize.A4.getHeight()));
        // Creating the main PdfPTable.
        PdfPTable body = new PdfPTable(1);
        body.setWidthPercentage(100);
        body.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        body.addCell(new Phrase("DOCUMENT TITLE",titlefont));
        connect = new Connect().getConnection();
        // Only products with a sale in the range are listed; a barcode recorded under two item
        // names yields two rows.
        statement=connect.prepareStatement("select distinct Bar_Code,Item_Name from Sales where Date_Log BETWEEN ? AND ?");
        statement.setString(1, date1);
        statement.setString(2, date2);
        result=statement.executeQuery();
        while(result.next()){
            code.add(result.getString(1));
            itemname.add(result.getString(2));
        }
        // This statement is closed before the helpers reassign the shared statement field.
        statement.close();
        PdfPTable heading = new PdfPTable(5);
        heading.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        heading.setWidthPercentage(100);
        heading.setWidths(new int[]{20,20,20,20,20});
        heading.getDefaultCell().setBackgroundColor(BaseColor.GRAY);
        heading.addCell(new Phrase("Code",headerfont));
        heading.addCell(new Phrase("Imports",headerfont));
        heading.addCell(new Phrase("Sold",headerfont));
        heading.addCell(new Phrase("In-Stock",headerfont));
        // The last header reads Dated, although each row's cell holds the text of the whole range.
        heading.addCell(new Phrase("Dated",headerfont));
        body.addCell(heading);
        PdfPTable content = new PdfPTable(5);
        content.setWidthPercentage(100);
        // With five equal columns, each loop pass fills exactly one row of content.
        content.setWidths(new int[]{20,20,20,20,20});
        for(int i=0;i<code.size();i++){
            // Joins code and name with a slash.
            content.addCell(new Phrase(code.get(i).toString()+"/"+itemname.get(i).toString(),detailfont));
            content.addCell(new Phrase(getPurchaseSum(code.get(i).toString(),date1,date2)+"",detailfont));
            content.addCell(new Phrase(getSalesSum(code.get(i).toString(),date1,date2)+"",detailfont));
            // Stock is the current Items quantity, not limited to the date range.
            content.addCell(new Phrase(getInventorySum(code.get(i).toString())+"",detailfont));
            content.addCell(new Phrase(date1+" to "+date2,detailfont));
        }
        body.addCell(content);
        doc.add(body);
        doc.close();
        Desktop.getDesktop().open(new File("Invoicing_Summary_Other.pdf"));
    }
    // total quantity sold for a product between the given dates
    private int getSalesSum(String barcode,String from,String to) throws SQLException{
        int value=0;
        statement=connect.prepareStatement("select sum(QTY) from Sales where Bar_Code=? and Date_Log between ? and ?");
        statement.setString(1, barcode);
        statement.setString(2, from);
        statement.setString(3, to);
        result=statement.executeQuery();
        // SUM returns one row even when nothing matches, and getInt reads its SQL NULL as 0, so a
        // product with no sales gives 0. Sales of 2 and 5 give 7.
        if(result.next()){
            value=result.getInt(1);
        }
        statement.close();
        return value;
    }
    /**
     * Returns the first Items quantity for the barcode, or 0 when no row exists; the dates play no
     * part.
     */
    private int getInventorySum(String barcode) throws SQLException{
        int value=0;
        statement=connect.prepareStatement("select Quantity from Items where Bar_Code=?");
        statement.setString(1, barcode);
        result=statement.executeQuery();
        if(result.next()){
            value=result.getInt(1);
        }
        statement.close();
        return value;
    }
    /**
     * Sums purchase quantities with PurchaseDate in range; when none are found the result is 0,
     * because the NULL sum reads as 0.
     */
    private int getPurchaseSum(String barcode,String from,String to) throws SQLException{
        int value=0;
        statement=connect.prepareStatement("select sum(Quantity) from PurchaseHistory where Bar_Code=? and PurchaseDate between ? and ?");
        statement.setString(1, barcode);
        statement.setString(2, from);
        statement.setString(3, to);
        result=statement.executeQuery();
        if(result.next()){
            value=result.getInt(1);
        }
        statement.close();
        return value;
    }
    /**
     * Adds a fixed 50-point blank spacer row at full width.
     */
    private PdfPTable addSpace(){
        PdfPTable t=new PdfPTable(1);
        t.setWidthPercentage(100);
        t.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        t.getDefaultCell().setFixedHeight(50);
        t.addCell(" ");
        return t;
    }
    /**
     * Adds a blank row of caller-chosen height, at the default table width.
     */
    private PdfPTable addSpace(int height){
        PdfPTable t=new PdfPTable(1);
        t.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        t.getDefaultCell().setFixedHeight(height);
        t.addCell(" ");
        return t;
    }
    // Here is the main program
    public static void main(String[] args) {
        // Runs one report with a fixed range; failures are logged at SEVERE under the
        // InvoicingSummary logger name.
        try {
            new InvoicingSummaryNorm1("1/1/2019","12/2/2019");
        } catch (DocumentException ex) {
            Logger.getLogger(InvoicingSummary.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(InvoicingSummary.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
