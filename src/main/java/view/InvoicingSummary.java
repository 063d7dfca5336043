/*
 * Writes a PDF stock report for one date range and opens it in the desktop viewer. printPDF
 * collects the distinct barcodes sold between the two dates. For each one it builds a segment of a
 * summary heading, an underline, a table of the matching sales rows and a blank spacer, stacked in
 * a one-column outer table. The helper queries all reuse the connect, statement and result fields,
 * so they run one at a time and only after printPDF has opened the connection. The constructor
 * closes that connection whether printPDF finishes or throws.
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

public class InvoicingSummary {
    /**
     * These fields are shared by every query method; each helper replaces statement and result and
     * closes the statement before returning.
     */
    private Connection connect = null;
    private PreparedStatement statement = null;
    private ResultSet result = null;
    private static Font titlefont = new Font(Font.FontFamily.TIMES_ROMAN, 13,
      Font.BOLD, BaseColor.BLACK);
    private static Font summaryfont = new Font(Font.FontFamily.TIMES_ROMAN, 10,
      Font.BOLD, BaseColor.BLACK);
    private static Font detailfont = new Font(Font.FontFamily.TIMES_ROMAN, 10,
      Font.NORMAL, BaseColor.BLACK);
    /**
     * Holds the barcodes found by printPDF, in query order; because it is an instance field, each
     * report needs a new object.
     */
    private Vector code=new Vector();
    SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy");
    
    public InvoicingSummary(String date1, String date2) throws IOException, DocumentException, Exception {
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
        // The report is written to the working directory under a fixed name, replacing any earlier
        // report there.
        PdfWriter.getInstance(doc, new FileOutputStream("Invoicing_Summary.pdf"));
        doc.open();
        doc.setPageSize(new Rectangle(PageSize.A4.getWidth(), PageSize.A4.getHeight()));
        // Creating the main PdfPTable.
        PdfPTable data = new PdfPTable(1);
        data.setWidthPercentage(100);
        data.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        connect = new Connect().getConnection();
        // The dates are bound as plain text, so they must be in the form Date_Log is compared in;
        // main passes text such as 1/1/2019.
        statement=connect.prepareStatement("select distinct Bar_Code from Sales where Date_Log BETWEEN ? AND ?");
        statement.setString(1,date1);
        statement.setString(2,date2);
        result=statement.executeQuery();
        while(result.next()){
            code.add(result.getString(1));
        }
        // This statement is closed before the loop because the helpers below reassign the shared
        // statement field.
        statement.close();
        // When there are no sales in the range, no segment is added.
        for(int i=0;i<code.size();i++){
            PdfPTable segment = new PdfPTable(1);
            segment.setWidthPercentage(100);
            segment.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            
            segment.addCell(addHeading(code.get(i).toString(),date1,date2));
            segment.addCell(addUnderline());
            segment.addCell(addDetail(code.get(i).toString(),date1,date2));
            segment.addCell(addSpace());
            data.addCell(segment);
        }
        doc.add(data);
        doc.close();
        Desktop.getDesktop().open(new File("Invoicing_Summary.pdf"));
    }
    /**
     * Builds five columns in a 20:30:15:20:15 ratio. The header row is borderless, and then the
     * default border switches to BOX so only the data cells are boxed; this is why the header
     * cells must be added first.
     */
    private PdfPTable addDetail(String barcode,String from,String to) throws DocumentException, SQLException{
        PdfPTable body=new PdfPTable(5);
        body.setWidthPercentage(100);
        body.setWidths(new int[]{20,30,15,20,15});
        body.getDefaultCell().setBorder(Rectangle.NO_BORDER);
      
        //Table heading
        body.addCell(new Phrase("Item",summaryfont));
        body.addCell(new Phrase("Description",summaryfont));
        body.addCell(new Phrase("Quantity",summaryfont));
        body.addCell(new Phrase("TID",summaryfont));
        body.addCell(new Phrase("Date",summaryfont));
        
        body.getDefaultCell().setBorder(Rectangle.BOX);
        // Uses the same date filter as the outer barcode list.
        statement=connect.prepareStatement("select Item_Name,ProductName,QTY,TransactionID,Date_Log from Sales where Bar_Code=? and Date_Log between ? and ?");
        statement.setString(1,barcode);
        statement.setString(2,from);
        statement.setString(3,to);
        result=statement.executeQuery();
        while(result.next()){
            body.addCell(new Phrase(result.getString(1),detailfont));
            body.addCell(new Phrase(result.getString(2),detailfont));
            body.addCell(new Phrase(result.getString(3),detailfont));
            body.addCell(new Phrase(result.getString(4),detailfont));
            body.addCell(new Phrase(result.getString(5),detailfont));
        }
        statement.close();
        
        return body;
    }
    /**
     * Runs three lookups and returns a two-column table at 60 percent width. SUM yields one row
     * even when nothing matches, and getInt reads its SQL NULL as 0. So the else branches matter
     * only for the stock lookup when the barcode is absent from Items. Purchases are filtered on
     * PurchaseDate rather than Date_Log. Example: sales of 5 and 3 in range, stock of 20 and no
     * purchases give Received 0, Sold 8, In stock 20.
     */
    private PdfPTable addHeading(String barcode, String from, String to) throws DocumentException, SQLException{
       
        int sum_qs=0,sum_qis=0,sum_qr=0;
        PdfPTable heading=new PdfPTable(2);
        heading.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        heading.setWidthPercentage(60);
        heading.setWidths(new int[]{25,75});
        heading.getDefaultCell().setBackgroundColor(BaseColor.GRAY);
        //get total quantity sold in the date range
        statement=connect.prepareStatement("select sum(QTY) from Sales where Bar_Code=? and Date_Log between ? and ?");
        statement.setString(1,barcode);
        statement.setString(2,from);
        statement.setString(3,to);
        result=statement.executeQuery();
        if(result.next()){
            sum_qs=result.getInt(1);
        }else{
            sum_qs=0;
        }
        statement.close();
        //get quantity in stock
        statement=connect.prepareStatement("select Quantity from Items where Bar_Code=?");
        statement.setString(1,barcode);
        result=statement.executeQuery();
        if(result.next()){
            sum_qis=result.getInt(1);
        }else{
            sum_qis=0;
        }
        statement.close();
        //get total quantity supplied
        statement=connect.prepareStatement("select sum(Quantity) from PurchaseHistory where Bar_Code=? and PurchaseDate between ? and ?");
        statement.setString(1, barcode);
        statement.setString(2, from);
        statement.setString(3, to);
        result=statement.executeQuery();
        if(result.next()){
            sum_qr=result.getInt(1);
        }else{
            sum_qr=0;
        }
        statement.close();
        heading.addCell(new Phrase("Quant. Recieved (Total):",summaryfont));
        heading.addCell(new Phrase(sum_qr+"",summaryfont));
        heading.addCell(new Phrase("Quant. Sold (Total):",summaryfont));
        heading.addCell(new Phrase(sum_qs+"",summaryfont));
        
        heading.addCell(new Phrase("Quant. In Stuck:",summaryfont));
        heading.addCell(new Phrase(sum_qis+"",summaryfont));
        heading.addCell(new Phrase("Item Code:",summaryfont));
        heading.addCell(new Phrase(barcode+"",summaryfont));
        return heading;
    }
    /**
     * Adds a blank row of fixed 50-point height that separates one barcode's segment from the
     * next.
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
     * Adds the same blank row with a caller-chosen height, left at the default table width.
     */
    private PdfPTable addSpace(int height){
        PdfPTable t=new PdfPTable(1);
        t.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        t.getDefaultCell().setFixedHeight(height);
        t.addCell(" ");
        return t;
    }
    /**
     * A single blank cell with only its bottom border draws a rule across the full width.
     */
    private PdfPTable addUnderline() {
        PdfPTable line = new PdfPTable(1);
        line.getDefaultCell().setBorder(Rectangle.BOTTOM);
        line.setWidthPercentage(100);
        line.addCell(new Phrase(" "));
        return line;
    }
    // Here is the main program
    public static void main(String[] args) {
        // Runs one report for a fixed range; both catch branches log at SEVERE, and the program
        // then ends.
        try {
            new InvoicingSummary("1/1/2019","10/10/2019");
        } catch (DocumentException ex) {
            Logger.getLogger(InvoicingSummary.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(InvoicingSummary.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
