/*
 * Records, for one date, each item's stock quantity and the quantity sold that day into
 * InventoryRecordBackup. The public initBackup goes through doBackup, which uses yesterday when no
 * date is given. doProcess then reads barcodes and stock from Items and sums the Sales rows per
 * barcode into three parallel lists. The private initBackup inserts one row per barcode. Type 1
 * runs only if no backup exists yet for the date, while type 2 runs every time.
 */
package cashier.property;

import core.Connect;

import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class BackupSalesPurchase {
	
	private Connection connect;
	private PreparedStatement statement;
	private ResultSet result;
	SimpleDateFormat dateformat=new SimpleDateFormat("MM/dd/yyyy");
	SimpleDateFormat datetimeformat=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	
	private Vector salesrecord=new Vector();
	private Vector itemsbarcode=new Vector();
	private Vector itemsrecord=new Vector();
	private Vector allitemsbarcode=new Vector();
	
	public void initBackup(Date date, int type){ 
			doBackup(date, type);
	}
	
	private void doBackup(Date datetobackup, int type) {
		
		try {
			
			Date currentdate = null;
			
			// Date.setDate is lenient, so running on the 1st rolls back to the last day of the
			// previous month.
			if(datetobackup == null){
				currentdate = new Date();
				currentdate.setDate(currentdate.getDate() - 1);//If null, backup the previous day!
				doProcess(datetobackup, currentdate,type);
			}else{ 
				currentdate = datetobackup; 
				doProcess(datetobackup, currentdate,type); 
			}
			
		} catch (Exception e) {
				e.printStackTrace();
		}	
	}
	
	private void doProcess(Date datetobackup, Date currentdate, int type) throws FileNotFoundException, SQLException{
		
				// MM/dd/yyyy text is the key matched against BackupFor and Date_Log. For example,
				// 2019/07/31 becomes "07/31/2019".
				String date = dateformat.format(currentdate);
				
				connect=new Connect().getConnection();
				statement=connect.prepareStatement("select * from InventoryRecordBackup where BackupFor=?");
				statement.setString(1, date);
				result=statement.executeQuery();
				
				// Type 1 proceeds only when no row already exists with this BackupFor value.
				if(type == 1 && !result.next()){
					
					statement=connect.prepareStatement("select Bar_Code,Quantity from Items");
					result=statement.executeQuery();
					
					while(result.next()){
						itemsbarcode.add(result.getString(1));
						itemsrecord.add(result.getDouble(2));
					}
				
					for(int i=0;i<itemsbarcode.size();i++){
						
						statement=connect.prepareStatement("select sum(QTY) from Sales where Bar_Code=? and Date_Log=?");
						statement.setString(1, itemsbarcode.get(i).toString());
						statement.setString(2, date);
						result=statement.executeQuery();
						
						// SUM over no matching sales still returns one row. Its NULL reads as 0.0
						// through getDouble.
						if(result.next()){
							salesrecord.add(result.getDouble(1));
						} 
						else{
							salesrecord.add(0);
						}
						
					}
					
					initBackup(date,type);//First backup
				
				}
				else if(type == 2){
					
					
					statement=connect.prepareStatement("select Bar_Code,Quantity from Items");
					result=statement.executeQuery();
					
					while(result.next()){
						itemsbarcode.add(result.getString(1));
						itemsrecord.add(result.getDouble(2));
					}
			
					for(int i=0;i<itemsbarcode.size();i++){
						statement=connect.prepareStatement("select sum(QTY) from Sales where Bar_Code=? and Date_Log=?");
						statement.setString(1, itemsbarcode.get(i).toString());//1 is for the 1st '?' which will represent the barcode
						statement.setString(2, date);//'?' which represent the sold date
						result=statement.executeQuery();
						
						if(result.next()){
							salesrecord.add(result.getDouble(1));
						} 
						else{
							salesrecord.add(0);
						}
						
					}
					
					initBackup(date,type);//Second backup
				
				}
				else{
					
					// Reached for type 1 when a backup for the date already exists, and for any
					// type other than 1 or 2.
					System.out.println("Backup for the most recent update has been done earlier already!");
					
				}
				connect.close();
				 
	}
	
	/**
	 * Closes the connection opened in doProcess and opens a fresh one, which doProcess closes
	 * after this returns. Each inserted row holds the barcode, quantity sold, stock quantity, date
	 * key and run timestamp.
	 */
	private void initBackup(String date, int type) throws FileNotFoundException, SQLException{
		
		// HH is 24-hour time.
		String currentdate = datetimeformat.format(new Date());
		
		connect.close();
		connect=new Connect().getConnection();
		
		for(int i = 0; i < itemsbarcode.size(); i++){
			
			statement=connect.prepareStatement("insert into InventoryRecordBackup values(?,?,?,?,?)");
			statement.setString(1, itemsbarcode.get(i).toString());
			// Goes through toString and parsing because salesrecord holds either a Double or the
			// Integer 0.
			statement.setDouble(2, Double.parseDouble(salesrecord.get(i).toString()));
			statement.setDouble(3, Double.parseDouble(itemsrecord.get(i).toString()));
			statement.setString(4, date);
			statement.setString(5, currentdate);
			
			int status=statement.executeUpdate();
			
			// executeUpdate returns the number of rows inserted. Only a positive count is logged.
			if(status>0){
				System.out.println("Record for BARCODE '"+itemsbarcode.get(i).toString()+" "+type+"' was SUCCESSFUL!");
				
			}
		
		}
		
	}
	
	/**
	 * Runs a type 1 backup for a fixed date, parsed by the deprecated Date(String) constructor.
	 */
	public static void main(String[] args) {
		
		new BackupSalesPurchase().initBackup(new Date("2019/07/31"),1);
		
	}

}
