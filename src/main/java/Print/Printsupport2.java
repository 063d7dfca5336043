/*
 * Prints a sales receipt on a 7 cm roll whose height follows the number of items. getData copies
 * item rows from a JTable into static lists. setFooter stores the totals, transaction and customer
 * details in static fields. getPageFormat sizes the paper from the item count, and MyPrintable
 * draws the receipt from the same static state. Call getData and setFooter before building the
 * page format and printing, or stale values from the last receipt are used.
 */
package Print;

import core.CompSession;
import core.LoginSession;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;

public class Printsupport2 {

    /**
     * Placeholder values, shown on the receipt until setFooter replaces them. Being static, they
     * are shared by every instance and by MyPrintable.
     */
    public static String Total = "0";
    public static String Paid = "0";
    public static String Balance = "0";
    public static String TranID = "0";
    public static String payType = "0";
    public static String custID = "000";
    public static String custName = "N/A";

    /**
     * Set by getData to the number of table rows. getPageFormat reads it to size the page height.
     */
    public static int total_item_count = 0;
    public static final String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss a";
    /*
    *	define decimal format.
     */
    DecimalFormat df1 = new DecimalFormat("###,##0.00");


    /**
     * Parallel lists: index i in items, qty and prices all come from table row i.
     */
    private static Vector items = new Vector();
    private static Vector qty = new Vector();
    private static Vector prices = new Vector();

    @SuppressWarnings({"unchecked", "rawtypes"})

    public void getData(JTable table) {
        // Clearing first makes each call replace the last receipt's rows instead of appending to
        // them.
        items.clear();
        qty.clear();
        prices.clear();//clear cache
        total_item_count = 0;
        // Reads column 1 as the item name, column 2 as the unit price and column 3 as the
        // quantity. Column 0 is not read.
        for (int i = 0; i < table.getRowCount(); i++) {
            items.add(table.getValueAt(i, 1));
            prices.add(table.getValueAt(i, 2));
            qty.add(table.getValueAt(i, 3));
            total_item_count++;
        }
    }

    /**
     * The targets are static fields, so assigning through this changes the values every printer
     * and instance sees.
     */
    public void setFooter(String total, String paid, String bal, String trans_id, String pay, String Cust_ID, String Cust_Name) {
        this.Total = total;
        this.Paid = paid;
        this.Balance = bal;
        this.TranID = trans_id;
        this.payType = pay;
        this.custID = Cust_ID;
        this.custName = Cust_Name;
    }

    /**
     * Builds a 7 cm wide roll page whose height grows with the item count. With 5 items it is 5 +
     * 5 + 6 = 16 cm, about 453.5 points. With 2 items the rows get 2 cm each, giving 5 + 4 + 6 =
     * 15 cm.
     */
    public static PageFormat getPageFormat(PrinterJob pj) {
        // Start from the printer's default page format.
        PageFormat pf = pj.defaultPage();

        // Paper is an object that maintains the information for a classic 'paper-and-ink' canvas.
        // It describes the dimensions of the paper and how much of the paper,
        // known as the imageable area, is covered with ink.
        Paper paper = pf.getPaper();

        double middleHeight = total_item_count * 1.0;
        if (total_item_count < 3) {
            middleHeight = total_item_count * 2.0;
        }
        // Fixed heights in centimetres for the header and footer blocks.
        double headerHeight = 5.0;
        double footerHeight = 6.0;
        double width = convert_CM_To_PPI(7);      //printer know only point per inch.default value is 72ppi
        double height = convert_CM_To_PPI(headerHeight + middleHeight + footerHeight);

        paper.setSize(width, height);
        // The printable area starts 0.25 cm from the left and 0.5 cm from the top. Its width is
        // 0.35 cm less than the paper, so 7 cm paper gives about 198.4 − 9.9 ≈ 188.5 points.
        paper.setImageableArea(
                convert_CM_To_PPI(0.25), //0.25 -->start point-axis.x
                convert_CM_To_PPI(0.5), // -->start point-axis.y, top to bottom
                width - convert_CM_To_PPI(0.35),
                height - convert_CM_To_PPI(1));

        pf.setOrientation(PageFormat.PORTRAIT);
        pf.setPaper(paper);

        return pf;
    }

    /**
     * Converts centimetres to inches, then to 1/72-inch points. For example, 7 cm is about 2.756
     * inches, or 198.4 points.
     */
    protected static double convert_CM_To_PPI(double cm) {
        return toPPI(cm * 0.393700787);
    }

    /**
     * One inch is 72 points, so 2 inches gives 144.
     */
    protected static double toPPI(double inch) {
        return inch * 72d;
    }

    /**
     * Builds a new formatter on each call and formats the current time with DATE_FORMAT_NOW.
     */
    public static String now() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
        return sdf.format(cal.getTime());
    }

    /**
     * Has no fields of its own. All receipt data comes from the outer class's static state.
     */
    public static class MyPrintable implements Printable {

        @Override
        public int print(Graphics graphics, PageFormat pageFormat,
                int pageIndex) throws PrinterException {

            int result = NO_SUCH_PAGE;
            // Only page 0 is drawn. Any higher index returns NO_SUCH_PAGE, so the print job stops
            // after one page.
            if (pageIndex == 0) {

                Graphics2D g2d = (Graphics2D) graphics;

                // Moves the origin to the imageable area's corner, so every coordinate below is
                // relative to the printable margins.
                g2d.translate((int) pageFormat.getImageableX(), (int) pageFormat
                        .getImageableY());

                Font font = null;

                // Any exception here, such as a quantity or price that is not numeric, shows a
                // dialog. The method still falls through to return PAGE_EXISTS with whatever was
                // drawn so far.
                try {
                    //Staff info
                    
                    LoginSession staffSession = new LoginSession();
                    CompSession comp = new CompSession();
                    
                    font = new Font("Arial", Font.BOLD, 16);
                    /* Now we perform our rendering */
                    g2d.setFont(font);
                    g2d.drawString("" + comp.getCompName() + "", 5, 20);

                    font = new Font("Arial", Font.PLAIN, 8);
                    g2d.setFont(font);

                    // draw the image
                    g2d.drawImage(null, 1, 1, 1, 1, null);

                    // draw the string
                    g2d.drawString("" + comp.getAddress() + "", 5, 30);
                    g2d.drawString("Tel: " + comp.getTel() + "", 5, 40);
                    g2d.drawString("Sales Officer : " + staffSession.getName() + "", 5, 50);
                    g2d.drawString("Tran ID: " + Printsupport2.TranID + "", 5, 60);
                    g2d.drawString(Printsupport2.now(), 5, 70);

                    g2d.drawString("__________________________________", 5, 80);

                    g2d.drawString("Cust ID:   " + Printsupport2.custID + "", 5, 90);
                    g2d.drawString("Cust Name: " + Printsupport2.custName + "", 5, 100);

                    g2d.drawString("__________________________________", 5, 110);

                   // items, qty, values
                    font = new Font("Arial", Font.BOLD, 8);
                    g2d.setFont(font);
                    g2d.drawString("Item", 5, 130);
                    g2d.drawString("Qty", 100, 130);
                    g2d.drawString("Sub-Total", 150, 130);

                    font = new Font("Arial", Font.PLAIN, 8);
                    g2d.setFont(font);
                    g2d.drawString("*****************************************************************", 5, 140);

                    // Holds the baseline of the last item row drawn. The totals and terms blocks
                    // below are placed relative to it.
                    int cH = 0;
                    for (int i = 0; i < items.size(); i++) {

                        String itemname = items.get(i).toString();
                        String quantity = qty.get(i).toString();
                        String price = prices.get(i).toString();


                        // Rows are 10 points apart from y = 150. With 3 items the rows sit at 150,
                        // 160 and 170, so cH ends at 170.
                        cH = 150 + (10 * i);

                        // Quantity times unit price, both parsed from their string form. For
                        // example, "2" and "150.5" give 301.0, printed as "N301.0".
                        double comPrice = (Double.parseDouble(quantity) * Double.parseDouble(price));
                        g2d.drawString(itemname, 5, cH);
                        g2d.drawString(quantity, 110, cH);
                        g2d.drawString("N" + Double.toString(comPrice), 150, cH);
                    }

                    g2d.drawString("", 150, cH + 15);
                    g2d.drawString("*****************************************************************", 5, cH + 20);

                    font = new Font("Arial", Font.BOLD, 8);
                    g2d.setFont(font);
                    g2d.drawString("Total Cost: N" + Printsupport2.Total + "", 5, cH + 30);
                    g2d.drawString("Amount Paid: N" + Printsupport2.Paid + "", 5, cH + 40);
                    g2d.drawString("Payment Type: " + Printsupport2.payType + "", 5, cH + 50);

                    g2d.drawString("Balance: N" + Printsupport2.Balance + "", 5, cH + 60);

                    g2d.drawString("Terms & Conditions", 40, cH + 70);
                    // Moves the base to the terms heading, so the numbered terms lines are offset
                    // from it.
                    cH += 70;

                    font = new Font("Arial", Font.PLAIN, 7);
                    g2d.setFont(font);
                    g2d.drawString("1. Ensure that your item are properly tested  ", 5, cH + 10);
                    g2d.drawString("   before leaving the point of purchase. ", 5, cH + 17);

                    g2d.drawString("2. We will not be liable for any missing and faulty accessories. ", 5, cH + 27);
                    g2d.drawString("Customers are advised to check & test all the point of purchase.", 5, cH + 34);

                    g2d.drawString("3. Further complains after 24hours of purchase should be referred  ", 5, cH + 45);
                    g2d.drawString("to original Equipment Manufacturer (OEM) Service Centre  ", 5, cH + 51);
                    g2d.drawString("close to you for Warranty related defects.  ", 5, cH + 58);
                    
                    g2d.drawString("Thank you for your patronage", 5, cH + 78);
                    
                    g2d.drawString("Customer's Signature: _ _ _ _ _ _ _ _ _", 5, cH + 95);
                    g2d.drawString("Sales's Officer: _ _ _ _ _ _ _ _ _", 5, cH + 110);


                    font = new Font("Arial", Font.ITALIC, 6);
                    g2d.setFont(font);
                    g2d.drawString("Invex Accounting Software By: Sample Vendor, 00000000000", 5, cH + 120);

                    g2d.drawString("", 5, cH + 135);

                } catch (Exception e) {
                    JOptionPane.showMessageDialog(null, e.getStackTrace(), "Warning", JOptionPane.WARNING_MESSAGE);
                    e.printStackTrace();

                }
                // Set whether or not rendering threw, so page 0 is always reported as existing.
                result = PAGE_EXISTS;

            } //end if

            return result;
        }
    }
}
