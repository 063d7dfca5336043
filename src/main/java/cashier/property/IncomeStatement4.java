/*
 * Builds an A4 income statement PDF from three Swing tables and preformatted total strings, writes
 * it to temp.pdf in the working directory and opens it in the default desktop viewer. initPrint
 * fills three two-column body tables from the JTables. It then stacks a logo-and-title header and,
 * for each section, a heading bar, body and total row, with blank spacers between, as cells of one
 * single-column outer table. getSubject, addTotal and addSpace each return a new full-width table
 * for those rows, using the same 65/35 split as the bodies so the amounts line up.
 */
package cashier.property;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.Desktop;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JTable;

public class IncomeStatement4 {
    
    /**
     * Fill colour of the section heading bars built by getSubject, which sets white bold title2
     * text on it.
     */
    BaseColor col = new BaseColor(0, 51, 102);
    private static Font label1 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.NORMAL, BaseColor.BLACK);
    private static Font label2 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD, BaseColor.BLACK);
    private static Font label3 = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.NORMAL, BaseColor.BLACK);
    private static Font label4 = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.BOLD, BaseColor.BLACK);
    private static Font title1 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, BaseColor.BLUE);
    private static Font title2 = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.BOLD, BaseColor.WHITE);
    private static Font title3 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, BaseColor.BLACK);
    public IncomeStatement4(){}
    
    /**
     * The totals arrive as display strings and are printed unchanged; only Gross Profit is read
     * from a table. Every cell in columns 0 and 1 of each JTable is passed through toString(), so
     * those cells must be non-null.
     */
    public void initPrint(JTable revenue,JTable expenses,JTable charges,String totalExpenses,String totalCharges,String profitBeforeCharges,String netProfit,String period,String year)throws FileNotFoundException, DocumentException, IOException {

        Document document = new Document(PageSize.A4);
        
        // The writer follows the document, so content added after open() goes to temp.pdf, and an
        // existing file of that name is replaced.
        PdfWriter.getInstance(document, new FileOutputStream("temp.pdf"));

        document.open();
        
        //METADATA FOR DOCUMENT
        document.addCreator("Sample Vendor Inc");
        document.addAuthor("Sample Vendor Inc");
        
        //CONFIGURATION
        //1
        PdfPTable general = new PdfPTable(1);
        general.setWidthPercentage(100f); 
        general.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        
        //HEADER
        PdfPTable header = new PdfPTable(2);
        header.getDefaultCell().setFixedHeight(50);
        header.setWidthPercentage(100f);
        header.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
        int[] h_widths = {50,50};
        header.setWidths(h_widths);
        
        //TITLE CELL
        PdfPTable title = new PdfPTable(1);
        title.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
        title.setWidthPercentage(100f);
        title.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        
        //TITLE CONTENT
        title.addCell(new Phrase("Income Statement", title1));
        title.addCell(new Phrase("Accounting Year: "+year,label2));
        title.addCell(new Phrase("Period: "+period,label2));
        
        //LOGO
        Image image = Image.getInstance("images/CompMech2.png");
        
        header.addCell(image);
        header.addCell(title);
        
        //SUBJECTS
        //1
        PdfPTable body1 = new PdfPTable(2);
        body1.setWidthPercentage(100f);
        int[] b1_widths = {65,35};
        body1.setWidths(b1_widths);
        // The last row of the revenue table is left out of the body. Its label cell is drawn
        // without a border and its amount cell is boxed.
        for(int i=0;i<revenue.getRowCount()-1;i++){
            
            // addCell copies the default cell as it stands at that moment, so the border is reset
            // before each cell; labels are indented with five spaces. With five revenue rows, the
            // loop prints rows 0 to 3 and row 4 appears only as the Gross Profit total. With more
            // rows, row 4 is printed here as well and the last row is dropped.
            body1.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
            body1.addCell(new Phrase("     "+revenue.getValueAt(i,0).toString(), label4));
            body1.getDefaultCell().setBorder(PdfPCell.BOX);
            body1.addCell(new Phrase(revenue.getValueAt(i, 1).toString(),label4));
        }
        
        //2
        PdfPTable body2 = new PdfPTable(2);
        body2.setWidthPercentage(100f);
        int[] b2_widths = {65,35};
        body2.setWidths(b2_widths);
        // Unlike revenue, every expense row is printed, and the section total comes from the
        // totalExpenses argument, not from this table.
        for(int i=0;i<expenses.getRowCount();i++){
            
            body2.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
            body2.addCell(new Phrase("     "+expenses.getValueAt(i,0).toString(), label4));
            body2.getDefaultCell().setBorder(PdfPCell.BOX);
            body2.addCell(new Phrase(expenses.getValueAt(i, 1).toString(),label4));
        }
        
        //3
        PdfPTable body3 = new PdfPTable(2);
        body3.setWidthPercentage(100f);
        int[] b3_widths = {65,35};
        body3.setWidths(b3_widths);
        for(int i=0;i<charges.getRowCount();i++){
            
            body3.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
            body3.addCell(new Phrase("     "+charges.getValueAt(i,0).toString(), label4));
            body3.getDefaultCell().setBorder(PdfPCell.BOX);
            body3.addCell(new Phrase(charges.getValueAt(i, 1).toString(),label4));
        }
        
        //ADD ALL ELEMENTS
        general.addCell(header);
        // The order of these addCell calls is the order on the page: header, then revenue,
        // expenses, fixed charges and bottom line, with a spacer after each of the first three
        // totals.
        general.addCell(getSubject("Revenue","Amount"));
        general.addCell(body1);
        // Row index 4, column 1 of the revenue table supplies the Gross Profit figure, so it needs at
        // least five rows or getValueAt throws.
        general.addCell(addTotal("Gross Profit", revenue.getValueAt(4,1).toString()));
        general.addCell(addSpace());
        general.addCell(getSubject("Expences","Amount"));
        general.addCell(body2);
        general.addCell(addTotal("Total Expences", totalExpenses));
        general.addCell(addSpace());
        general.addCell(getSubject("Fixed Charges","Amount"));
        general.addCell(body3);
        general.addCell(addTotal("Total Charges", totalCharges));
        general.addCell(addSpace());
        general.addCell(getSubject("Bottom-line","Amount"));
        general.addCell(addTotal("Profit Before Fixed Charges", profitBeforeCharges));
        general.addCell(addTotal("Net Profit ", netProfit));
        

        // The outer table is added once, when complete; close() must run before the viewer is
        // launched so the file holds a finished PDF.
        document.add(general);

        document.close();
        
        //OPEN
        Desktop.getDesktop().open(new File("temp.pdf"));
    }
    
    /**
     * Builds a heading bar: full width, 65/35 split, 15-point fixed height, both texts in white
     * bold on col. title names the section and other heads the amount column.
     */
    private PdfPTable getSubject(String title,String other)throws DocumentException{
        //ACTIVITIES
        PdfPTable subject = new PdfPTable(2);
        subject.setWidthPercentage(100f);
        int[] widths = {65,35};
        subject.getDefaultCell().setBackgroundColor(col);
        subject.setWidths(widths);
        subject.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
        subject.getDefaultCell().setFixedHeight(15f);
        subject.addCell(new Phrase(title,title2));
        subject.addCell(new Phrase(other,title2));
        return subject;
    }
    
    /**
     * Builds a total row in the same 65/35 split on light gray, 17 points high, so the amount sits
     * under the body amounts; amount is printed exactly as passed.
     */
    private PdfPTable addTotal(String title,String amount)throws DocumentException{
        //ACTIVITIES
        PdfPTable subject = new PdfPTable(2);
        subject.setWidthPercentage(100f);
        int[] widths = {65,35};
        subject.getDefaultCell().setBackgroundColor(BaseColor.LIGHT_GRAY);
        subject.setWidths(widths);
        subject.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
        subject.getDefaultCell().setFixedHeight(17f);
        subject.addCell(new Phrase(title,title3));
        subject.addCell(new Phrase(amount,title3));
        return subject;
    }
    
    /**
     * Blank 10-point white row placed between sections; the empty phrase is there so the
     * fixed-height cell is created.
     */
    private PdfPTable addSpace(){
        PdfPTable subject = new PdfPTable(1);
        subject.setWidthPercentage(100f);
        subject.getDefaultCell().setBackgroundColor(BaseColor.WHITE);
        subject.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
        subject.getDefaultCell().setFixedHeight(10f);
        subject.addCell(new Phrase("",title3));
        return subject;
    }
    
    /**
     * Constructs IncomeStatement4 and does not call initPrint.
     */
    public static void main(String [] args){
        new IncomeStatement4();
    }
}
