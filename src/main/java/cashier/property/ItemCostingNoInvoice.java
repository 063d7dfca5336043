/*
 * Produces an A4 PDF that lists, for each bar code sold within a date range that also has purchase
 * records, the quantity received, the quantity sold and their difference, followed by totals, and
 * then opens the file. doPrint builds the heading and column header and calls getContent to fill
 * the instance Vectors and running sums. It then reads them back by shared index to lay out one
 * body row per code and a summary block. getContent runs one query for the codes and one more
 * query per code, keeping the connection and statement in fields until it closes them at the end.
 */
package cashier.property;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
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
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ItemCostingNoInvoice {

    /**
     * Shared by getContent's successive queries and closed once that method has processed every
     * code.
     */
    private Connection con;
    private PreparedStatement stat;
    private ResultSet result;
    //FONTS
    private static Font bold6 = new Font(Font.FontFamily.TIMES_ROMAN, 6, Font.BOLD, BaseColor.WHITE);
    private static Font font10 = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.NORMAL, BaseColor.BLACK);
    private static Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.NORMAL, BaseColor.BLACK);
    private static Font font14 = new Font(Font.FontFamily.TIMES_ROMAN, 14, Font.NORMAL, BaseColor.BLACK);
    private static Font bold10 = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.BOLD, BaseColor.WHITE);
    private static Font bold10b = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.BOLD, BaseColor.BLACK);
    private static Font bold12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, BaseColor.BLACK);
    //SPECIFIES
    Vector code = new Vector(), desc = new Vector(), qr = new Vector(), qs = new Vector(), qis = new Vector();
    /**
     * Report totals; sum_qis is the sum of the per-code differences and therefore equals sum_qr
     * minus sum_qs.
     */
    int sum_qr = 0, sum_qs = 0, sum_qis = 0;

    public ItemCostingNoInvoice() {
    }

    /**
     * date1 and date2 are bound as strings to a BETWEEN test on Sales.Date_Log, so the range
     * includes both ends. Any database error propagates to the caller.
     */
    public void doPrint(String date1, String date2) throws FileNotFoundException, DocumentException, IOException, Exception {
        Document doc = new Document();
        PdfWriter.getInstance(doc, new FileOutputStream("Item_Costing_No_Invoice.pdf"));
        doc.open();

        doc.setPageSize(new Rectangle(PageSize.A4.getWidth(), PageSize.A4.getHeight()));

        //CONFIGURATIONS
        PdfPTable table = new PdfPTable(1);
        table.setWidthPercentage(100f);
        table.getDefaultCell().setBorder(PdfPCell.NO_BORDER);

        //HEADER
        PdfPTable header = new PdfPTable(1);
        header.setWidthPercentage(100f);
        header.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
        header.addCell(new Phrase("Item Costing Report (No Invoice)", bold12));
        table.addCell(header);

        //TABLE HEADERS
        PdfPTable th = new PdfPTable(6);
        th.setWidthPercentage(100f);
        th.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
        th.getDefaultCell().setBackgroundColor(BaseColor.DARK_GRAY);
        th.addCell(new Phrase("S/No.", bold10));
        th.addCell(new Phrase("Item Code", bold10));
        th.addCell(new Phrase("Description", bold10));
        th.addCell(new Phrase("Qty.R", bold10));
        th.addCell(new Phrase("Qty.S", bold10));
        th.addCell(new Phrase("Qty. in Stock", bold10));
        // Relative column widths shared by header and body so their columns line up; six values
        // for six columns.
        int[] th_widths = {10, 20, 40, 10, 10, 10};
        th.setWidths(th_widths);
        table.addCell(th);

        //BODY CHILDREN
        PdfPTable body = new PdfPTable(6);
        body.setWidthPercentage(100f);
        body.setWidths(th_widths);
        getContent(date1, date2);  //POPULATE THE VECTORS
        // Rows are numbered from 1; a range with no matching sales gives an empty body and zero
        // totals.
        for (int a = 0; a < code.size(); a++) {
            body.addCell(new Phrase("" + (a + 1), font10));
            body.addCell(new Phrase(code.get(a).toString(), font10));
            body.addCell(new Phrase(desc.get(a).toString(), font10));
            body.addCell(new Phrase(qr.get(a).toString(), font10));
            body.addCell(new Phrase(qs.get(a).toString(), font10));
            body.addCell(new Phrase(qis.get(a).toString(), font10));
        }
        table.addCell(body);
        table.addCell(addSpace());
        PdfPTable summary = new PdfPTable(2);
        summary.getDefaultCell().setBorder(PdfPCell.BOTTOM);
        int[] s_width = {25, 75};
        summary.setWidths(s_width);
        summary.addCell(new Phrase("SUMMARY", bold10b));
        // The empty cell fills the second column, so SUMMARY's bottom border spans the row and the
        // next cells start a new row.
        summary.addCell(new Phrase("", bold10));
        // Changing the default border after the heading row leaves the label and value rows that
        // follow unbordered.
        summary.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
        summary.addCell(new Phrase("Quant. Recieved (Total):", bold10b));
        summary.addCell(new Phrase("" + sum_qr, font10));
        summary.addCell(new Phrase("Quant. Sold (Total):", bold10b));
        summary.addCell(new Phrase("" + sum_qs, font10));
        summary.addCell(new Phrase("Quant. In Stuck:", bold10b));
        summary.addCell(new Phrase("" + sum_qis, font10));
        table.addCell(summary);
        doc.add(table);
        doc.close();

        //OPEN
        Desktop.getDesktop().open(new File("Item_Costing_No_Invoice.pdf"));
    }

    private PdfPTable addSpace() {
        PdfPTable t = new PdfPTable(1);
        t.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
        t.getDefaultCell().setFixedHeight(50f);
        t.addCell(" ");
        return t;
    }

    private void getContent(String date1, String date2) throws Exception {
        Vector names = new Vector(), received = new Vector(), sold = new Vector();
        con = new Connect().getConnection();
        // Inner joins keep only bar codes that exist in Items, have at least one PurchaseHistory
        // row and have a sale in the range; DISTINCT reduces them to one entry each.
        stat = con.prepareStatement("select distinct Sales.Bar_Code from Items,PurchaseHistory,Sales where Items.Bar_Code=PurchaseHistory.Bar_Code and PurchaseHistory.Bar_Code=Sales.Bar_Code and Sales.Date_Log BETWEEN ? AND ?");
        stat.setString(1, date1);
        stat.setString(2, date2);
        result = stat.executeQuery();
        while (result.next()) {
            code.add(result.getString(1));
        }
        System.out.println(code);
        for (int a = 0; a < code.size(); a++) { //COLLECT INFO FOR EVERY ITEM
            // Returns one row for each Sales record with this code in the range. PurchaseHistory
            // is summed per code first, so every row holds the total received.
            stat.close();
            stat = con.prepareStatement("select Items.Item_Name,PurchaseHistory.Quantity,Sales.QTY,Items.Quantity,Sales.Date_Log from Items,(select Bar_Code,sum(Quantity) Quantity from PurchaseHistory group by Bar_Code) PurchaseHistory,Sales where Items.Bar_Code=PurchaseHistory.Bar_Code and PurchaseHistory.Bar_Code=Sales.Bar_Code and Sales.Bar_Code=? AND Sales.Date_Log BETWEEN ? AND ?");
            stat.setString(1, code.get(a).toString());
            stat.setString(2, date1);
            stat.setString(3, date2);
            result = stat.executeQuery();
            while (result.next()) {
                names.add(result.getString(1));
                received.add(result.getInt(2));
                sold.add(result.getInt(3));
            }
            //FILTRATE
            int qrec = Integer.parseInt(received.get(0).toString());
            sum_qr += qrec;
            desc.add(names.get(0));
            qr.add(qrec);            //ITS ALWAYS THE FIRST

            int qsold = 0;
            // Example: in-range sales of 3 and 5 with 20 received give qsold 8 and qinstuck 12,
            // and sum_qr, sum_qs and sum_qis grow by 20, 8 and 12.
            for (int b = 0; b < sold.size(); b++) {
                qsold += Integer.parseInt(sold.get(b).toString());    //ITERATE THROUGH THE SALES
            }
            sum_qs += qsold;

            int qinstuck = qrec - qsold;
            qs.add(qsold);
            qis.add(qinstuck);

            sum_qis += qinstuck;
            // The temporary lists are cleared so the next code's rows start again at index 0.
            names.clear();
            received.clear();
            sold.clear();
        }

        stat.close();
        result.close();
        con.close();
    }

    public static void main(String args[]) {
        try {
            new ItemCostingNoInvoice().doPrint("1-1-2019", "8-8-2019");
        } catch (FileNotFoundException ex) {
            Logger.getLogger(ItemCostingReport.class.getName()).log(Level.SEVERE, null, ex);
        } catch (DocumentException ex) {
            Logger.getLogger(ItemCostingReport.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(ItemCostingReport.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(ItemCostingReport.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
