/*
 * Starts the app through AppDriver and follows the chain of activities it opens, reading each next
 * one with driver.next(). Activities finished on the way are asserted with isFinishing. The tests
 * that probe the EUA server pass the configured eua.address to launch, while the others pass an
 * empty one. AppManager's enabled flag and StandIn's euaAnswers are static and shared, so each
 * test that changes one of them sets it first or restores it afterwards.
 */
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
import android.view.View;
import android.widget.TextView;

import com.huawei.airpresence.R;
import com.huawei.airpresence.app.AppManager;
import com.huawei.airpresence.config.AppConfig;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;

/**
 * The app's start, from the manifest's launcher activity through the splash, against the stand-in
 * (stubs/standin.properties): the privacy statement on a first start, the main screen after it and
 * on later starts, and the splash's probe of the projection-code (EUA) server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final AppDriver driver = new AppDriver();

    private final Application app = driver.app;

    @After
    public void tearDown() throws Exception {
        driver.finish();
    }

    /**
     * The main screen counts as shown when it is live and both the scan image and the connect-code
     * field are visible.
     */
    private static void assertMainScreen(Activity screen) {
        assertTrue(screen instanceof AirPresenceMainActivity);
        assertFalse(screen.isFinishing());
        assertTrue(screen.findViewById(R.id.air_presence_scan_img_stable).isShown());
        assertTrue(screen.findViewById(R.id.air_presence_connectcode_edit_text).isShown());
    }

    @Test
    public void firstStartShowsThePrivacyStatementAndAcceptingItOpensTheMainScreen() throws Exception {
        // On a first start, both the launcher activity and the next screen finish before the
        // privacy statement appears.
        assertTrue(driver.launch("", true).isFinishing());
        assertTrue(driver.next().isFinishing());
        Activity privacy = driver.next();
        assertTrue(privacy instanceof AirPresencePrivacyStateActivity);
        // Both storage permissions are granted up front, so accepting goes straight on to the main
        // screen instead of asking for them.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        View agree = privacy.findViewById(R.id.air_presence_privacy_statement_check_box);
        View accept = privacy.findViewById(R.id.air_presence_privacy_statement_btn);
        // Continue accepts only while the box is ticked
        driver.click(accept);
        driver.click(agree);
        driver.click(agree);
        driver.click(accept);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Only after a single tick does accepting open the main screen, and nothing else is
        // started along with it.
        driver.click(agree);
        driver.click(accept);
        assertMainScreen(driver.next());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void refusingStoragePermissionOffersToExit() throws Exception {
        Activity privacy = driver.start(new Intent(app, AirPresencePrivacyStateActivity.class));
        driver.click(privacy.findViewById(R.id.air_presence_privacy_statement_check_box));
        driver.click(privacy.findViewById(R.id.air_presence_privacy_statement_btn));
        // Accepting asks for storage permission with request code 1, and the denial below is
        // answered under that same code.
        assertEquals(1, shadowOf(privacy).getLastRequestedPermission().requestCode);
        privacy.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED,
            PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView exit = dialog.findViewById(R.id.air_presence_dialog_btn_neutrally);
        assertTrue(exit.isShown());
        assertEquals(privacy.getString(R.string.permission_exit_btn), exit.getText().toString());
        // Refusal only offers an exit in a dialog; the privacy screen itself stays open.
        assertFalse(privacy.isFinishing());
    }

    @Test
    public void laterStartGoesFromTheSplashStraightToTheMainScreen() throws Exception {
        assertTrue(driver.launch("", false).isFinishing());
        assertMainScreen(driver.next());
    }

    @Test
    public void splashOpensTheMainScreenAfterTheEuaServersAnswer() throws Exception {
        // Resetting the flag first shows that it is the server's answer that sets it to true
        // again.
        AppManager.getInstance().enabled = false;
        assertTrue(driver.launch(AppDriver.setting("eua.address"), false).isFinishing());
        assertTrue(AppManager.getInstance().enabled);
        assertMainScreen(driver.next());
    }

    @Test
    public void splashOpensTheMainScreenAfterItsTimeoutWhenTheEuaServerDoesNotAnswer() throws Exception {
        StandIn.euaAnswers(false);
        try {
            Activity splash = driver.launch(AppDriver.setting("eua.address"), false);
            // At 29 seconds the splash is still waiting; one more second reaches its 30-second
            // timeout, and only then does it finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
            assertFalse(splash.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(splash.isFinishing());
            // With no answer, the flag stays false.
            assertFalse(AppManager.getInstance().enabled);
        } finally {
            // Restored in finally, because StandIn's answer setting is shared with the tests that
            // run afterwards.
            StandIn.euaAnswers(true);
        }
        assertMainScreen(driver.next());
    }
}
