/*
 * Keeps a sales app's local records in one SQLite database: salesmen, customers and their routes,
 * items with a stock balance, sales lines grouped by bill number, a DUMMY table of saved route,
 * bill and salesman values, and collections with their payment entries. Each method opens the
 * database through the SmartBooking host, stores the handle in the host's shared myDB field, runs
 * SQL built by string concatenation with single quotes doubled, and then closes it. Every method
 * body is wrapped in a catch of Exception, so failures are logged or dropped, never thrown. The
 * constructor creates the tables and must run before any other call. Some readers call other
 * methods of this class for each row, and those calls reassign and close myDB while the outer
 * cursor is still open.
 */
package bravoro.kvbtraders;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.Dictionary;
import java.util.List;

public class Dao {

	private static final String TAG = "SmartBookingTrade";

	/**
	 * Host activity that supplies openOrCreateDatabase and owns the myDB field; every method
	 * overwrites that field with its own handle.
	 */
	SmartBooking iSmartBookingTrade = null;
	/**
	 * Each getter replaces these list fields with a fresh list and returns it, so a later call
	 * does not change a list an earlier call returned.
	 */
	private List<Customer> lstCustomer = null;
	private List<Item> lstItem = null;
	private List<Sales> lstSales = null;
	private List<SalesMan> lstSalesMan = null;
	private List<Collection> lstCollection = null;
	private List<VarientDis> lstVarientDis = null;
	private Dictionary<String, VarientDis> dictVarientDis = null;
	/**
	 * Route, bill number, SNo and salesman loaded from the DUMMY table by GetDummy; callers read
	 * these public fields after that call.
	 */
	public String iRoute="";
	public int iBillNo=0;
	public String iSNo="";
	public String iSalesMan="";

	/**
	 * Creates each table only if it is missing, so reopening the app keeps existing rows, and a
	 * changed CREATE statement has no effect on a table that already exists. Any failure here is
	 * swallowed without a log entry.
	 */
	Dao(SmartBooking aSmartBookingTrade) {
		iSmartBookingTrade = aSmartBookingTrade;
		try {
			// Open the database and create it if it does not exist
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			// Create Salesman Table
			iSmartBookingTrade.myDB
					.execSQL("CREATE TABLE IF NOT EXISTS SALESMAN(NAME1 VARCHAR(50));");
			// Create Customer Table
			iSmartBookingTrade.myDB
					.execSQL("CREATE TABLE IF NOT EXISTS CUSTOMER(NAME1 VARCHAR(150),ROUTE VARCHAR(50));");
			// Create Item Table
			iSmartBookingTrade.myDB
					.execSQL("CREATE TABLE IF NOT EXISTS ITEM(PRDNAME VARCHAR(150),BALANCE INT(5),RATE DECIMAL(5,2),DES4 DECIMAL(5,2),PARENT_GRP VARCHAR(25),PRD_CAT VARCHAR(25),VARIANT VARCHAR(25),INC DECIMAL(10,2));");
			// Create Sales Table
			iSmartBookingTrade.myDB
					.execSQL("CREATE TABLE IF NOT EXISTS SALES(BILLNO VARCHAR(10),ISCASHBILL VARCHAR(1),SALESMAN VARCHAR(15),SDATE VARCHAR(50),CUSTOMER VARCHAR(150),ITEM VARCHAR(150),PACK INT(5),FREE INT(5),GDISCOUNT DECIMAL(5,2),SDISCOUNT DECIMAL(5,2),CASHDISPER DECIMAL(10,2),AMOUNT DECIMAL(10,2),CASHDIS DECIMAL(10,2),CUSTDIS DECIMAL(10,2),INC DECIMAL(10,2));");
			
			// DUMMY holds saved route code, invoice number, SALP and salesman; AddDummy appends to
			// it and GetDummy reads it back into the public fields.
			iSmartBookingTrade.myDB
					.execSQL("CREATE TABLE IF NOT EXISTS DUMMY(ROUTE_CODE VARCHAR(50),INVOICENO INT(10),SALP VARCHAR(1),SALESMAN VARCHAR(50));");
			// Create Collection Tables
			iSmartBookingTrade.myDB
					.execSQL("CREATE TABLE IF NOT EXISTS COLLECTIONS(SDATE VARCHAR(50),INVOICE_NO VARCHAR(10),CUSTOMER_NAME VARCHAR(150),AMOUNT DECIMAL(10,2));");
			// The autoincrement ID gives every collection entry a unique, rising key, and
			// getAllCollectionEntry orders by it to return entries in insertion order. Other
			// lookups on this table match on INVOICE_NO and RDATE instead.
			iSmartBookingTrade.myDB
					.execSQL("CREATE TABLE IF NOT EXISTS COLLECTIONENTRY(ID INTEGER PRIMARY KEY AUTOINCREMENT,INVOICE_NO VARCHAR(10),RECEIVED_AMOUNT DECIMAL(10,2),CASH_AMT DECIMAL(10,2),CHEQUE_AMT DECIMAL(10,2),MODE1 VARCHAR(15),BANK VARCHAR(50),BRANCH VARCHAR(50),CDATE VARCHAR(50),REMARKS VARCHAR(150),REP VARCHAR(50),RDATE VARCHAR(50),CHEQUENO VARCHAR(25));");

			// The handle is closed once the schema exists, and every later method opens its own.
			iSmartBookingTrade.myDB.close();

		} catch (Exception e) {
		}

	}

	// Doubles single quotes so the value can sit inside an SQL string literal
	private static String escape(Object value) {
		// String.valueOf turns null into the text null, so a null argument is stored or matched as
		// that four-letter word, not as SQL NULL. For example, Tom's Store becomes Tom''s Store.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Appends one salesman row; nothing stops duplicate names. The name is quoted with replace
	 * instead of escape, so a null name throws inside the try and is only logged.
	 */
	void AddSalesMan(SalesMan aSalesMan) {
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "INSERT INTO SALESMAN(NAME1) VALUES ('"
					+ aSalesMan.getName().replace("'", "''") + "')";
			iSmartBookingTrade.myDB.execSQL(sql);
			iSmartBookingTrade.myDB.close();
			Log.i(TAG, aSalesMan.getName() + " Inserted");

		} catch (Exception e) {
			// Closing in the catch releases the handle when execSQL fails after the open has
			// succeeded.
			iSmartBookingTrade.myDB.close();
			Log.i(TAG, "Ex in Add Route: " + e.getMessage());
		}
	}

	/**
	 * Returns every salesman sorted by name. If the table is empty the list is empty. If a read
	 * fails partway, the list holds the rows read before the failure.
	 */
	List<SalesMan> GetAllSalesMan() {
		lstSalesMan = new ArrayList<SalesMan>();
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "SELECT NAME1 FROM SALESMAN ORDER BY NAME1";
			Cursor c = iSmartBookingTrade.myDB.rawQuery(sql, null);
			// moveToFirst followed by a do-while runs the body once before it tests, so the
			// row-count guard keeps an empty result from reading a row that does not exist.
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				do {
					SalesMan salesMan = new SalesMan();
					salesMan.setName(c.getString(0));
					lstSalesMan.add(salesMan);
					Log.i(TAG, "Reterived : " + salesMan.getName());

				} while (c.moveToNext());

				Log.i(TAG, "Reterived All SALESMAN: " + lstSalesMan.size());
			}
			// Close the Cursor
			c.close();
			iSmartBookingTrade.myDB.close();
		} catch (Exception e) {
			iSmartBookingTrade.myDB.close();
			Log.i(TAG, "Ex in Get All SALESMAN: " + e.getMessage());
		}

		return lstSalesMan;
	}

	/**
	 * Removes every salesman row; the table itself stays.
	 */
	void DeleteAllSalesMan() {
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "DELETE FROM SALESMAN";
			iSmartBookingTrade.myDB.execSQL(sql);
			iSmartBookingTrade.myDB.close();
			Log.i(TAG, "Deleted all SALESMAN");

		} catch (Exception e) {
			iSmartBookingTrade.myDB.close();
			Log.i(TAG, "Ex in Delete All SALESMAN: " + e.getMessage());
		}
	}

	/**
	 * Inserts a customer with its route. The route passes through escape, so a null route is
	 * stored as the text null, while a null name throws and is logged. Unlike the salesman
	 * methods, the catch here does not close the handle.
	 */
	void AddCustomer(Customer aCustomer) {
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "INSERT INTO CUSTOMER (NAME1,ROUTE) VALUES ('"
					+ aCustomer.getCustName().replace("'", "''") + "','"
					+ escape(aCustomer.getRoute()) + "')";
			iSmartBookingTrade.myDB.execSQL(sql);
			iSmartBookingTrade.myDB.close();
			Log.i(TAG, aCustomer.getCustName() + " Inserted");

		} catch (Exception e) {
			Log.i(TAG, "Ex in Add Customer: " + e.getMessage());
		}
	}

	/**
	 * Returns all customers sorted by name, each carrying its route.
	 */
	List<Customer> GetAllCustomers() {
		lstCustomer = new ArrayList<Customer>();
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "SELECT NAME1,ROUTE FROM CUSTOMER ORDER BY NAME1 ASC";
			Cursor c = iSmartBookingTrade.myDB.rawQuery(sql, null);
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				do {
					Customer cust = new Customer();
					cust.setCustName(c.getString(0));
					cust.setRoute(c.getString(1));
					lstCustomer.add(cust);

				} while (c.moveToNext());

				Log.i(TAG, "Reterived All Customers: " + lstCustomer.size());
			}
			// Close the Cursor
			c.close();
			iSmartBookingTrade.myDB.close();
		} catch (Exception e) {
			Log.i(TAG, "Ex in Get All Customer: " + e.getMessage());
		}

		return lstCustomer;
	}

	/**
	 * Fills one Customer object and overwrites it for each matching row, so when a name appears
	 * twice the last row returned wins. When nothing matches, the object comes back with its
	 * default fields, not null.
	 */
	Customer GetCustomersByName(String name) {
		Customer cust = new Customer();
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "SELECT NAME1,ROUTE FROM CUSTOMER WHERE NAME1='"
					+ escape(name) + "'";
			Cursor c = iSmartBookingTrade.myDB.rawQuery(sql, null);
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				do {
					cust.setCustName(c.getString(0));
					cust.setRoute(c.getString(1));

				} while (c.moveToNext());

				Log.i(TAG, "Reterived Customer: " + cust.getCustName());
			}
			// Close the Cursor
			c.close();
			iSmartBookingTrade.myDB.close();
		} catch (Exception e) {
			Log.i(TAG, "Ex in Get All Customer: " + e.getMessage());
		}

		return cust;
	}

	/**
	 * Matches the route exactly and returns that route's customers sorted by name; an unknown
	 * route gives an empty list.
	 */
	List<Customer> GetCustomerByRoute(String route) {
		lstCustomer = new ArrayList<Customer>();
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "SELECT NAME1,ROUTE FROM CUSTOMER WHERE ROUTE='"
					+ escape(route) + "' ORDER BY NAME1 ASC";
			Cursor c = iSmartBookingTrade.myDB.rawQuery(sql, null);
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				do {
					Customer cust = new Customer();
					cust.setCustName(c.getString(0));
					cust.setRoute(c.getString(1));
					lstCustomer.add(cust);

				} while (c.moveToNext());

				Log.i(TAG, "Reterived All CustomerByRoute: "
						+ lstCustomer.size());
			}
			// Close the Cursor
			c.close();
			iSmartBookingTrade.myDB.close();
		} catch (Exception e) {
			Log.i(TAG, "Ex in Get All CustomerByRoute: " + e.getMessage());
		}

		return lstCustomer;
	}

	/**
	 * DISTINCT gives each route once, in sorted order, taken from the customer rows. A route
	 * exists only while at least one customer uses it.
	 */
	List<String> GetAllRoutes() {
		List<String> lstRoute = new ArrayList<String>();
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "SELECT DISTINCT ROUTE FROM CUSTOMER ORDER BY ROUTE";
			Cursor c = iSmartBookingTrade.myDB.rawQuery(sql, null);
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				do {
					lstRoute.add(c.getString(0));

				} while (c.moveToNext());

				Log.i(TAG, "Reterived All Route: " + lstRoute.size());
			}
			// Close the Cursor
			c.close();
			iSmartBookingTrade.myDB.close();
		} catch (Exception e) {
			Log.i(TAG, "Ex in Get All Route: " + e.getMessage());
		}

		return lstRoute;
	}

	void DeleteAllCustomer() {
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "DELETE FROM CUSTOMER";
			iSmartBookingTrade.myDB.execSQL(sql);
			iSmartBookingTrade.myDB.close();
			Log.i(TAG, "Deleted all Customer");

		} catch (Exception e) {
			Log.i(TAG, "Ex in Delete All Customer: " + e.getMessage());
		}
	}

	/**
	 * Numbers are written unquoted, using Java's own text form; for example, a rate of 12.5 is
	 * written as 12.5. The four text fields are quoted with replace, so any null among them throws
	 * and the row is not added.
	 */
	void AddItem(Item aItem) {
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "INSERT INTO ITEM (PRDNAME,BALANCE,RATE,DES4,PARENT_GRP,PRD_CAT,VARIANT,INC) VALUES ('"
					+ aItem.getPrdName().replace("'", "''")
					+ "',"
					+ aItem.getBalance()
					+ ","
					+ aItem.getRate()
					+ ","
					+ aItem.getDes4()
					+ ",'"
					+ aItem.getParentGroup().replace("'", "''")
					+ "','"
					+ aItem.getPrdCategory().replace("'", "''")
					+ "','"
					+ aItem.getVarient().replace("'", "''")
					+ "',"
					+ aItem.getInc()
					+ ")";
			iSmartBookingTrade.myDB.execSQL(sql);
			iSmartBookingTrade.myDB.close();

		} catch (Exception e) {
			Log.i(TAG, "Ex in Add Item: " + e.getMessage());
		}
	}

	/**
	 * Subtracts the sold packs from the stock balance of every item row with this exact name.
	 * Nothing keeps the balance at zero or above, so a balance of 2 with a pack of 3 becomes -1.
	 * Free scheme quantity is not deducted.
	 */
	void UpdateLessStockItem(Sales aSales) {
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "UPDATE ITEM SET BALANCE=BALANCE-" + aSales.getPack()
					+ " WHERE PRDNAME='"
					+ aSales.getItem().getPrdName().replace("'", "''") + "'";
			iSmartBookingTrade.myDB.execSQL(sql);
			iSmartBookingTrade.myDB.close();
			Log.i(TAG, "Item Updated Inserted");

		} catch (Exception e) {
			Log.i(TAG, "Ex in Update less Item: " + e.getMessage());
		}
	}
	
	/**
	 * Reverses UpdateLessStockItem by adding the packs back; for example, a balance of 7 plus a
	 * pack of 3 gives 10.
	 */
	void UpdateAddStockItem(Sales aSales) {
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "UPDATE ITEM SET BALANCE=BALANCE+" + aSales.getPack()
					+ " WHERE PRDNAME='"
					+ aSales.getItem().getPrdName().replace("'", "''") + "'";
			iSmartBookingTrade.myDB.execSQL(sql);
			iSmartBookingTrade.myDB.close();
			Log.i(TAG, "Item Updated Inserted");

		} catch (Exception e) {
			Log.i(TAG, "Ex in Update less Item: " + e.getMessage());
		}
	}

	/**
	 * Clears the whole item table.
	 */
	void DeleteAllItem() {
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "DELETE FROM ITEM";
			iSmartBookingTrade.myDB.execSQL(sql);
			iSmartBookingTrade.myDB.close();
			Log.i(TAG, "Deleted all ITEM");

		} catch (Exception e) {
			Log.i(TAG, "Ex in Delete All Item: " + e.getMessage());
		}

	}

	/**
	 * Cursor columns 0 to 7 follow the SELECT order, so the SELECT list and the setter indexes
	 * must change together.
	 */
	List<Item> GetAllItem() {
		lstItem = new ArrayList<Item>();
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "SELECT PRDNAME,BALANCE,RATE,DES4,PARENT_GRP,PRD_CAT,VARIANT,INC FROM ITEM ORDER BY PRDNAME";
			Cursor c = iSmartBookingTrade.myDB.rawQuery(sql, null);
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				do {
					Item item = new Item();
					item.setPrdName(c.getString(0));
					item.setBalance(c.getInt(1));
					item.setRate(c.getDouble(2));
					item.setDes4(c.getDouble(3));
					item.setParentGroup(c.getString(4));
					item.setPrdCategory(c.getString(5));
					item.setVarient(c.getString(6));
					item.setInc(c.getDouble(7));
					lstItem.add(item);

				} while (c.moveToNext());

				Log.i(TAG, "Reterived All Item: " + lstItem.size());
			}
			// Close the Cursor
			c.close();
			iSmartBookingTrade.myDB.close();
		} catch (Exception e) {
			Log.i(TAG, "Ex in Get All Item: " + e.getMessage());
		}

		return lstItem;
	}

	/**
	 * Fills a single Item, so the last matching row wins. When no row matches, the Item keeps its
	 * default fields, which is what the sales readers receive for a sale whose item has since been
	 * deleted. A null name throws and is logged.
	 */
	Item GetItemByName(String itemName) {
		Item item = new Item();
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "SELECT PRDNAME,BALANCE,RATE,DES4,PARENT_GRP,PRD_CAT,VARIANT,INC FROM ITEM WHERE PRDNAME='"
					+ itemName.replace("'", "''") + "' ORDER BY PRDNAME";
			Cursor c = iSmartBookingTrade.myDB.rawQuery(sql, null);
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				do {

					item.setPrdName(c.getString(0));
					item.setBalance(c.getInt(1));
					item.setRate(c.getDouble(2));
					item.setDes4(c.getDouble(3));
					item.setParentGroup(c.getString(4));
					item.setPrdCategory(c.getString(5));
					item.setVarient(c.getString(6));
					item.setInc(c.getDouble(7));
				

				} while (c.moveToNext());

				Log.i(TAG, "Reterived Item: " + item.getPrdName());
			}
			// Close the Cursor
			c.close();
			iSmartBookingTrade.myDB.close();
		} catch (Exception e) {
			Log.i(TAG, "Ex in Get All Item: " + e.getMessage());
		}

		return item;
	}

	/**
	 * The literal All, which GetAllCompany puts at the head of its list, selects every item. Any
	 * other value must match PARENT_GRP exactly, and compareTo is case-sensitive. A null group
	 * throws at compareTo and returns an empty list.
	 */
	List<Item> GetItemsByParentGroup(String parentGroup) {
		lstItem = new ArrayList<Item>();
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql;
			if (parentGroup.compareTo("All") != 0) {
				sql = "SELECT PRDNAME,BALANCE,RATE,DES4,PARENT_GRP,PRD_CAT,VARIANT,INC FROM ITEM WHERE PARENT_GRP='"
						+ escape(parentGroup) + "' ORDER BY PRDNAME";
			} else {
				sql = "SELECT PRDNAME,BALANCE,RATE,DES4,PARENT_GRP,PRD_CAT,VARIANT,INC FROM ITEM ORDER BY PRDNAME";
			}
			Cursor c = iSmartBookingTrade.myDB.rawQuery(sql, null);
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				do {
					Item item = new Item();
					item.setPrdName(c.getString(0));
					item.setBalance(c.getInt(1));
					item.setRate(c.getDouble(2));
					item.setDes4(c.getDouble(3));
					item.setParentGroup(c.getString(4));
					item.setPrdCategory(c.getString(5));
					item.setVarient(c.getString(6));
					item.setInc(c.getDouble(7));
					lstItem.add(item);

				} while (c.moveToNext());

				Log.i(TAG, "Reterived ParentGroup Item: " + lstItem.size());
			}
			// Close the Cursor
			c.close();
			iSmartBookingTrade.myDB.close();
		} catch (Exception e) {
			Log.i(TAG, "Ex in Get ParentGroup Item: " + e.getMessage());
		}

		return lstItem;
	}

	/**
	 * Lists each parent group once, sorted, after a leading All entry. All is added only when at
	 * least one item row exists, so an empty item table gives an empty list.
	 */
	ArrayList<String> GetAllCompany() {
		ArrayList<String> lstCompany = new ArrayList<String>();
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "SELECT DISTINCT PARENT_GRP FROM ITEM ORDER BY PARENT_GRP";
			Cursor c = iSmartBookingTrade.myDB.rawQuery(sql, null);
			if (c != null && c.getCount() > 0) {
				lstCompany.add("All");
				c.moveToFirst();
				do {

					lstCompany.add(c.getString(0));
				} while (c.moveToNext());

				Log.i(TAG, "Total Company: " + lstCompany.size());
			}
			// Close the Cursor
			c.close();
			iSmartBookingTrade.myDB.close();
		} catch (Exception e) {
			Log.i(TAG, "Ex in Get All Company: " + e.getMessage());
		}

		return lstCompany;
	}

	/**
	 * Stores one line of a bill; rows that share BILLNO make up one order. The scheme quantity
	 * goes into FREE and the scheme discount into SDISCOUNT, so the readers map those columns back
	 * the same way.
	 */
	void AddSales(Sales aSales) {
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "INSERT INTO SALES (BILLNO,ISCASHBILL,SALESMAN,SDATE,CUSTOMER,ITEM,PACK,FREE,GDISCOUNT,SDISCOUNT,CASHDISPER,AMOUNT,CASHDIS,CUSTDIS,INC) VALUES ('"
					+ escape(aSales.getBillNo())
					+ "','"
					+ escape(aSales.getIsCashBill())
					+ "','"
					+ escape(aSales.getSalesMan().getName())
					+ "','"
					+ escape(aSales.getDate())
					+ "','"
					+ escape(aSales.getCust())
					+ "','"
					+ aSales.getItem().getPrdName().replace("'", "''")
					+ "',"
					+ aSales.getPack()
					+ ","
					+ aSales.getSchemeQty()
					+ ","
					+ aSales.getGrossDiscount()
					+ ","
					+ aSales.getSchemeDis()
					+ ","
					+ aSales.getCashDiscountPer()
					+ ","
					+ aSales.getAmount()
					+ ","
					+ aSales.getCashDis()
					+ ","
					+ aSales.getCustomerDis()
					+ "," + aSales.getInc() + ")";
			// This log line is written before execSQL, so it appears even when the insert then
			// fails.
			Log.i("Sales", aSales.getCust() + "Sales Inserted");

			iSmartBookingTrade.myDB.execSQL(sql);
			iSmartBookingTrade.myDB.close();
			Log.i(TAG, "Sales Inserted");

		} catch (Exception e) {
			Log.i(TAG, "Ex in Add Item: " + e.getMessage());
		}
	}

	/**
	 * Sorting by BILLNO compares text, so bill 10 comes before bill 9.
	 */
	List<Sales> GetAllSales() {
		lstSales = new ArrayList<Sales>();
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			// Keeps the handle this method opened, because GetItemByName reassigns and closes myDB
			// for each row. The final close therefore goes through db instead of the field.
			SQLiteDatabase db = iSmartBookingTrade.myDB;
			String sql = "SELECT BILLNO,ISCASHBILL,SALESMAN,SDATE,CUSTOMER,ITEM,PACK,FREE,GDISCOUNT,SDISCOUNT,CASHDISPER,AMOUNT,CASHDIS,CUSTDIS,INC FROM SALES ORDER BY BILLNO ASC";
			Cursor c = iSmartBookingTrade.myDB.rawQuery(sql, null);
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				do {
					Sales sales = new Sales();
					sales.setBillNo(c.getString(0));
					sales.setIsCashBill(c.getString(1));
					SalesMan sm = new SalesMan();
					sm.setName(c.getString(2));
					sales.setSalesMan(sm);
					sales.setDate(c.getString(3));
					sales.setCust(c.getString(4));
					// Only the product name is stored with a sale, so the full Item is rebuilt
					// from the current ITEM table on each row. Its rate and balance are today's
					// values, not those at the time of sale.
					Item item = GetItemByName(c.getString(5));
					sales.setItem(item);
					sales.setPack(c.getInt(6));
					sales.setSchemeQty(c.getInt(7));
					sales.setGrossDiscount(c.getDouble(8));
					sales.setSchemeDis(c.getDouble(9));
					sales.setCashDiscountPer(c.getDouble(10));
					sales.setAmount(c.getDouble(11));
					sales.setCashDis(c.getDouble(12));
					sales.setCustomerDis(c.getDouble(13));
					sales.setInc(c.getDouble(14));
					lstSales.add(sales);
				} while (c.moveToNext());

				Log.i(TAG, "Reterived All Sales: " + lstSales.size());
			}
			// Close the Cursor
			c.close();
			db.close();
		} catch (Exception e) {
			Log.i(TAG, "Ex in Get All Sales: " + e.getMessage());
		}
		return lstSales;
	}

	/**
	 * Returns every line of one bill, in no set order, rebuilding each item the same way
	 * GetAllSales does.
	 */
	List<Sales> GetSalesByBillNo(String aBillNo) {
		lstSales = new ArrayList<Sales>();
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			SQLiteDatabase db = iSmartBookingTrade.myDB;
			String sql = "SELECT BILLNO,ISCASHBILL,SALESMAN,SDATE,CUSTOMER,ITEM,PACK,FREE,GDISCOUNT,SDISCOUNT,CASHDISPER,AMOUNT,CASHDIS,CUSTDIS,INC FROM SALES WHERE BILLNO='"
					+ escape(aBillNo) + "'";
			Cursor c = iSmartBookingTrade.myDB.rawQuery(sql, null);
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				do {
					Sales sales = new Sales();
					sales.setBillNo(c.getString(0));
					sales.setIsCashBill(c.getString(1));
					SalesMan sm = new SalesMan();
					sm.setName(c.getString(2));
					sales.setSalesMan(sm);
					sales.setDate(c.getString(3));
					sales.setCust(c.getString(4));
					Item item = GetItemByName(c.getString(5));
					sales.setItem(item);
					sales.setPack(c.getInt(6));
					sales.setSchemeQty(c.getInt(7));
					sales.setGrossDiscount(c.getDouble(8));
					sales.setSchemeDis(c.getDouble(9));
					sales.setCashDiscountPer(c.getDouble(10));
					sales.setAmount(c.getDouble(11));
					sales.setCashDis(c.getDouble(12));
					sales.setCustomerDis(c.getDouble(13));
					sales.setInc(c.getDouble(14));
					lstSales.add(sales);
				} while (c.moveToNext());

				Log.i(TAG, "Reterived Invoice Sales: "
						+ lstSales.size());
			}
			// Close the Cursor
			c.close();
			db.close();
		} catch (Exception e) {
			Log.i(TAG, "Ex in Get Invoice Sales: "
					+ e.getMessage());
		}
		return lstSales;
	}

	/**
	 * Removes every line stored under this bill number.
	 */
	void DeleteSalesByBillNo(String aBillNo) {
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "DELETE FROM SALES  WHERE BILLNO='" + escape(aBillNo) + "'";
			iSmartBookingTrade.myDB.execSQL(sql);
			iSmartBookingTrade.myDB.close();
			Log.i(TAG, "Deleted SALES by bill no");

		} catch (Exception e) {
			Log.i(TAG, "Ex in Delete SALES by bill no: " + e.getMessage());
		}
	}

	/**
	 * Clears all sales lines.
	 */
	void DeleteAllSales() {
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "DELETE FROM SALES";
			iSmartBookingTrade.myDB.execSQL(sql);
			iSmartBookingTrade.myDB.close();
			Log.i(TAG, "Deleted all SALES");

		} catch (Exception e) {
			Log.i(TAG, "Ex in Delete All SALES: " + e.getMessage());
		}
	}

	// Get distinct orders from sales tables
	List<Sales> GetDistinctOrder() {
		// Gives one Sales per distinct pair of bill number and customer, filling only the bill,
		// the customer and the totals. If a bill was saved under two customers, it appears twice
		// and each entry carries the full bill total. Each row opens the database twice more
		// through the two total methods.
		lstSales = new ArrayList<Sales>();
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			SQLiteDatabase db = iSmartBookingTrade.myDB;
			String sql = "SELECT DISTINCT BILLNO,CUSTOMER FROM SALES";
			Cursor c = iSmartBookingTrade.myDB.rawQuery(sql, null);
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				do {
					Log.i(TAG, "Bill No : " + c.getString(0) + " Customer: "
							+ c.getInt(1));
					Sales sales = new Sales();
					sales.setBillNo(c.getString(0));
					sales.setCust(c.getString(1));
					sales.setAmount(GetOrderTotalAmount(sales.getBillNo()));
					sales.setInc(GetOrderTotalInc(sales.getBillNo()));
					lstSales.add(sales);

				} while (c.moveToNext());

				Log.i(TAG, "Reterived All Sales: " + lstSales.size());
			}
			// Close the Cursor
			c.close();
			db.close();
		} catch (Exception e) {
			Log.i(TAG, "Ex in Get All Sales: " + e.getMessage());
		}
		return lstSales;
	}

	/**
	 * SUM over the bill's lines returns a single row; for example, lines of 100.5 and 49.5 give
	 * 150.0. The loop therefore runs once.
	 */
	double GetOrderTotalAmount(String invoiceNo) {
		double totalAmount = 0;
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "SELECT SUM(AMOUNT) FROM SALES WHERE BILLNO='"
					+ escape(invoiceNo) + "'";
			Cursor c = iSmartBookingTrade.myDB.rawQuery(sql, null);
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				do {
					Log.i(TAG, "Total Amount : " + c.getDouble(0));
					totalAmount = c.getDouble(0);

				} while (c.moveToNext());

				// Close the Cursor
				c.close();
			}
			iSmartBookingTrade.myDB.close();
		} catch (Exception e) {
			Log.i(TAG, "Ex in Total amount: " + e.getMessage());
		}
		return totalAmount;
	}

	/**
	 * Adds up INC across the bill's lines, in the same way GetOrderTotalAmount adds up AMOUNT.
	 */
	double GetOrderTotalInc(String invoiceNo) {
		double totalInc = 0;
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "SELECT SUM(INC) FROM SALES WHERE BILLNO='"
					+ escape(invoiceNo) + "'";
			Cursor c = iSmartBookingTrade.myDB.rawQuery(sql, null);
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				do {
					Log.i(TAG, "Total INC : " + c.getDouble(0));
					totalInc = c.getDouble(0);

				} while (c.moveToNext());

				// Close the Cursor
				c.close();
			}
			iSmartBookingTrade.myDB.close();
		} catch (Exception e) {
			Log.i(TAG, "Ex in Total Inc: " + e.getMessage());
		}
		return totalInc;
	}

	

	/**
	 * Appends a DUMMY row without clearing older ones. When several rows exist, GetDummy ends up
	 * with the values of the last row the cursor returns.
	 */
	void AddDummy(String route,int billNo,String sNo,String salesMan) {

		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "INSERT INTO DUMMY (ROUTE_CODE,INVOICENO,SALP,SALESMAN) VALUES ('"
					+ escape(route) + "'," + billNo + ",'" + escape(sNo) + "','"+escape(salesMan)+"')";
			iSmartBookingTrade.myDB.execSQL(sql);
			iSmartBookingTrade.myDB.close();
			Log.i(TAG, route +"--"+salesMan + " Dummy record Inserted");

		} catch (Exception e) {
			Log.i(TAG, "Ex in Add Customer: " + e.getMessage());
		}
	}
	
	/**
	 * Empties DUMMY, after which GetDummy resets the route, bill number and SNo fields.
	 */
	void DeleteDummy() {
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "DELETE FROM DUMMY";
			iSmartBookingTrade.myDB.execSQL(sql);
			iSmartBookingTrade.myDB.close();
			Log.i(TAG, "Dummy record Deleted");

		} catch (Exception e) {
			Log.i(TAG, "Ex in Delete Dummy: " + e.getMessage());
		}
	}
	
	/**
	 * Copies DUMMY values into the public fields instead of returning them. The loop overwrites
	 * the fields on each row, so the last row wins.
	 */
	void GetDummy()
	{
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase(
					"SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "SELECT ROUTE_CODE,INVOICENO,SALP,SALESMAN FROM DUMMY";
			Cursor c = iSmartBookingTrade.myDB.rawQuery(sql, null);
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				do {
					iRoute=c.getString(0);
					iBillNo=c.getInt(1);
					iSNo=c.getString(2);
					iSalesMan=c.getString(3);
				} while (c.moveToNext());

				
			}
			else
			{
				// With no rows, the route, bill number and SNo are reset, but iSalesMan keeps
				// whatever value it held before.
				iRoute="";
				iBillNo=0;
				iSNo="";
			}
			// Close the Cursor
			c.close();
			iSmartBookingTrade.myDB.close();
			Log.i(TAG, "Reterived All Dummy");
		} catch (Exception e) {
			Log.i(TAG, "Ex in Dummy: " + e.getMessage());
		}
	}
	
	/**
	 * The date is stored as the Date's toString text, which getCollection, getCollectionNew and
	 * findCollection later parse back with the Date(String) constructor. A null date throws here
	 * and nothing is stored.
	 */
	void AddCollection(Collection aCollection)
	{
		try
		{
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase("SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "INSERT INTO COLLECTIONS (SDATE,INVOICE_NO,CUSTOMER_NAME,AMOUNT) VALUES ('"+aCollection.getSDate().toString() + "','"+ escape(aCollection.getInvoiceNo()) + "','" + escape(aCollection.getCustomer()) + "'," + aCollection.getAmount() + ")";	
			iSmartBookingTrade.myDB.execSQL(sql);
			iSmartBookingTrade.myDB.close();
			Log.i(TAG, "Collection Inserted");
		}
		catch (Exception e) {
			Log.i(TAG, "Ex in Collection : " + e.getMessage());
		}
	}
	
	/**
	 * Clears the collection headers and then their entries. The entry delete reopens the database,
	 * so this handle is closed first. If the first delete fails, the entry table is left as it
	 * was.
	 */
	void DeleteAllCollections()
	{
		try {
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase("SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "DELETE FROM COLLECTIONS";
			iSmartBookingTrade.myDB.execSQL(sql);
			iSmartBookingTrade.myDB.close();
			DeleteAllCollectionEntry();
			Log.i(TAG, "Collection Deleted");

		} catch (Exception e) {
			Log.i(TAG, "Ex in Collection delete: " + e.getMessage());
		}
	}
	
	void DeleteAllCollectionEntry()
	{
		try
		{
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase("SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql = "DELETE FROM COLLECTIONENTRY";
			iSmartBookingTrade.myDB.execSQL(sql);
			iSmartBookingTrade.myDB.close();
			Log.i(TAG, "Collection Deleted");
		}
		catch (Exception e) {
			Log.i(TAG, "Ex in Collection delete: " + e.getMessage());
		}
	}
	
	/**
	 * Links the entry to its collection only through the invoice number. RDATE is written as the
	 * text of getRDate without escaping. UpdateCollectionEntry and DeleteCollectionEntry later
	 * match on that exact text, so it must be built the same way each time.
	 */
	void AddCollectionEntry(Collection aCollection,CollectionEntry aEntry)
	{
		try
		{
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase("SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql="INSERT INTO COLLECTIONENTRY(INVOICE_NO,RECEIVED_AMOUNT,CASH_AMT,CHEQUE_AMT,MODE1,BANK,BRANCH,CDATE,REMARKS,REP,RDATE,CHEQUENO) VALUES ('"+escape(aCollection.getInvoiceNo())+"',"+aEntry.getReceivedAmount()+","+aEntry.getCashAmount()+","+aEntry.getChequeAmount()+",'"+escape(aEntry.getMode())+"','"+escape(aEntry.getBankname())+"','"+escape(aEntry.getBranchname())+"','"+escape(aEntry.getChequeDate())+"','"+escape(aEntry.getRemarks())+"','"+escape(aEntry.getRep())+"','"+aEntry.getRDate()+"','"+escape(aEntry.getChequeNo())+"')";
			iSmartBookingTrade.myDB.execSQL(sql);
			iSmartBookingTrade.myDB.close();
			Log.i(TAG, "Collection Entry Added");
		}
		catch(Exception e)
		{
			Log.i(TAG, "Ex in Collection Entry Add: " + e.getMessage());
		}
	}
	
	/**
	 * Finds the entry by invoice number and its current RDATE, then sets RDATE to the present
	 * time. After this update, the old RDATE held in aEntry no longer matches the row, so the
	 * entry needs its new RDate before another update or delete. Cash amount, cheque amount and
	 * remarks are left unchanged.
	 */
	void UpdateCollectionEntry(Collection aCollection,CollectionEntry aEntry)
	{
		try
		{ 
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase("SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql="UPDATE COLLECTIONENTRY SET RECEIVED_AMOUNT="+aEntry.getReceivedAmount()+",MODE1='"+escape(aEntry.getMode())+"',REP='"+escape(aEntry.getRep())+"',RDATE='"+new Date()+"',CHEQUENO='"+escape(aEntry.getChequeNo())+"',BANK='"+escape(aEntry.getBankname())+"',BRANCH='"+escape(aEntry.getBranchname())+"',CDATE='"+escape(aEntry.getChequeDate())+"' WHERE INVOICE_NO='"+escape(aCollection.getInvoiceNo())+"' AND RDATE='"+aEntry.getRDate()+"'";
			iSmartBookingTrade.myDB.execSQL(sql);
			iSmartBookingTrade.myDB.close();
			Log.i(TAG, "Collection Entry Updated");
		}
		catch(Exception e) 
		{
			Log.i(TAG, "Ex in Collection Entry Updated: " + e.getMessage());
		}
	}
		
	/**
	 * Deletes only the entry whose invoice number and RDATE text both match. If the RDATE text
	 * differs, no row is removed and no error is raised.
	 */
	void DeleteCollectionEntry(Collection aCollection,CollectionEntry aEntry)
	{
		try
		{
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase("SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String  sql="DELETE FROM COLLECTIONENTRY WHERE INVOICE_NO='"+escape(aCollection.getInvoiceNo())+"' AND RDATE='"+aEntry.getRDate()+"'";
			iSmartBookingTrade.myDB.execSQL(sql);
			iSmartBookingTrade.myDB.close();
			Log.i(TAG, "Collection Entry Deleted");
		}
		catch(Exception e)
		{
			Log.i(TAG, "Ex in Collection Entry Deleted: " + e.getMessage());
		}
	}
	
	/**
	 * Has no RDATE condition, so every entry of the invoice receives the same amount, mode, rep,
	 * date and cheque details.
	 */
	void updateCollection1Removed(Collection aCollection,CollectionEntry aEntry)
	{
		try
		{
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase("SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql="UPDATE COLLECTIONENTRY SET RECEIVED_AMOUNT="+aEntry.getReceivedAmount()+",MODE1='"+escape(aEntry.getMode())+"',REP='"+escape(aEntry.getRep())+"',RDATE='"+aEntry.getRDate()+"',CHEQUENO='"+escape(aEntry.getChequeNo())+"',BANK='"+escape(aEntry.getBankname())+"',BRANCH='"+escape(aEntry.getBranchname())+"',CDATE='"+escape(aEntry.getChequeDate())+"'  WHERE INVOICE_NO='"+escape(aCollection.getInvoiceNo())+"'";
			iSmartBookingTrade.myDB.execSQL(sql);
			iSmartBookingTrade.myDB.close();
			Log.i(TAG, "Collection Entry Updated");
		}
		catch(Exception e)
		{
			Log.i(TAG, "Ex in Collection Entry Update: " + e.getMessage());
		}
	}
	
	/**
	 * Picks invoices that have at least one entry with a received amount above zero, then loads
	 * each one's header and entries through getCollection. Only the invoice number is read from
	 * this query.
	 */
	public List<Collection> GetDistinctSNoAndInvoiceNo()
	{
		lstCollection = new ArrayList<Collection>();
		try
		{
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase("SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			// Holds this method's handle, because getCollection reassigns and closes myDB for each
			// invoice.
			SQLiteDatabase db = iSmartBookingTrade.myDB;
			String sql="SELECT DISTINCT INVOICE_NO FROM COLLECTIONENTRY WHERE RECEIVED_AMOUNT>0";
			Cursor c = iSmartBookingTrade.myDB.rawQuery(sql, null);
			if(c!=null && c.getCount() > 0)
			{
				c.moveToFirst();
				do
				{
					Collection collection = new Collection();
					collection.setInvoiceNo(c.getString(0));
					getCollection(collection);
					lstCollection.add(collection);
				}while(c.moveToNext());
			}
			c.close();
			db.close();
		}
		catch(Exception e)
		{
			Log.i(TAG, "Ex in Collction by sno: " + e.getMessage());
		}
		return lstCollection;
	}
	
	/**
	 * Fills the given Collection in place from its header row and then appends its entries. If two
	 * header rows share the invoice number, the entries are appended once per row. A date that the
	 * Date(String) constructor cannot parse ends the whole method in the catch.
	 */
	void getCollection(Collection aCollect)
	{
		try
		{
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase("SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			SQLiteDatabase db = iSmartBookingTrade.myDB;
			String sql="SELECT SDATE,INVOICE_NO,CUSTOMER_NAME,AMOUNT FROM COLLECTIONS WHERE  INVOICE_NO='"+ escape(aCollect.getInvoiceNo())+ "'";
			Cursor c = iSmartBookingTrade.myDB.rawQuery(sql, null);
			if(c!=null && c.getCount() > 0)
			{
				c.moveToFirst();
				do
				{
					aCollect.setSDate(new Date(c.getString(0)));
					aCollect.setInvoiceNo(c.getString(1));
					aCollect.setCustomer(c.getString(2));
					aCollect.setAmount(c.getDouble(3));
					getCollectionEntry(aCollect);
				}while(c.moveToNext());
			}
			c.close();
			db.close();
			
			Log.i(TAG, "Reterived Collection");
		}
		catch(Exception e)
		{
			Log.i(TAG, "Ex in Collction: " + e.getMessage());
		}
	}
	
	/**
	 * Appends each stored entry of the invoice to the collection, sorted by RDATE as text. Only
	 * some columns are read, so cash amount, cheque amount, cheque date and remarks are not loaded
	 * here.
	 */
	void getCollectionEntry(Collection aCollect)
	{
		try
		{
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase("SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql="SELECT INVOICE_NO,RECEIVED_AMOUNT,MODE1,REP,RDATE,CHEQUENO,BANK,BRANCH FROM COLLECTIONENTRY WHERE INVOICE_NO='"+ escape(aCollect.getInvoiceNo()) + "' ORDER BY RDATE";
			Cursor c = iSmartBookingTrade.myDB.rawQuery(sql, null);
			if(c!=null && c.getCount() > 0)
			{
				c.moveToFirst();
				do
				{
					CollectionEntry iEntry = new CollectionEntry();
					iEntry.setReceivedAmount(c.getDouble(1));
					iEntry.setMode(c.getString(2));
					iEntry.setRep(c.getString(3));
					// A date that cannot be parsed is dropped for that entry alone, and the entry
					// is still added without its RDate.
					try
					{
						iEntry.setRDate(new Date(c.getString(4)));
					}
					catch(Exception e){}
					iEntry.setChequeNo(c.getString(5));
					iEntry.setBankname(c.getString(6));
					iEntry.setBranchname(c.getString(7));
					aCollect.AddCollectionEntry(iEntry);
				}while(c.moveToNext());
			}
			c.close();
			iSmartBookingTrade.myDB.close();
			Log.i(TAG, "Reterived Collection Entry");
		}
		catch(Exception e)
		{
			Log.i(TAG, "Ex in Collction Entry: " + e.getMessage());
		}
	}

	/**
	 * Returns entries in ID order, each with its collection header but without sibling entries.
	 * The list is created only when the first row arrives, so an empty table or an early failure
	 * returns null rather than an empty list.
	 */
	List<CollectionEntry> getAllCollectionEntry()
	{
		List<CollectionEntry> lstEntry = null;
		try
		{
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase("SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			SQLiteDatabase db = iSmartBookingTrade.myDB;
			String sql="SELECT INVOICE_NO,RECEIVED_AMOUNT,CASH_AMT,CHEQUE_AMT,MODE1,BANK,BRANCH,CDATE,REMARKS,REP,RDATE,CHEQUENO,ID FROM COLLECTIONENTRY ORDER BY ID ASC";
			Cursor c = iSmartBookingTrade.myDB.rawQuery(sql, null);
			if(c!=null && c.getCount() > 0)
			{
				c.moveToFirst();
				do
				{
					CollectionEntry iEntry = new CollectionEntry();
					Collection collect = new Collection();
					collect.setInvoiceNo(c.getString(0));
					// Loads the header through another open and close of the database for every
					// entry row; db keeps this method's own handle for the final close.
					getCollectionNew(collect);
					iEntry.setCollection(collect);
					iEntry.setReceivedAmount(c.getDouble(1));
					iEntry.setCashAmount(c.getDouble(2));
					iEntry.setChequeAmount(c.getDouble(3));
					iEntry.setMode(c.getString(4));
					
					iEntry.setBankname(c.getString(5));
					iEntry.setBranchname(c.getString(6));
					iEntry.setChequeDate(c.getString(7));
					iEntry.setRemarks(c.getString(8));
					iEntry.setRep(c.getString(9));
					try
					{
						iEntry.setRDate(new Date(c.getString(10)));
					}
					catch(Exception e){}
					iEntry.setChequeNo(c.getString(11));
					iEntry.setID(c.getInt(12));
					if(lstEntry==null)
					{
						lstEntry = new ArrayList<CollectionEntry>();
					}
					lstEntry.add(iEntry);
				}while(c.moveToNext());
			}
			c.close();
			db.close();
			Log.i(TAG, "Reterived Collection Entry");
		}
		catch(Exception e)
		{
			Log.i(TAG, "Ex in Collction Entry: " + e.getMessage());
		}
		return lstEntry;
	}
	
	/**
	 * Fills only the header fields, unlike getCollection, so the entry list of the Collection is
	 * not touched.
	 */
	void getCollectionNew(Collection aCollect)
	{
		try
		{
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase("SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String sql="SELECT SDATE,INVOICE_NO,CUSTOMER_NAME,AMOUNT FROM COLLECTIONS WHERE INVOICE_NO='"+ escape(aCollect.getInvoiceNo())+ "'";
			Cursor c = iSmartBookingTrade.myDB.rawQuery(sql, null);
			if(c!=null && c.getCount() > 0)
			{
				c.moveToFirst();
				do
				{
					aCollect.setSDate(new Date(c.getString(0)));
					aCollect.setInvoiceNo(c.getString(1));
					aCollect.setCustomer(c.getString(2));
					aCollect.setAmount(c.getDouble(3));
					
				}while(c.moveToNext());
			}
			c.close();
			iSmartBookingTrade.myDB.close();
			Log.i(TAG, "Reterived Collection");
		}
		catch(Exception e)
		{
			Log.i(TAG, "Ex in Collction: " + e.getMessage());
		}
	}

	/**
	 * Builds a new Collection from each matching header row, ordered by SDATE as text, and keeps
	 * the last one with its entries loaded. It returns null when no row matches. If an exception
	 * occurs, it returns whatever the variable held at that point, which can be the argument
	 * itself.
	 */
	Collection findCollection(Collection collection)
	{
		try
		{
			iSmartBookingTrade.myDB = iSmartBookingTrade.openOrCreateDatabase("SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			SQLiteDatabase db = iSmartBookingTrade.myDB;
			String sql="SELECT SDATE,INVOICE_NO,CUSTOMER_NAME,AMOUNT FROM COLLECTIONS WHERE INVOICE_NO='"+ escape(collection.getInvoiceNo())+ "' ORDER BY SDATE";
			Cursor c = iSmartBookingTrade.myDB.rawQuery(sql, null);
			if(c!=null && c.getCount() > 0)
			{
				c.moveToFirst();
				do
				{
					collection = new Collection();
					collection.setSDate(new Date(c.getString(0)));
					collection.setInvoiceNo(c.getString(1));
					collection.setCustomer(c.getString(2));
					collection.setAmount(c.getDouble(3));
					getCollectionEntry(collection);
				}while(c.moveToNext());
			}
			else
			{
				collection = null;
			}
			c.close();
			db.close();
			Log.i(TAG, "Reterived Collection");
		}
		catch(Exception e)
		{
			Log.i(TAG, "Ex in Collction by sno: " + e.getMessage());
		}
		return collection;
	}
}
