/*
 * Splash screen that plays a looping animation while it asks for a connection report on the
 * configured address and waits for the answer. onCreate registers this activity for result 100019,
 * sets the shared scanning flag and posts a 30 s fallback task. deliverResult sets the shared
 * enabled flag from the returned code, clears scanning and moves on to the main screen. Every exit
 * goes through finish, which stops the timers and unregisters the listener so the shared session
 * stops calling this closed screen.
 */
package com.huawei.airpresence.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.huawei.airpresence.R;
import com.huawei.airpresence.app.AppManager;
import com.huawei.airpresence.config.AppConfig;
import com.huawei.airpresence.util.DialogManager;
import com.huawei.airpresenceservice.callback.ResultCallback;
import com.huawei.airpresenceservice.util.CallResponse;

import java.util.TimerTask;

/*
 * 闪屏页activity类
 */
public class AirFlashActivity extends Activity implements ResultCallback {
    // 加载画面
    private ImageView loadingImage;
    // 等待动画
    private AnimationDrawable loadingAnimation;

    // 监听扫描超时的Handle
    private Handler timer;

    private TimerTask timerTask;
    /**
     * Once true, deliverResult ignores every result; markNavigated is the only code here that sets
     * it.
     */
    boolean navigated = false;

    /**
     * Starts the main screen, stops the animation and applies the right-to-left slide; the finish
     * override then cancels timers and unregisters the listener.
     */
    final void navigateToMain() {
        startActivity(new Intent(this, AirPresenceMainActivity.class));
        loadingAnimation.stop();
        overridePendingTransition(R.anim.air_presence_in_from_right,
            R.anim.air_presence_out_to_left);
        finish();
    }

    // Marks the splash screen as already handled.
    static boolean markNavigated(AirFlashActivity activity) {
        activity.navigated = true;
        return true;
    }

    /**
     * Cancels the task and drops every pending callback on the handler. The fields are nulled so a
     * second call does nothing, as when a result calls this and then finish calls it again.
     */
    private void cancelTimers() {
        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }

        if (null != timer) {
            timer.removeCallbacksAndMessages(null);
            timer = null;
        }
    }

    @Override
    public final void deliverResult(final int callResult, final Object object) {
        if (navigated) {
            return;
        }
        switch (callResult) {
            // Same callback id that onCreate registers with the session.
            case 100019:
                cancelTimers();
                CallResponse cr = (CallResponse) object;
                // Codes 0 and 3 set enabled to true; any other code, for example 1, sets it to
                // false, and navigation follows either way.
                if (cr.result == 0 || cr.result == 3) {
                    AppManager.getInstance().enabled = true;
                } else {
                    AppManager.getInstance().enabled = false;
                }
                AppManager.getInstance().scanning = false;
                navigateToMain();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish()
    {
        // Cancelling here covers every exit path, including navigateToMain and the back key. Later
        // probe answers are for the main screen, so this one stops listening.
        cancelTimers();
        AppManager.getInstance().session.removeListener(this);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_flash_activity_layout);
        loadingImage = (ImageView) findViewById(R.id.loading);

        // 初始化loading动画
        loadingImage.setImageResource(R.drawable.air_presence_flash_waiting);
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        loadingAnimation.start();

        // start to run scanning
        AppManager.getInstance().session.addListener(100019, this);
        AppManager.getInstance().scanning = true;
        AppManager.getInstance().initErrorDictionary(getApplicationContext());
        String euaip = AppConfig.getInstance().getEuaAddress();
        // An empty address skips the probe: no timer is created, and the finish inside
        // navigateToMain still removes the listener added above.
        if ("".equals(euaip)) {
            AppManager.getInstance().scanning = false;
            navigateToMain();
            return;
        }
        timer = new Handler();
        timerTask = new AirFlashTimerTask(this);
        // 30000 ms is 30 s. The handler runs the task on the UI thread, which navigateToMain needs.
        timer.postDelayed(timerTask, 30000L);
        int port = AppConfig.getInstance().getEuaPort();
        DialogManager.getInstance().reportConnection(this, euaip, port);
    }
}
