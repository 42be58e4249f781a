/*
 * Relay screen with no layout that brings the main screen to the front and then posts its own
 * finish task for half a second later.
 */
package com.huawei.airpresence.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

public class AirTmpActivity extends AirPresenceBaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        
        // Window features must be requested before content is set, so this precedes
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, AirPresenceMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
        new Handler().postDelayed(new AirTmpFinishTask(this), 500L);
    }
}
