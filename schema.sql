-- The four tables the programs read and write. Dates are text: the code binds and compares them
-- as strings, and BackupSalesPurchase writes MM/dd/yyyy.
CREATE TABLE IF NOT EXISTS Items (
    Bar_Code VARCHAR(20),
    Item_Name VARCHAR(100),
    Quantity INT
);

CREATE TABLE IF NOT EXISTS Sales (
    Bar_Code VARCHAR(20),
    Item_Name VARCHAR(100),
    ProductName VARCHAR(100),
    QTY INT,
    TransactionID VARCHAR(30),
    Date_Log VARCHAR(20)
);

CREATE TABLE IF NOT EXISTS PurchaseHistory (
    Bar_Code VARCHAR(20),
    Quantity INT,
    PurchaseDate VARCHAR(20),
    InvoiceNo VARCHAR(30)
);

-- Columns in the order BackupSalesPurchase inserts them.
CREATE TABLE IF NOT EXISTS InventoryRecordBackup (
    Bar_Code VARCHAR(20),
    QtySold DOUBLE,
    QtyInStock DOUBLE,
    BackupFor VARCHAR(10),
    BackupTime VARCHAR(19)
);
