/*
 * Inflates the app's layouts into a plain Activity and checks that the custom views are there and
 * that their animations restart properly. Every layout goes through inflate, which returns the
 * FrameLayout parent, so findViewById searches the whole inflated tree. Animation time is moved
 * forward by idling the main looper for a set duration.
 */
package com.huawei.airpresence.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.airpresence.R;
import com.huawei.airpresence.qrCode.view.AirViewfinderView;
import com.huawei.airpresence.util.SlideAnimationUtil;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {
    /**
     * A plain Activity under a plain Application gives layouts a context without running the app's
     * own start.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private View inflate(int layout) {
        FrameLayout parent = new FrameLayout(activity);
        // Attaching to the parent, with attach set to true, lets layout parameters resolve the way
        // they would in a real container.
        LayoutInflater.from(activity).inflate(layout, parent, true);
        return parent;
    }

    /** Every layout inflates, and the views the code casts are of the types it casts them to. */
    @Test
    public void layoutsInflateWithTheirCustomViews() throws Exception {
        // Every field of R.layout is inflated by reflection, so any layout that fails to inflate
        // throws and fails the test.
        for (Field layout : R.layout.class.getFields()) {
            inflate(layout.getInt(null));
        }
        View main = inflate(R.layout.air_presence_activity_main);
        assertTrue(main.findViewById(R.id.air_presence_viewfinder_view) instanceof AirViewfinderView);
        assertTrue(main.findViewById(R.id.air_presence_device_connection_process) instanceof AirCircleBackground);
        assertTrue(main.findViewById(R.id.air_presence_device_connection_bottom_viewpager) instanceof AirWrapViewPager);
        assertTrue(main.findViewById(R.id.air_presence_scan_layout) instanceof AirRippleBackground);
        View browser = inflate(R.layout.air_presence_browser_layout);
        assertTrue(browser.findViewById(R.id.air_presence_pdf_view_menu) instanceof AirAutoDismissLayout);
        assertTrue(browser.findViewById(R.id.air_presence_img_list_layout) instanceof AirImgShowRootLayout);
        View photos = inflate(R.layout.air_presence_photogrally);
        assertTrue(photos.findViewById(R.id.air_presence_photogrally_root) instanceof AirImgShowRootLayout);
        View calling = inflate(R.layout.air_presence_incalling_dialog);
        assertTrue(calling.findViewById(R.id.air_presence_incalling_cancel_button_bg) instanceof AirRippleCallingBackground);
        View input = inflate(R.layout.air_fragment_input_dialog);
        assertTrue(input.findViewById(R.id.air_presence_remote_edit_input) instanceof AirRemoteEditView);
    }

    /** The ripples of the scan screen and of a call, and the panels' scale-in, each shown again: the earlier run stops. */
    @Test
    public void animationsShownAgainLeaveTheirEarlierViews() throws Exception {
        for (View ripples : new View[] {
            inflate(R.layout.air_presence_activity_main).findViewById(R.id.air_presence_scan_layout),
            inflate(R.layout.air_presence_incalling_dialog).findViewById(R.id.air_presence_incalling_cancel_button_bg)}) {
            // Showing the view starts its ripples; showing it again restarts them.
            ripples.setVisibility(View.VISIBLE);
            // each ripple goes in first, so the one that starts at once ends up fourth
            View first = ((ViewGroup) ripples).getChildAt(3);
            ripples.setVisibility(View.VISIBLE);
            // After 700 ms, the child from the first start must be back at an exact scale of 1,
            // with zero tolerance, so it is no longer being animated.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            assertEquals(1f, first.getScaleX(), 0f);
        }
        View remote = new View(activity);
        // One scale-in is given 600 ms to run; then a second one starts on another view, and the
        // first view must be exactly at full scale.
        SlideAnimationUtil.scaleIn(remote);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        SlideAnimationUtil.scaleIn(new View(activity));
        assertEquals(1f, remote.getScaleX(), 0f);
    }
}
