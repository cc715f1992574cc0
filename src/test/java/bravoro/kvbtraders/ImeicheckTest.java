package bravoro.kvbtraders;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import stubs.SalesServer;

@RunWith(RobolectricTestRunner.class)
public class ImeicheckTest {

    static final String ROW = "Ravi$-$Main Outlet$-$North$-$111$-$ravi@kvb.example$-$98$-$S1";

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    ServerSocket server;

    @Before
    public void startSalesServer() throws Exception {
        Path staff = tmp.newFile("staff.txt").toPath();
        Files.write(staff, List.of(ROW, "Anil$-$Town Outlet$-$South$-$222$-$anil@kvb.example$-$99$-$S2"));
        server = SalesServer.start(staff, 0);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getLocalPort()));
    }

    @After
    public void stopSalesServer() throws Exception {
        server.close();
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    @Test
    public void noNetworkShowsConnectivityAlertLeadingToWifiSettings() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        Imeicheck activity = Launch.start("111", Launch.PERMISSIONS);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Connectivity Error", shadowOf(alert).getTitle());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void phoneStatePermissionIsRequestedAndItsAnswerHandled() throws Exception {
        Imeicheck activity = Launch.start("111", READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        assertEquals(READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity).clearNextStartedActivities();

        activity.onRequestPermissionsResult(2, new String[] {READ_PHONE_STATE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Request", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(Intent.CATEGORY_HOME, shadowOf(activity).getNextStartedActivity().getCategories().iterator().next());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE);
        activity.onRequestPermissionsResult(2, new String[] {READ_PHONE_STATE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(SmartBooking.class.getName(), Launch.await(activity).getComponent().getClassName());
    }

    @Test
    public void firstLaunchAsksForOnePermissionAtATimeAndSendsNobodyHome() throws Exception {
        Imeicheck activity = Launch.start("111");
        for (String permission : Launch.PERMISSIONS) {
            Intent ask = shadowOf(activity).getNextStartedActivity();
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
            assertEquals(permission, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
            shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] {permission})
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {PackageManager.PERMISSION_GRANTED}));
        }
        assertEquals(SmartBooking.class.getName(), Launch.await(activity).getComponent().getClassName());
    }

    @Test
    public void registeredDeviceOpensSmartBookingWithStaffDetails() throws Exception {
        Imeicheck activity = Launch.start("111", Launch.PERMISSIONS);
        Intent next = Launch.await(activity);
        assertEquals(SmartBooking.class.getName(), next.getComponent().getClassName());
        assertEquals("Ravi&&&&North&&&&Main Outlet&&&&S1", next.getStringExtra("key1"));
        List<StaffData> staff = activity.ssDao.GetAllStaffDatas();
        assertEquals(1, staff.size());
        assertEquals("ravi@kvb.example", staff.get(0).getEmail());
        assertEquals("98", staff.get(0).getPhone());
    }

    @Test
    public void unregisteredDeviceOpensInvalidScreenWithItsId() throws Exception {
        Intent next = Launch.await(Launch.start("333", Launch.PERMISSIONS));
        assertEquals("Invalid Device", ShadowToast.getTextOfLatestToast());
        assertEquals("333", next.getStringExtra("keyf1"));
        Invalid invalid = Robolectric.buildActivity(Invalid.class, next).setup().get();
        assertEquals("Invalid Device: 333", ((TextView) shadowOf(invalid).getContentView()).getText().toString());
    }

    @Test
    public void serverDownShowsSlowConnectionToastAndLeavesNoSpinner() throws Exception {
        server.close();
        assertNull(Launch.await(Launch.start("111", Launch.PERMISSIONS)));
        assertEquals("Slow Internet Connection..", ShadowToast.getTextOfLatestToast());
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shadowOf(shown).getTitle() + " still shows", shown.isShowing());
        }
    }

    @Test
    public void preMarshmallowPathMapsHexLettersToDigits() {
        Imeicheck activity = Launch.start("A1B2C3D4E5F6", Launch.PERMISSIONS);
        activity.getIMSIandIMEI();
        assertEquals("112233445566", activity.iIMEI);
    }

    @Test
    public void staffRecordsAreStoredLookedUpAndDeleted() {
        ssDao dao = new ssDao(Robolectric.buildActivity(Imeicheck.class).get());
        for (String[] s : new String[][] {{"Zed", "O2", "R2", "9"}, {"Bob", "O1", "R1", "9"}, {"Amy", "O3", "R3", "8"}}) {
            StaffData sd = new StaffData();
            sd.setCname(s[0]);
            sd.setOname(s[1]);
            sd.setRoute(s[2]);
            sd.setImei(s[3]);
            sd.setSerial("S" + s[0]);
            dao.AddStaffData(sd);
        }
        List<StaffData> all = dao.GetAllStaffDatas();
        assertEquals("Amy", all.get(0).getCname());
        assertEquals("Zed", all.get(2).getCname());
        assertEquals("Zed", dao.getStaffByCustomer("9"));
        assertEquals("R2", dao.getStaffByRoute("9"));
        assertEquals("O2", dao.getStaffByOutlet("9"));
        assertEquals("SZed", dao.getStaffBySerial("9"));
        assertNull(dao.getStaffByCustomer("7"));
        assertNull(dao.getStaffByRoute("7"));
        dao.GetStaffDummy();
        assertEquals("Amy", dao.iStaff);
        dao.DeleteAllStaffData();
        assertEquals(0, dao.GetAllStaffDatas().size());
        dao.GetStaffDummy();
        assertEquals("", dao.iStaff);
    }
}
