package bravoro.kvbtraders;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import stubs.SalesServer;

/**
 * The host's part for the README's start command (mvn -q test -Dtest=Launch -Dimei=...): the
 * plain test run leaves it out. It hands Imeicheck the device id, grants the permissions as the
 * user would on the prompt, trusts the stand-in's certificate as a device would have it installed,
 * waits for the sales server's answer and opens the screen it asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static Imeicheck start(String imei, String... granted) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(imei);
        shadowOf(app).grantPermissions(granted);
        System.setProperty("javax.net.ssl.trustStore", SalesServer.TRUST_STORE);
        System.setProperty("javax.net.ssl.trustStorePassword", SalesServer.PASSWORD);
        return Robolectric.buildActivity(Imeicheck.class).setup().get();
    }

    /** Idles the main looper until Imeicheck starts a screen or shows a toast; the Intent or null. */
    static Intent await(Activity activity) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null || ShadowToast.getLatestToast() != null) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Imeicheck imeicheck = start(System.getProperty("imei", ""), PERMISSIONS);
        Intent next = await(imeicheck);
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        if (alert != null && alert.isShowing()) {
            System.out.println("Alert: " + shadowOf(alert).getTitle() + ": " + shadowOf(alert).getMessage());
        }
        if (next == null) {
            return;
        }
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Opened " + screen.getClass().getSimpleName()
                + (next.hasExtra("key1") ? " with key1=" + next.getStringExtra("key1") : ""));
        if (shadowOf(screen).getContentView() instanceof TextView) {
            System.out.println("Screen shows: " + ((TextView) shadowOf(screen).getContentView()).getText());
        }
    }
}
