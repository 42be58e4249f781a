package com.huawei.airpresence.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.huawei.airpresence.R;
import com.huawei.airpresence.app.AppManager;
import com.huawei.airpresence.config.AppConfig;

import java.io.FileInputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;

/**
 * The app's start, from the manifest's launcher activity through the splash, against the stand-in
 * (stubs/standin.properties): the privacy statement on a first start, the main screen after it and
 * on later starts, and the splash's probe of the projection-code (EUA) server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    private void settle() throws InterruptedException {
        StandIn.awaitIdle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity start(Intent intent) throws Exception {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        screens.add(screen);
        settle();
        return screen.get();
    }

    /** Starts the app with this EUA address, on a first or a later start. */
    private Activity launch(String euaAddress, boolean firstStart) throws Exception {
        AppConfig.getInstance().setEuaAddress(euaAddress);
        app.getSharedPreferences("firstInstallApp", 0).edit().putBoolean("firstInstall", firstStart).commit();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The screen the last one started. */
    private Activity next() throws Exception {
        return start(shadowOf(app).getNextStartedActivity());
    }

    private static void assertMainScreen(Activity screen) {
        assertTrue(screen instanceof AirPresenceMainActivity);
        assertFalse(screen.isFinishing());
        assertTrue(screen.findViewById(R.id.air_presence_scan_img_stable).isShown());
        assertTrue(screen.findViewById(R.id.air_presence_connectcode_edit_text).isShown());
    }

    private static String standInEuaAddress() throws Exception {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(System.getProperty("airpresence.standin"))) {
            settings.load(in);
        }
        return settings.getProperty("eua.address");
    }

    @Test
    public void firstStartShowsThePrivacyStatementAndAcceptingItOpensTheMainScreen() throws Exception {
        assertTrue(launch("", true).isFinishing());
        assertTrue(next().isFinishing());
        Activity privacy = next();
        assertTrue(privacy instanceof AirPresencePrivacyStateActivity);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        privacy.findViewById(R.id.air_presence_privacy_statement_check_box).performClick();
        settle();
        privacy.findViewById(R.id.air_presence_privacy_statement_btn).performClick();
        assertMainScreen(next());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void refusingStoragePermissionOffersToExit() throws Exception {
        Activity privacy = start(new Intent(app, AirPresencePrivacyStateActivity.class));
        privacy.findViewById(R.id.air_presence_privacy_statement_check_box).performClick();
        settle();
        privacy.findViewById(R.id.air_presence_privacy_statement_btn).performClick();
        assertEquals(1, shadowOf(privacy).getLastRequestedPermission().requestCode);
        privacy.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED,
            PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView exit = dialog.findViewById(R.id.air_presence_dialog_btn_neutrally);
        assertTrue(exit.isShown());
        assertEquals(privacy.getString(R.string.permission_exit_btn), exit.getText().toString());
        assertFalse(privacy.isFinishing());
    }

    @Test
    public void laterStartGoesFromTheSplashStraightToTheMainScreen() throws Exception {
        assertTrue(launch("", false).isFinishing());
        assertMainScreen(next());
    }

    @Test
    public void splashOpensTheMainScreenAfterTheEuaServersAnswer() throws Exception {
        AppManager.getInstance().enabled = false;
        assertTrue(launch(standInEuaAddress(), false).isFinishing());
        assertTrue(AppManager.getInstance().enabled);
        assertMainScreen(next());
    }

    @Test
    public void splashOpensTheMainScreenAfterItsTimeoutWhenTheEuaServerDoesNotAnswer() throws Exception {
        StandIn.euaAnswers(false);
        try {
            Activity splash = launch(standInEuaAddress(), false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
            assertFalse(splash.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(splash.isFinishing());
            assertFalse(AppManager.getInstance().enabled);
        } finally {
            StandIn.euaAnswers(true);
        }
        assertMainScreen(next());
    }
}
