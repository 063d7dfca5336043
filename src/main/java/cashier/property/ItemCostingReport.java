/*
 * Produces an A4 PDF with one line per matching purchase and sale pair in a date range, showing
 * quantities and the invoice numbers on each side. It repeats the invoice numbers in a two-column
 * footer and then opens the file. doPrint lays out the heading and column header, calls getContent
 * to fill seven parallel instance Vectors from a single joined query, and reads them back by
 * shared index. getContent catches every exception itself and reports it in a dialog, so doPrint
 * then prints whatever rows were collected before the failure.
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

import javax.swing.JOptionPane;

public class ItemCostingReport {
    //COMMONS

    private Connection con;
    private PreparedStatement stat;
    private ResultSet result;
    //FONTS
    private static Font bold6 = new Font(Font.FontFamily.TIMES_ROMAN, 6, Font.BOLD, BaseColor.WHITE);
    private static Font font10 = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.NORMAL, BaseColor.BLACK);
    private static Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.NORMAL, BaseColor.BLACK);
    private static Font font14 = new Font(Font.FontFamily.TIMES_ROMAN, 14, Font.NORMAL, BaseColor.BLACK);
    private static Font bold10 = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.BOLD, BaseColor.WHITE);
    private static Font bold12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, BaseColor.BLACK);
    //CONTENTS
    Vector code = new Vector(), desc = new Vector(), qr = new Vector(), qs = new Vector(), qis = new Vector(), sales_inv = new Vector(), purchase_inv = new Vector();

    public ItemCostingReport() {
    }

    /**
     * Unlike ItemCostingNoInvoice, database errors do not reach the caller; only file and PDF
     * errors are thrown.
     */
    public void doPrint(String date1, String date2) throws FileNotFoundException, DocumentException, IOException {
        Document doc = new Document();
        PdfWriter.getInstance(doc, new FileOutputStream("Item_Costing_Report.pdf"));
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
        header.addCell(new Phrase("Item Costing Report", bold12));
        table.addCell(header);

        //TABLE HEADERS
        PdfPTable th = new PdfPTable(8);
        th.setWidthPercentage(100f);
        th.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
        th.getDefaultCell().setBackgroundColor(BaseColor.DARK_GRAY);
        th.addCell(new Phrase("S/No.", bold10));
        th.addCell(new Phrase("Item Code", bold10));
        th.addCell(new Phrase("Description", bold10));
        th.addCell(new Phrase("Qty.R", bold10));
        th.addCell(new Phrase("Qty.S", bold10));
        th.addCell(new Phrase("Qty. in Stock", bold10));
        th.addCell(new Phrase("Sales Invoice", bold10));
        th.addCell(new Phrase("Purchases Invoice", bold10));
        // Eight relative widths, summing to 100, shared by header and body so the columns align.
        int[] th_widths = {10, 10, 30, 10, 10, 10, 10, 10};
        th.setWidths(th_widths);
        table.addCell(th);

        //BODY CHILDREN
        PdfPTable body = new PdfPTable(8);
        body.setWidthPercentage(100f);
        body.setWidths(th_widths);
        getContent(date1, date2);
        // Body rows are numbered from 1 in result order. Each value is printed as stored, with
        // Qty. in Stock taken from Items.Quantity rather than computed.
        for (int a = 0; a < code.size(); a++) {
            body.addCell(new Phrase("" + (a + 1), font10));
            body.addCell(new Phrase(code.get(a).toString(), font10));
            body.addCell(new Phrase(desc.get(a).toString(), font10));
            body.addCell(new Phrase(qr.get(a).toString(), font10));
            body.addCell(new Phrase(qs.get(a).toString(), font10));
            body.addCell(new Phrase(qis.get(a).toString(), font10));
            body.addCell(new Phrase(sales_inv.get(a).toString(), font10));
            body.addCell(new Phrase(purchase_inv.get(a).toString(), font10));
        }
        table.addCell(body);
        table.addCell(addSpace());
        //FOOTER
        PdfPTable foot_h = new PdfPTable(2);
        foot_h.getDefaultCell().setBackgroundColor(BaseColor.LIGHT_GRAY);
        foot_h.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
        foot_h.addCell(new Phrase("Sales Invoice Nos.", bold10));
        foot_h.addCell(new Phrase("Purchases Invoice Nos.", bold10));

        // One footer row per body row, in the same order, so codes repeated in the body repeat
        // their invoice pairs here too.
        PdfPTable foot = new PdfPTable(2);
        for (int a = 0; a < sales_inv.size(); a++) {
            foot.addCell(new Phrase(sales_inv.get(a).toString(), font10));
            foot.addCell(new Phrase(purchase_inv.get(a).toString(), font10));
        }
        table.addCell(foot_h);
        table.addCell(foot);
        doc.add(table);
        doc.close();

        //OPEN
        Desktop.getDesktop().open(new File("Item_Costing_Report.pdf"));
    }

    private PdfPTable addSpace() {
        PdfPTable t = new PdfPTable(1);
        t.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
        t.getDefaultCell().setFixedHeight(50f);
        t.addCell(" ");
        return t;
    }

    private void getContent(String date1, String date2) {
        try {
            con = new Connect().getConnection();
            // Each PurchaseHistory row of a bar code is paired with each of its Sales rows in the
            // range. For example, an item with 2 purchase records and 3 in-range sales yields 6
            // rows, each repeating one purchase quantity and one sale quantity.
            stat = con.prepareStatement("select Items.Bar_Code,Items.Item_Name,PurchaseHistory.Quantity,Sales.QTY,Items.Quantity,Sales.Date_Log,Sales.TransactionID,PurchaseHistory.InvoiceNo from Items,PurchaseHistory,Sales where Items.Bar_Code=PurchaseHistory.Bar_Code and PurchaseHistory.Bar_Code=Sales.Bar_Code AND Sales.Date_Log BETWEEN ? AND ?");
            stat.setString(1, date1);
            stat.setString(2, date2);
            result = stat.executeQuery();
            while (result.next()) {
                //FILTRATE
                code.add(result.getString(1));
                desc.add(result.getString(2));
                qr.add(result.getInt(3));
                qs.add(result.getInt(4));
                qis.add(result.getInt(5));
                sales_inv.add(result.getString(7));
                purchase_inv.add(result.getString(8));
            }

            result.close();
            stat.close();
            con.close();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Unable to retrieve Report\nContact Software providers if error persist", "Exception", JOptionPane.ERROR_MESSAGE);
        }
    }

    public static void main(String args[]) {
        try {
            new ItemCostingReport().doPrint("1-1-2019", "8-8-2019");
        } catch (FileNotFoundException ex) {
            Logger.getLogger(ItemCostingReport.class.getName()).log(Level.SEVERE, null, ex);
        } catch (DocumentException ex) {
            Logger.getLogger(ItemCostingReport.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(ItemCostingReport.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
