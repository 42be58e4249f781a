/*
 * Walks the app's start-up chain screen by screen under Robolectric. It resolves the launcher
 * intent, then builds and sets up each activity the current intent names. For each one it lets
 * pending work settle, renders the window to a PNG and handles the privacy screen if shown. It
 * then follows the next started activity until a live main screen is reached.
 */
package com.huawei.airpresence;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.huawei.airpresence.activitys.AirPresenceMainActivity;
import com.huawei.airpresence.activitys.AirPresencePrivacyStateActivity;
import com.huawei.airpresence.activitys.AppDriver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

/**
 * Starts the app as Android does, from the manifest's launcher activity, with the stand-in's
 * settings, and follows it through the splash (on a first start also the privacy statement,
 * ticked and accepted by taps, with storage granted) to the main screen, writing a PNG of each
 * screen it shows into the folder the system property airpresence.start names. Not one of the tests (its name does not
 * end in Test): run it with mvn -B -q test -Dtest=AppStart -Dairpresence.start=target/screens
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        File folder = new File(System.getProperty("airpresence.start", "target/screens"));
        // Creates the output folder and any parents; an existing folder is left as it is.
        folder.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // shown numbers the images in order; for example, the first screen is written as 1-<simple
        // class name>.png. The loop ends once next becomes null.
        for (int shown = 1; next != null; shown++) {
            // Loads the activity class from the intent's component name and drives it through its
            // lifecycle with setup(). The intent is passed along so its extras reach the activity.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Waits for StandIn's background work, then drains the main looper so callbacks posted
            // meanwhile run before the screenshot.
            StandIn.awaitIdle();
            shadowOf(Looper.getMainLooper()).idle();
            View window = screen.getWindow().getDecorView();
            // The bitmap matches the laid-out decor view's size; the view draws itself into it,
            // and the quality value 100 is ignored for lossless PNG.
            Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(picture));
            try (OutputStream out = new FileOutputStream(new File(folder,
                    shown + "-" + screen.getClass().getSimpleName() + ".png"))) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Storage is granted before the taps, so anything they trigger sees it granted; the
            // check box is ticked before the accept button is tapped.
            if (screen instanceof AirPresencePrivacyStateActivity) {
                shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                AppDriver.tap(screen.findViewById(R.id.air_presence_privacy_statement_check_box));
                AppDriver.tap(screen.findViewById(R.id.air_presence_privacy_statement_btn));
            }
            // Stops on a main activity that is not finishing; otherwise takes the next activity
            // this screen started, which is null when none was, ending the loop.
            next = screen instanceof AirPresenceMainActivity && !screen.isFinishing() ? null
                    : shadowOf(app).getNextStartedActivity();
        }
    }
}
