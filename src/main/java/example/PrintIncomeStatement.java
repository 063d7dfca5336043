package example;

import cashier.property.IncomeStatement4;

import javax.swing.JTable;

/**
 * Example of the accounts screen's part, which is not in this code: three JTables of revenue,
 * expenses and fixed charges handed to IncomeStatement4.initPrint, which writes temp.pdf and
 * opens it.
 */
public class PrintIncomeStatement {

    public static void main(String[] args) throws Exception {
        Object[] columns = {"Account", "Amount"};
        // initPrint prints rows 0 to 3 and takes the Gross Profit from row 4.
        JTable revenue = new JTable(new Object[][]{
            {"Sales", "500000"}, {"Other Income", "20000"}, {"Cost of Sales", "300000"},
            {"Sales Returns", "5000"}, {"Gross Profit", "215000"}}, columns);
        JTable expenses = new JTable(new Object[][]{{"Salaries", "60000"}, {"Electricity", "15000"}}, columns);
        JTable charges = new JTable(new Object[][]{{"Rent", "40000"}, {"Depreciation", "10000"}}, columns);
        new IncomeStatement4().initPrint(revenue, expenses, charges, "75000", "50000", "140000", "90000", "January - June", "2019");
    }
}
