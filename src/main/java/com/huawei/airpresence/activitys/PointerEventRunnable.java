/*
 * Runnable that reads the activity's rotation, screenX and screenY when it runs, not when it is
 * posted, and injects one down and up pair at the mapped point.
 */
package com.huawei.airpresence.activitys;

import android.app.Instrumentation;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.huawei.airpresenceservice.log.UiLog;

/**
 * Taps the phone where the air screen was touched. Runs on the executor's thread, as
 * Instrumentation does not inject on the UI thread; only this app's own windows take the tap.
 * screenX runs along the display's height and screenY along its width, so upright (rotation 0 or
 * 2 quarter turns) the tap goes to (screenY, screenX); turned a quarter, to (screenX, screenY).
 */
final class PointerEventRunnable implements Runnable {

    final AirPresenceMainActivity activity;

    PointerEventRunnable(AirPresenceMainActivity airPresenceMainActivity) {
        activity = airPresenceMainActivity;
    }

    @Override
    public final void run() {
        // Rotation counts quarter turns, and odd values (1 or 3) mean turned. Example: screenX 100
        // and screenY 300 tap (300, 100) at rotation 0 and (100, 300) at rotation 1.
        boolean turned = activity.rotation % 2 != 0;
        float x = turned ? activity.screenX : activity.screenY;
        float y = turned ? activity.screenY : activity.screenX;
        // Down and up share one timestamp, so the injected tap has no duration.
        long now = SystemClock.uptimeMillis();
        Instrumentation instrumentation = new Instrumentation();
        try {
            instrumentation.sendPointerSync(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            instrumentation.sendPointerSync(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        } catch (SecurityException e) {
            // A refused injection is logged and the tap is dropped; nothing is retried.
            UiLog.verbose("the tap is outside this app's windows");
        }
    }
}
