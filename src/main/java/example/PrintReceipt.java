package example;

import Print.Printsupport2;

import core.LoginSession;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.print.DocFlavor;
import javax.print.StreamPrintServiceFactory;
import javax.swing.JTable;

/**
 * Example of the till screen's part, which is not in this code: it fills a JTable with two items,
 * sets the signed-in sales officer and prints the receipt with Printsupport2. There is no receipt
 * printer on these machines, so the job goes to the JDK's PostScript stream print service, and
 * receipt.ps in the working directory stands in for the printer.
 */
public class PrintReceipt {

    public static void print(OutputStream out) throws PrinterException {
        JTable table = new JTable(new Object[][]{
            {"1", "Bread", "250", "3"},
            {"2", "Milk", "400", "2"}}, new Object[]{"S/No.", "Item", "Price", "Qty"});
        LoginSession.name = "Ada Obi";
        Printsupport2 receipt = new Printsupport2();
        receipt.getData(table);
        receipt.setFooter("1550", "2000", "450", "T1001", "Cash", "C01", "Ngozi Eze");

        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintService(StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
                DocFlavor.SERVICE_FORMATTED.PRINTABLE, "application/postscript")[0].getPrintService(out));
        job.setPrintable(new Printsupport2.MyPrintable(), Printsupport2.getPageFormat(job));
        job.print();
    }

    public static void main(String[] args) throws PrinterException, IOException {
        try (FileOutputStream out = new FileOutputStream("receipt.ps")) {
            print(out);
        }
    }
}
