/*
 * Start-up activity that checks the network, obtains the device id and asks a remote server
 * whether this device is registered before letting the user in. onCreate either shows a
 * connectivity alert or reads the id: on Android M and later through the runtime READ_PHONE_STATE
 * permission flow, on earlier releases directly with getIMSIandIMEI. ImeiCheck sends the id with a
 * Volley request; a reply starting with N opens Invalid, any other reply is parsed into staff
 * records, stored through ssDao and read back to build the extra passed to SmartBooking. The
 * storage permission requests are chained after the phone-state grant, and iIMEI is the state all
 * these steps share.
 */
package bravoro.kvbtraders;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

public class Imeicheck extends Activity {

    /**
     * Request codes passed to requestPermissions and matched in onRequestPermissionsResult; they
     * must stay distinct so the callback can tell the three requests apart.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 0;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;
    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 2;

    int layoutName = 0;
    SQLiteDatabase srDB = null;
    ssDao ssDao = null;
    private ProgressDialog loading;
    /**
     * lstStaff, strStaff, strSingleStaff and strStaffs are overwritten by SplitStaffResponse on
     * every call.
     */
    private List<StaffData> lstStaff = null;
    String[] strStaff = null;
    String[] strSingleStaff = null;
    String strStaffs = "";

    TelephonyManager tManager;
    /**
     * Device id sent to the server; set by doPermissionGrantedStuffs or getIMSIandIMEI and read by
     * ImeiCheck and its response handler, so it must be set before ImeiCheck runs.
     */
    String iIMEI;
    String iIMSI;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // The device counts as offline when Wi-Fi is not connected and mobile data is absent or
        // not connected; in that case only the alert is shown and nothing else in onCreate runs.
        if (!mWifi.isConnected() && (mMobile == null || !mMobile.isConnected())) {

            ShowAlert();
        } else {
            // The DAO is created only on the online path, which is the only path that reaches
            // ImeiCheck and the response handler that use it.
            ssDao = new ssDao(this);

            tManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

            int currentapiVersion = android.os.Build.VERSION.SDK_INT;


            Log.i("Device Android Version", Integer.toString(currentapiVersion));
            // This dialog is dismissed at the end of onCreate, right after the permission request
            // or the network request has been started, not when its result arrives; ImeiCheck
            // shows its own loading dialog for the wait.
            ProgressDialog fetching = ProgressDialog.show(Imeicheck.this, "Fetching Device Info...", "Please Wait...", false, false);
            // From API 23 (M) READ_PHONE_STATE must be granted at runtime, so the id is read only
            // after CheckReadPhoneState or its callback confirms the grant; on earlier releases
            // the install-time grant lets the id be read at once.
            if (currentapiVersion >= android.os.Build.VERSION_CODES.M) {

                CheckReadPhoneState();

                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                // The id must be read first because ImeiCheck puts it in the query string.
                getIMSIandIMEI();
                ImeiCheck();

            }
            fetching.dismiss();
        }
    }

    /**
     * Moves on to the write check only when read access is already granted; otherwise
     * onRequestPermissionsResult continues the chain after the user answers.
     */
    public void CheckReadStorage() {


        int readexternalstorage_permission_grant = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        if ( readexternalstorage_permission_grant!= PackageManager.PERMISSION_GRANTED)
        {
            requestReadStoragePermission();
        }
        else
        {
            CheckWriteStorage();
        }
    }

    /**
     * Last link of the permission chain: nothing further runs when write access is already
     * granted.
     */
    public void CheckWriteStorage() {

        int writeexternalstorage_permission_grant = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (writeexternalstorage_permission_grant!= PackageManager.PERMISSION_GRANTED)
        {
            requestWriteStoragePermission();
        }
    }

    /**
     * Entry point on API 23 and later. When the permission is already granted it reads the id,
     * starts the server check and then the storage chain, in that order; otherwise the same three
     * calls run from onRequestPermissionsResult once the user grants it.
     */
    public void CheckReadPhoneState()
    {

        int readphonestate_permission_grant = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);

        if (readphonestate_permission_grant!= PackageManager.PERMISSION_GRANTED)
        {
            requestReadPhoneStatePermission();
        }
        else
        {
            doPermissionGrantedStuffs();
            ImeiCheck();
            CheckReadStorage();
        }
    }

    /**
     * Both branches make the same single-permission request with this request code; the answer
     * arrives in onRequestPermissionsResult.
     */
    private void requestReadStoragePermission()
    {
        if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE))
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE );

        } else
            {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

        }
    }

    private void requestWriteStoragePermission()
    {
        if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE );

        } else
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        }
    }

    private void requestReadPhoneStatePermission()
    {
        if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE))
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},MY_PERMISSIONS_REQUEST_READ_PHONE_STATE );

        } else {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
        }
    }

    /**
     * Each request code has its own if block, and a result counts as granted only when exactly one
     * permission was asked for and it was granted. On a denial it shows an alert and then launches
     * the home screen, which sends the user out of the app without finishing this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE)
        {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                // Reads the device id again, then continues the storage chain with the write
                // check.
                doPermissionGrantedStuffs();
                CheckWriteStorage();
            }
            else
            {
                alertAlert("Denied Permission For Read External Storage..");
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        }

        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE)
        {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                doPermissionGrantedStuffs();

            }
            else
            {
                alertAlert("Denied Permission for Write External Storage..");
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        }

        if (requestCode == MY_PERMISSIONS_REQUEST_READ_PHONE_STATE)
        {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                // Same order as the already-granted path in CheckReadPhoneState: the id first
                // because ImeiCheck sends it, then the server check, then the storage chain.
                doPermissionGrantedStuffs();
                ImeiCheck();
                CheckReadStorage();
            }
            else
            {
                alertAlert("Cant get IMEI..");
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        }

    }

    /**
     * The OK button's listener is empty, so a click only closes the dialog.
     */
    private void alertAlert(String msg)
    {
        new AlertDialog.Builder(this)
                .setTitle("Permission Request")
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog,int which)
                    {

                    }
                })
                .setIcon(R.drawable.warning).show();

    }

    /**
     * Reads the raw device id without the letter-to-digit mapping done in getIMSIandIMEI, so on
     * API 23 and later the id is sent exactly as the platform returns it.
     */
    public void doPermissionGrantedStuffs()
    {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        iIMEI = tm.getDeviceId();
    }

    /**
     * Not cancelable, so the only way out is the OK button, which opens the Wi-Fi settings screen;
     * nothing in this activity runs the check again afterwards.
     */
    protected void ShowAlert()
    {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Connectivity Error");
        alertDialog.setMessage("Cannot Communicate with the server, Please check your internet connection.");
        alertDialog.setCancelable(false);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            }
        });
        alertDialog.setIcon(R.drawable.warning);
        alertDialog.show();
    }




    /**
     * Parses the server reply: records are separated by "&&" and fields by "$-$", and any record
     * without exactly seven fields is skipped. For example "A$-$B$-$R$-$I$-$E$-$P$-$S" gives one
     * StaffData with Cname A, Oname B, route R, imei I, email E, phone P and serial S.
     */
    void SplitStaffResponse(String aResponse)
    {

        try
        {
            ArrayList<StaffData> lstStaffs = new ArrayList<StaffData>();
            Log.i("Inside Staff Response",iIMEI);
            // split always returns at least one element, so an empty reply becomes a single empty
            // record, which the seven-field check then skips.
            strStaff = aResponse.split("&&");
            if (strStaff != null && strStaff.length > 0)
            {

                for (int i = 0; i < strStaff.length; i++)
                {
                    strStaffs = strStaff[i].trim();

                    // fields are separated by "$-$"
                    strSingleStaff = strStaffs.split("\\$-\\$");
                    // split drops trailing empty strings, so a record whose last field is empty
                    // yields only six parts and is skipped.
                    if (strSingleStaff != null && strSingleStaff.length == 7)
                    {

                        StaffData sd = new StaffData();
                        sd.setCname(strSingleStaff[0]);
                        sd.setOname(strSingleStaff[1]);
                        sd.setRoute(strSingleStaff[2]);
                        sd.setImei(strSingleStaff[3]);
                        sd.setEmail(strSingleStaff[4]);
                        sd.setPhone(strSingleStaff[5]);
                        sd.setSerial(strSingleStaff[6]);

                        lstStaffs.add(sd);
                        // lstStaff points at the same list being filled, so after the loop it
                        // holds every accepted record.
                        lstStaff= lstStaffs;
                        Log.i("", "\nData stored in salesman : " + sd);

                        // The delete is issued before every add, not once before the loop.
                        ssDao.DeleteAllStaffData();
                        ssDao.AddStaffData(sd);
                    }
                }
            }

        } catch (Exception e)
        {
            System.out.print("lstStaff: " + e.getMessage());
        }
    }

    /**
     * Shows a blocking progress dialog, then queues a GET request carrying action=chkimei and the
     * device id; both the success and the error callback dismiss the dialog. Volley delivers these
     * callbacks on the main thread, so they can start activities directly.
     */
    public void ImeiCheck() {

        try {
            loading = ProgressDialog.show(Imeicheck.this, "Please wait...", "Fetching IMEI...", false, false);

            String url = "https://sales-server.example/connect.php";
            String conString = "action=chkimei";
            // Example: with id 123 the query becomes action=chkimei&&imei_no=123; afterwards only
            // spaces are encoded, as %20, and no other character is escaped.
            conString = url + "?" + conString + "&&" + "imei_no=" + iIMEI;
            conString = conString.replace(" ", "%20");
            Log.i("IMEI Check_URL1: ", conString);

            StringRequest stringRequest = new StringRequest(conString, new Response.Listener<String>() {
                @Override
                public void onResponse(String response)
                {
                    Log.i("IMEI Check_URL2: ", response);
                    // Any reply starting with an upper-case N counts as an unregistered device;
                    // anything else, even an empty body, is treated as staff data.
                    if (response.startsWith("N")) {

                        Toast.makeText(getBaseContext(), "Invalid Device", Toast.LENGTH_LONG).show();
                        Intent invalidIntent = new Intent(Imeicheck.this,Invalid.class);
                        invalidIntent.putExtra("keyf1",iIMEI);
                        startActivity(invalidIntent);
                    }
                    else {

                        SplitStaffResponse(response);


                        // These lookups run after SplitStaffResponse has stored the parsed
                        // records, so they read this reply's data.
                        String Sname= ssDao.getStaffByCustomer(iIMEI);
                        String Rname= ssDao.getStaffByRoute(iIMEI);
                        String Oname= ssDao.getStaffByOutlet(iIMEI);
                        String SerialNo= ssDao.getStaffBySerial(iIMEI);

                        // The four values are joined with "&&&&" into the single key1 extra, so
                        // the receiver must split on that separator and expect this order.
                        String concatfinal = Sname + "&&&&" + Rname + "&&&&" + Oname+ "&&&&" + SerialNo;
                        Log.i("Concatinated String : ", concatfinal);

                          Intent bookingIntent = new Intent(Imeicheck.this, SmartBooking.class);

                        bookingIntent.putExtra("key1", concatfinal);

                        startActivity(bookingIntent);

                    }

                    loading.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getBaseContext(), "Slow Internet Connection..", Toast.LENGTH_LONG).show();
                    loading.dismiss();

                }
            });

            // A new request queue is built on every call.
            RequestQueue requestQueue = Volley.newRequestQueue(Imeicheck.this);
            requestQueue.add(stringRequest);
        }
        catch (Exception e) {
            Log.i("", "\nException in IMEI Check: " + e.getMessage());
        }
    }

    /**
     * Path for releases before M: reads the device id and subscriber id directly, with no runtime
     * permission check. The progress dialog is shown and dismissed within this one call on the
     * main thread.
     */
    void getIMSIandIMEI()
    {

        ProgressDialog progress = new ProgressDialog(this);
        progress.setTitle("Checking Server");
        progress.setMessage("Wait while loading...");
        progress.show();
        // map hex letters in the device id to digits
        iIMEI = tManager.getDeviceId();
        if (iIMEI != null)
        {
            // Example: an id ending in "0A1F" becomes "0116"; only upper-case A to F are replaced.
            iIMEI = iIMEI.replaceAll("A", "1");
            iIMEI = iIMEI.replaceAll("B", "2");
            iIMEI = iIMEI.replaceAll("C", "3");
            iIMEI = iIMEI.replaceAll("D", "4");
            iIMEI = iIMEI.replaceAll("E", "5");
            iIMEI = iIMEI.replaceAll("F", "6");
        }

        iIMSI = tManager.getSubscriberId();

        progress.dismiss();

    }

}
