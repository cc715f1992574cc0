/*
 * Keeps staff and device records in the local SQLite database SmartBookingDBTrade, table
 * StaffData, opened through the Imeicheck context. The constructor creates the table, so it must
 * run before any other call. Every method opens the database, stores the handle in the shared
 * iImeicheck.srDB field, runs one statement and closes it again. Lookups take an IMEI and return
 * one column's value. Exceptions are caught and logged, so callers get null, a possibly empty list
 * or unchanged state instead of an error.
 */
package bravoro.kvbtraders;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ssDao {
	/**
	 * Supplies the Context used to open the database and holds the shared srDB handle, which each
	 * method overwrites and closes.
	 */
	Imeicheck iImeicheck = null;
	/**
	 * Replaced by a new list on each GetAllStaffDatas call, and that same object is returned to
	 * the caller.
	 */
	private List<StaffData> lstStaff = null;
	/**
	 * Set only by GetStaffDummy, to column 0 (CNAME) of the last row read, or to empty when the
	 * table has no rows.
	 */
	public String iStaff = "";
	private static final String TAG = "Staff Data";

	/**
	 * Any exception while creating the table is caught without logging, so a failure here only
	 * shows up later as logged query errors.
	 */
	ssDao(Imeicheck aImeicheck) {
		Log.i(TAG, "Check staff 1");
		iImeicheck = aImeicheck;
		String iQ = "";
		try {
			Log.i(TAG, "Check Staff 2");
			iImeicheck.srDB = iImeicheck
					.openOrCreateDatabase("SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			iQ = "CREATE TABLE IF NOT EXISTS StaffData(CNAME VARCHAR(50),ONAME VARCHAR(50),ROUTE VARCHAR(50), IMEI VARCHAR(18),PHONE VARCHAR(15),EMAIL VARCHAR(50),SERIAL VARCHAR(50));";
			iImeicheck.srDB.execSQL(iQ);
			// The database is closed right away, so every later method has to reopen it itself.
			iImeicheck.srDB.close();
		} catch (Exception e) {
		}
	}

	void AddStaffData(StaffData aStaffData) {
		String iQuery = "";
		try {

			iImeicheck.srDB = iImeicheck
					.openOrCreateDatabase("SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			iQuery = "INSERT INTO StaffData (CNAME,ONAME,ROUTE,IMEI,PHONE,EMAIL,SERIAL) VALUES (?,?,?,?,?,?,?)";

			// Bind arguments follow the column-list order, so the getter order below must stay
			// CNAME, ONAME, ROUTE, IMEI, PHONE, EMAIL, SERIAL.
			iImeicheck.srDB.execSQL(iQuery, new Object[] {
					aStaffData.getCname(),
					aStaffData.getOname(),
					aStaffData.getRoute(),
					aStaffData.getImei(),
					aStaffData.getPhone(),
					aStaffData.getEmail(),
					aStaffData.getSerial() });
			iImeicheck.srDB.close();
			// These logs run only after the insert and close succeed; on an exception, only the
			// error message is logged.
			Log.i("Response", aStaffData.getCname() + " Inserted");
			Log.i("Response", aStaffData.getOname() + " Inserted");
			Log.i("Response", aStaffData.getImei() + " Inserted");
			Log.i("Response", aStaffData.getRoute() + " Inserted");
			Log.i("Response", aStaffData.getPhone() + " Inserted");
			Log.i("Response", aStaffData.getEmail() + " Inserted");
			Log.i("Response", aStaffData.getSerial() + " Inserted");

		} catch (Exception e) {
			Log.i(TAG, "Ex in Add StaffData: " + e.getMessage());
		}
	}

	List<StaffData> GetAllStaffDatas() {
		// A new list is made before the query, so a failure mid-read still returns whatever rows
		// were added before it.
		lstStaff = new ArrayList<StaffData>();
		String iQuery = "";
		try {
			iImeicheck.srDB = iImeicheck
					.openOrCreateDatabase("SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			iQuery = "SELECT CNAME,ONAME,ROUTE,IMEI,PHONE,EMAIL,SERIAL FROM StaffData ORDER BY CNAME";
			Cursor c = iImeicheck.srDB.rawQuery(iQuery, null);

			// The count check guards the do-while, which reads the first row before testing
			// moveToNext; an empty table skips straight to close.
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				do {
					StaffData sd = new StaffData();
					sd.setCname(c.getString(0));
					sd.setOname(c.getString(1));
					sd.setRoute(c.getString(2));
					sd.setImei(c.getString(3));
					sd.setPhone(c.getString(4));
					sd.setEmail(c.getString(5));
					sd.setSerial(c.getString(6));
					lstStaff.add(sd);

				} while (c.moveToNext());
				Log.i(TAG, "Retrived All StaffDatas: " + lstStaff.size());
			

			}
			c.close();

			iImeicheck.srDB.close();
		} catch (Exception e) {
			Log.i(TAG, "Ex in Get All StaffData: " + e.getMessage());
		}
		return lstStaff;

	}

	/**
	 * Returns the CNAME for the given IMEI. With several matches the loop keeps overwriting, so
	 * the alphabetically last name wins: rows Anil and Babu give Babu. No match or an exception
	 * gives null.
	 */
	String getStaffByCustomer(String IMEI) {
		String fCustomer = null;
		try {
			String iQuery = "";

			iImeicheck.srDB = iImeicheck
					.openOrCreateDatabase("SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			iQuery = "SELECT DISTINCT CNAME FROM StaffData WHERE IMEI = ? ORDER BY CNAME";
			
			Cursor c = iImeicheck.srDB.rawQuery(iQuery, new String[] { IMEI });
			Log.i(TAG, "SQL: " +iQuery);

			if (c != null && c.getCount() > 0) {

				c.moveToFirst();
				do {

					Log.i(TAG, "Salesman : " + c.getString(0));
					fCustomer = c.getString(0);

				} while (c.moveToNext());

			}
			c.close();
			Log.i(TAG, "Salesman Name: " + fCustomer);
			iImeicheck.srDB.close();
		} catch (Exception e) {
			Log.i(TAG,"Ex in getting Salesman name with Imei: " + e.getMessage());

		}
		return fCustomer;
	}
	
	/**
	 * Same pattern on ROUTE: the last distinct route in ascending order is returned, or null if
	 * there is no match or an error.
	 */
	String getStaffByRoute(String IMEI) {
		String fRoute = null;
		try {
			String iQuery = "";

			iImeicheck.srDB = iImeicheck
					.openOrCreateDatabase("SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			iQuery = "SELECT DISTINCT ROUTE FROM StaffData WHERE IMEI = ? ORDER BY ROUTE";
			
			Cursor c = iImeicheck.srDB.rawQuery(iQuery, new String[] { IMEI });
			Log.i(TAG, "SQL: " +iQuery);

			if (c != null && c.getCount() > 0) {

				c.moveToFirst();
				do {

					Log.i(TAG, "Route : " + c.getString(0));
					fRoute = c.getString(0);

				} while (c.moveToNext());

			}
			c.close();
			Log.i(TAG, "Route Name: " + fRoute);
			iImeicheck.srDB.close();
		} catch (Exception e) {
			Log.i(TAG,"Ex in getting Route with Imei: " + e.getMessage());

		}
		return fRoute;
	}
	
	
	
	/**
	 * Same pattern on ONAME: the alphabetically last outlet name for the IMEI, or null.
	 */
	String getStaffByOutlet(String IMEI) {
		String fOutlet = null;
		try {
			String iQuery = "";

			iImeicheck.srDB = iImeicheck
					.openOrCreateDatabase("SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			iQuery = "SELECT DISTINCT ONAME FROM StaffData WHERE IMEI = ? ORDER BY ONAME";
			
			Cursor c = iImeicheck.srDB.rawQuery(iQuery, new String[] { IMEI });
			Log.i(TAG, "SQL: " +iQuery);

			if (c != null && c.getCount() > 0) {

				c.moveToFirst();
				do {

					Log.i(TAG, "Outlet : " + c.getString(0));
					fOutlet = c.getString(0);

				} while (c.moveToNext());

			}
			c.close();
			Log.i(TAG, "Outlet Name: " + fOutlet);
			iImeicheck.srDB.close();
		} catch (Exception e) {
			Log.i(TAG,"Ex in getting Outlet name with Imei: " + e.getMessage());

		}
		return fOutlet;
	}
	
	
	/**
	 * Same pattern on SERIAL: the last serial in ascending order for the IMEI, or null.
	 */
	String getStaffBySerial(String IMEI) {
		String fSerial = null;
		try {
			String iQuery = "";

			iImeicheck.srDB = iImeicheck
					.openOrCreateDatabase("SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			iQuery = "SELECT DISTINCT SERIAL FROM StaffData WHERE IMEI = ? ORDER BY SERIAL";
			
			Cursor c = iImeicheck.srDB.rawQuery(iQuery, new String[] { IMEI });
			Log.i(TAG, "SQL: " +iQuery);

			if (c != null && c.getCount() > 0) {

				c.moveToFirst();
				do {

					Log.i(TAG, "SERIAL : " + c.getString(0));
					fSerial = c.getString(0);

				} while (c.moveToNext());

			}
			c.close();
			Log.i(TAG, "Outlet Name: " + fSerial);
			iImeicheck.srDB.close();
		} catch (Exception e) {
			Log.i(TAG,"Ex in getting Serial with Imei: " + e.getMessage());

		}
		return fSerial;
	}

	/**
	 * Reads every row only to leave iStaff holding column 0 of the last one; with no ORDER BY,
	 * which row comes last is up to SQLite.
	 */
	void GetStaffDummy() {
		try {
			iImeicheck.srDB = iImeicheck
					.openOrCreateDatabase("SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String iQ = "SELECT * FROM StaffData";
			Cursor c = iImeicheck.srDB.rawQuery(iQ, null);
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				do {
					iStaff = c.getString(0);
				} while (c.moveToNext());
			} else {
				iStaff = "";
			}
			c.close();
			iImeicheck.srDB.close();
			Log.i(TAG, "Reterived All Staff Dummy");
		} catch (Exception e) {
			Log.i(TAG, "Ex in StaffDummy : " + e.getMessage());
		}
	}

	/**
	 * Removes all rows but keeps the table, so AddStaffData can be called next without the
	 * constructor running again.
	 */
	void DeleteAllStaffData() {
		try {
			iImeicheck.srDB = iImeicheck
					.openOrCreateDatabase("SmartBookingDBTrade", Context.MODE_PRIVATE, null);
			String iQ = "DELETE FROM StaffData";
			iImeicheck.srDB.execSQL(iQ);
			iImeicheck.srDB.close();
			Log.i(TAG, "Deleted all StaffData");

		} catch (Exception e) {
			Log.i(TAG, "Ex in Delete All StaffData: " + e.getMessage());
		}
	}

}
