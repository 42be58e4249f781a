/*
 * Overlay panel that turns presses on the focus and direction buttons into camera control messages
 * for the session's service, with a toggle that picks local or far-end control. initViews inflates
 * the layout and wires the listeners. enterCamControl and exitCamControl show or hide the panel
 * and notify the service, and camShown records which state holds. A touch down sends a press code,
 * a lift sends a release code, and a long click starts a repeating CameraControlTask that
 * stopLongPress shuts down. The static ctrlType is shared by every instance and goes into each
 * message sent.
 */
package com.huawei.airpresence.view;

import ralbelor.object.WebCtrlCamCtrl;
import ralbelor.object.WebCtrlKeyState;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.airpresence.R;
import com.huawei.airpresence.app.AppManager;
import com.huawei.airpresence.config.AppConfig;
import com.huawei.airpresence.util.SlideAnimationUtil;
import com.huawei.airpresence.util.TaskScheduler;
import com.huawei.airpresence.util.Throttle;
import com.huawei.airpresenceservice.log.UiLog;
import com.huawei.airpresenceservice.session.PresenceSession;

/**
 * @Title: AirPresenceCameraControlView
 * @Description: 投屏照相/摄像模式controlview，远端/近端控制view调整
 */
public class AirPresenceCameraControlView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    /**
     * 当前的上下文
     */
    private Context context;

    /**
     * root view
     */
    private View rootView;

    /**
     * 主界面的摄像控制按钮layout
     */
    private View camControlInclude;

    /**
     * camera 控制的panel，位于air_presence_cameracontrol_layout.xml
     */
    private View camPanelLayout;

    /**
     * 相机控制面板上的按钮--返回
     */
    private View backButton;

    /**
     * 相机控制面板上的按钮--对焦-
     */
    private View focusMinusButton;

    /**
     * 相机控制面板上的按钮--对焦+
     */
    private View focusPlusButton;

    /**
     * 相机控制面板上的按钮--向上
     */
    private View upButton;

    /**
     * 相机控制面板上的按钮--向左
     */
    private View leftButton;

    /**
     * 相机控制面板上的按钮--向右
     */
    private View rightButton;

    /**
     * 相机控制面板上的按钮--向下
     */
    private View downButton;

    /**
     * 相机控制面板上的按钮--OK
     */
    private View okButton;

    /**
     * 相机控制面板上的按钮--控制类型（远 /近）
     */
    private View ctrlTypeLayout;

    /**
     * 相机控制面板上的按钮--控制类型近端 切换显示区域
     */
    private View localEndView;

    /**
     * 相机控制面板上的按钮--控制类型远端 切换显示区域
     */
    private View farEndView;

    /**
     * 控制类型切换按钮，远 近控制
     */
    static int ctrlType = 0;

    /**
     * 相机控制的service
     */
    private PresenceSession cameraService;

    /**
     * camera消息的发送类，包含摄像类型，远近端标记等内容参数
     */
    private WebCtrlCamCtrl camCtrlMessage;

    /**
     * 相机界面是否已经打开
     */
    private boolean camShown = false;

    /**
     * 长按操作延时
     */
    private final int longPressDelay = 300;

    /**
     * 长按event 触发时间类
     */
    private TaskScheduler longPressTimer = null;

    /**
     * 防快速点击
     */
    private Throttle clickThrottle;


    /**
     * AirPresenceCameraControlView构造函数
     *
     * @param context 当前的上下文
     */
    public AirPresenceCameraControlView(Context context) {

        // Every constructor ends in initViews, so the child views and listeners exist as soon as
        // the view is built.
        super(context);
        initViews(context);
    }

    /**
     * AirPresenceCameraControlView构造函数
     *
     * @param context 当前的上下文
     * @param attrs   属性
     */
    public AirPresenceCameraControlView(Context context, AttributeSet attrs) {

        super(context, attrs);
        initViews(context);
    }

    /**
     * AirPresenceCameraControlView构造函数
     *
     * @param context      当前的上下文
     * @param attrs        属性
     * @param defStyleAttr 属性
     */
    public AirPresenceCameraControlView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 将view参数对应的按钮 转换成 相机能识别的动作类型
     */
    private static int mapCamAction(int viewID, WebCtrlKeyState eventType) {

        // 对焦 +
        boolean presses = eventType == WebCtrlKeyState.WEB_CTRL_PRESS;
        // Press codes run from 0 to 5 and each release code is its press code plus 8; for example,
        // up gives 2 on press and 10 on release. Any other view id, such as OK or back, returns
        // 24, which callers treat as no action and never send.
        if (viewID == R.id.air_presence_cam_control_foucs_plus) {
            if (presses) {
                return 4;
            }
            return 12;

            // 对焦 -
        } else if (viewID == R.id.air_presence_cam_control_foucs_minus) {
            if (presses) {
                return 5;
            }
            return 13;

            // 上
        } else if (viewID == R.id.air_presence_cam_ctrl_up) {
            if (presses) {
                return 2;
            }
            return 10;

            // 左
        } else if (viewID == R.id.air_presence_cam_ctrl_left) {
            if (presses) {
                return 1;
            }
            return 9;

            // 下
        } else if (viewID == R.id.air_presence_cam_ctrl_down) {
            if (presses) {
                return 3;
            }
            return 11;

            // 右
        } else if (viewID == R.id.air_presence_cam_ctrl_right) {
            if (presses) {
                return 0;
            }
            return 8;
        }

        // 无对应动作
        return 24;
    }

    /**
     * Description:stopLongPress停止长按
     *
     * @param key 相机动作
     */
    private void stopLongPress(int key) {

        // Acts only while a long-press timer exists. It then stops the timer, clears the field so
        // a later long click starts fresh, and sends the given key unless it is 24. With no timer
        // running, nothing is sent.
        if (longPressTimer != null) {

            longPressTimer.shutdown();
            longPressTimer = null;
            if (key != 24) {
                sendCamAction(ctrlType, key);
            }
        }
    }

    /**
     * Description:sendCamAction发送控制消息给对端
     *
     * @param type 控制类型（远，近端）
     * @param key  相机动作
     */
    void sendCamAction(int type, int key) {

        // One WebCtrlCamCtrl is kept and refilled on each call, with the position fixed at 255 and
        // the source at 0. The type is the current ctrlType, and the key is a code from
        // mapCamAction or 16 for OK.
        UiLog.warn(
                "dosendCamAction:camState = " + type + ",camPost = 255,camSrc = 0,camAction = " + key);

        if (camCtrlMessage == null) {
            camCtrlMessage = new WebCtrlCamCtrl();
        }

        camCtrlMessage.setCamAction(key);
        camCtrlMessage.setCamState(type);
        camCtrlMessage.setCamPos(255);
        // 消息发送来源
        camCtrlMessage.setCamSrc(0);

        PresenceSession session = cameraService;
        WebCtrlCamCtrl message = camCtrlMessage;
        if (message == null) {
            UiLog.warn("webCtrlCamCtrl is null");
            return;
        }
        UiLog.warn("doWebCtrlCamControl:camState = " + message.getCamState() + ",camPost = "
                + message.getCamPos() + ",camSrc = " + message.getCamSrc() + ",camAction = "
                + message.getCamAction());
        // The message goes out only when the session holds an airService; otherwise the call ends
        // after logging.
        if (session.airService != null) {
            session.airService.webCtrlCamControl(message);
        }

    }

    /**
     * Description:handleKey处理按键
     *
     * @param eventType 按键状态
     * @param viewId    点击的view id
     */
    private void handleKey(WebCtrlKeyState eventType, int viewId) {

        // 将按钮消息转换后发送给对端
        int key = mapCamAction(viewId, eventType);
        // 24 means the view has no camera action, so touches on such views send nothing.
        if (key != 24) {
            sendCamAction(ctrlType, key);
        }
    }

    /**
     * Description:初始化Views
     *
     * @param context 上下文
     */
    private void initViews(Context context) {

        this.context = context;

        // Inflated without a parent, then given MATCH_PARENT params before addView, so the panel
        // fills this layout.
        rootView =
                LayoutInflater.from(this.context).inflate(
                        R.layout.air_presence_cameracontrol_layout, null);
        RelativeLayout.LayoutParams layoutParam =
                new RelativeLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParam.width = LayoutParams.MATCH_PARENT;
        layoutParam.height = LayoutParams.MATCH_PARENT;
        rootView.setLayoutParams(layoutParam);
        addView(rootView);

        // 点击光圈panel时，返回
        camControlInclude =
                rootView.findViewById(R.id.air_presence_include_camcontrol);
        // 默认隐藏
        setViewVisibility(camControlInclude, View.GONE);

        // The include gets a click listener, which leads to exitCamControl through onClick, only
        // when AppConfig reports no connection at construction time.
        if (!AppConfig.getInstance().isConnected()) {
            bindClick(camControlInclude);
        }

        //控制主view
        camPanelLayout =
                rootView.findViewById(R.id.air_presence_cam_panel_layout);

        // 返回
        backButton = rootView.findViewById(R.id.air_presence_camcontrol_back_img);
        bindClick(backButton);

        // 对焦 -
        focusMinusButton =
                rootView.findViewById(R.id.air_presence_cam_control_foucs_minus);
        bindClick(focusMinusButton);
        // The touch listener sends press and release codes and the long-click listener starts
        // repeats; onClick has no branch for these ids beyond the shared throttle.
        bindTouch(focusMinusButton);
        bindLongClick(focusMinusButton);


        // 对焦 +
        focusPlusButton =
                rootView.findViewById(R.id.air_presence_cam_control_foucs_plus);
        bindClick(focusPlusButton);
        bindTouch(focusPlusButton);
        bindLongClick(focusPlusButton);

        // 方向上
        upButton = rootView.findViewById(R.id.air_presence_cam_ctrl_up);
        bindClick(upButton);
        bindTouch(upButton);
        bindLongClick(upButton);

        // 方向左
        leftButton = rootView.findViewById(R.id.air_presence_cam_ctrl_left);
        bindClick(leftButton);
        bindTouch(leftButton);
        bindLongClick(leftButton);

        // 方向右
        rightButton = rootView.findViewById(R.id.air_presence_cam_ctrl_right);
        bindClick(rightButton);
        bindTouch(rightButton);
        bindLongClick(rightButton);

        // 方向下
        downButton = rootView.findViewById(R.id.air_presence_cam_ctrl_down);
        bindClick(downButton);
        bindTouch(downButton);
        bindLongClick(downButton);

        // OK确认
        okButton = rootView.findViewById(R.id.air_presence_cam_ctrl_ok);
        bindClick(okButton);

        // 远端，近端 控制
        ctrlTypeLayout = rootView.findViewById(R.id.air_presence_cam_control_ctr_type_layout);
        bindClick(ctrlTypeLayout);

        localEndView =
                rootView.findViewById(R.id.air_presence_cam_control_ctr_type_local_end);
        farEndView =
                rootView.findViewById(R.id.air_presence_cam_control_ctr_type_farend);

        // The label shown follows the static ctrlType, so a view built after another instance
        // toggled it starts on the same side: 0 shows the local label and 1 the far-end one.
        if (ctrlType == 0) {
            localEndView.setVisibility(View.VISIBLE);
            farEndView.setVisibility(View.GONE);
        } else {
            localEndView.setVisibility(View.GONE);
            farEndView.setVisibility(View.VISIBLE);
        }

        // cameraService is read once here, and later calls use this reference without re-reading
        // AppManager.
        camCtrlMessage = new WebCtrlCamCtrl();
        cameraService = AppManager.getInstance().session;

    }

    /**
     * Description:绑定点击事件 bindClick
     *
     * @param button 需要绑定的Button
     */
    private void bindClick(View button) {

        if (button != null) {
            button.setOnClickListener(this);
        }

    }

    /**
     * Description: 设置View的显示状态
     *
     * @param view 需要设置的view
     * @param vis  visibility
     */
    private static void setViewVisibility(View view, int vis) {

        if (view != null) {
            view.setVisibility(vis);
        }

    }

    /**
     * Description:绑定长按事件
     *
     * @param button 需要绑定的Button
     */
    private void bindLongClick(View button) {

        if (button != null) {
            button.setOnLongClickListener(this);
        }

    }

    /**
     * Description:绑定触摸事件
     *
     * @param button 需要绑定的Button
     */
    private void bindTouch(View button) {

        if (button != null) {
            button.setOnTouchListener(this);
        }

    }

    /**
     * Description: 进入相机控制模式
     */
    public final void enterCamControl() {

        // camShown is set first, so isShowing and exitCamControl see the panel as open at once.
        // bringToFront lifts this view above its siblings.
        camShown = true;
        bringToFront();

        // 进入相机模式
        PresenceSession session = cameraService;
        UiLog.warn(" doEnterCamControl");
        if (session.airService != null) {
            session.airService.enterCamControl();
        }
        // When connected, the include slides in from the right. When not, it is made visible and
        // the inner panel scales in instead.
        if (AppConfig.getInstance().isConnected()) {

            SlideAnimationUtil.slideInFromRight(camControlInclude);
            return;

        }

        setViewVisibility(camControlInclude, View.VISIBLE);
        SlideAnimationUtil.scaleIn(camPanelLayout);

    }

    /**
     * Description: 退出相机控制模式
     */
    public final void exitCamControl() {

        // This guard makes exit idempotent: remote key 304 is sent once per opening, and repeated
        // back clicks or key events do nothing more.
        if (!camShown) {
            return;
        }

        // 通知对端退出相机控制
        cameraService.sendRemoteKey(304, WebCtrlKeyState.WEB_CTRL_PRESS);

        camShown = false;

        // Mirrors enterCamControl: without a connection, any running animation is cancelled and
        // the include is hidden at once; with one, it slides out to the right.
        if (!AppConfig.getInstance().isConnected()) {

            SlideAnimationUtil.cancelAnimation();
            setViewVisibility(camControlInclude, View.GONE);
            return;
        }

        SlideAnimationUtil.slideOutToRight(camControlInclude);
    }

    /**
     * Description: isShowing API
     *
     * @return camShown
     */
    public final boolean isShowing() {

        return camShown;
    }

    /**
     * A 300 ms Throttle is created on the first click and shared by every button here, so a click
     * that arrives while it reports throttled is dropped, whatever button it hit. The checks below
     * are separate ifs, each matching one id.
     */
    @Override
    public void onClick(View view) {

        //防止快速点击
        if (clickThrottle == null) {
            clickThrottle = new Throttle(300);
        }
        if (clickThrottle.isThrottled()) {
            return;
        }

        int viewID = view.getId();

        // 后退
        if (viewID == R.id.air_presence_camcontrol_back_img
                || viewID == R.id.air_presence_include_camcontrol) {

            UiLog.warn("on cam back clicked");
            exitCamControl();
        }

        // OK
        if (viewID == R.id.air_presence_cam_ctrl_ok) {

            UiLog.warn("on cam reset clicked");
            sendCamAction(ctrlType, 16);
        }

        // 远端，近端 切换
        if (viewID == ctrlTypeLayout.getId()) {

            // Flips ctrlType between 0 and 1 and swaps the two labels. Because the field is
            // static, the next message from any instance carries the new value.
            if (ctrlType == 0) {
                localEndView.setVisibility(View.GONE);
                farEndView.setVisibility(View.VISIBLE);
                ctrlType = 1;
            } else {
                localEndView.setVisibility(View.VISIBLE);
                farEndView.setVisibility(View.GONE);
                ctrlType = 0;

            }

        }

    }

    /**
     * Any key that reaches this view while it is visible closes camera control first, and the key
     * then still goes to the superclass handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (getVisibility() == View.VISIBLE) {
            exitCamControl();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Maps the view to its press code and starts a TaskScheduler that repeatedly runs
     * CameraControlTask with that code. A timer that is already running is stopped first, which
     * also sends the new press code once. Returning false leaves the long click unconsumed.
     */
    @Override
    public boolean onLongClick(View view) {

        int key = mapCamAction(view.getId(), WebCtrlKeyState.WEB_CTRL_PRESS);
        UiLog.warn("onLongClick:camAction = " + key);

        if (key != 24) {

            // 长按时，先停止现有的长按操作事件
            stopLongPress(key);

            longPressTimer = new TaskScheduler("CamEventTimer");
            longPressTimer.scheduleRepeating(new CameraControlTask(this, key), 0L);

        }

        return false;
    }

    /**
     * Returning false lets the event continue to the view's own handling, so click and long-click
     * detection still run for the same gesture. On lift or cancel, any long-press timer is also
     * stopped with the release code.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // 按下
        UiLog.warn("onTouch");

        int viewId = view.getId();
        // Press is sent on ACTION_DOWN and release on ACTION_UP or ACTION_CANCEL. Other actions
        // send nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            handleKey(WebCtrlKeyState.WEB_CTRL_PRESS, viewId);

        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) { // 抬起

            handleKey(WebCtrlKeyState.WEB_CTRL_UPSPRING, viewId);
            stopLongPress(mapCamAction(viewId, WebCtrlKeyState.WEB_CTRL_UPSPRING));

        }
        return false;
    }

}
