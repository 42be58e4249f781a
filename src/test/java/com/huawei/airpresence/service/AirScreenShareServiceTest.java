/*
 * Binds AirScreenShareService through its Messenger and checks what each message number does:
 * message 2 starts nothing, while message 1 brings AirTmpActivity to the front. The main looper is
 * idled after each send, because the service handles messages there.
 */
package com.huawei.airpresence.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.huawei.airpresence.activitys.AirTmpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AirScreenShareServiceTest {

    /** The main screen's message 1, sent when a screen share stops, brings the app to the front. */
    @Test
    public void messageOneBringsTheAppToTheFront() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AirScreenShareService service = Robolectric.setupService(AirScreenShareService.class);
        Messenger messenger = new Messenger(service.onBind(new Intent(app, AirScreenShareService.class)));
        messenger.send(Message.obtain(null, 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        messenger.send(Message.obtain(null, 1, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent front = shadowOf(app).getNextStartedActivity();
        assertEquals(AirTmpActivity.class.getName(), front.getComponent().getClassName());
        // The service starts the activity from a non-activity context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK for that, so the flag must be set.
        assertTrue((front.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
