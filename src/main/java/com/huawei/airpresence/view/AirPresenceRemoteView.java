/*
 * A full-screen remote-control overlay that turns taps and presses on its keypad, arrow, volume,
 * power, mic and text controls into key and string messages sent through the shared
 * PresenceSession. initView inflates the layout, registers this object as the click or touch
 * listener on each control, and fills two id maps. keyCodeMap gives the key code for controls that
 * send press and release messages; touchIgnoreMap marks controls whose touch only highlights on
 * down and runs the click handlers on up. onTouch sends the press on ACTION_DOWN and arms a task
 * on sendEventTimer; on ACTION_UP it sends the release, cancels the task and snaps the keypad
 * ScrollView to its top or bottom from the accumulated vertical drag. show() and hide() flip the
 * visible flag that several handlers read, and hide() releases any key still held and notifies the
 * ReadyListener.
 */
package com.huawei.airpresence.view;

import ralbelor.object.WebCtrlKeyState;
import ralbelor.object.WebCtrlSwitch;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.huawei.airpresence.R;
import com.huawei.airpresence.airDialog.AirInputDialogFragment;
import com.huawei.airpresence.callback.ReadyListener;
import com.huawei.airpresence.app.AppManager;
import com.huawei.airpresence.callback.ResultListener;
import com.huawei.airpresence.config.AppConfig;
import com.huawei.airpresence.util.SlideAnimationUtil;
import com.huawei.airpresence.util.TaskScheduler;
import com.huawei.airpresence.util.Throttle;
import com.huawei.airpresence.util.ToastHelper;
import com.huawei.airpresenceservice.session.PresenceSession;
import com.huawei.airpresenceservice.log.UiLog;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.TimerTask;

/**
 * Implements the click, long-click and touch listener interfaces so one instance handles every
 * control, and ResultListener so the input dialog can hand text back through onResult.
 */
public class AirPresenceRemoteView extends RelativeLayout implements
		View.OnClickListener, View.OnLongClickListener, View.OnTouchListener,
		ResultListener
{
	/**
	 * Value passed to scheduleRepeating with the per-key KeyLongPressTask armed on ACTION_DOWN;
	 * the # key uses a one-shot 550 delay instead.
	 */
	private static final long LONG_PRESS_MS = 800;

	// 是否显示
	private boolean visible = false;

	/**
	 * Outer container whose visibility and slide animations show() and hide() change; when
	 * disconnected, a click on it hides the remote.
	 */
	View includeRemoteView;

	/**
	 * Only its top and bottom are read, on ACTION_UP, to size the threshold for snapping the
	 * keypad scroll.
	 */
	private RelativeLayout mainLayout;

	/**
	 * Must be a FragmentActivity once the bottom edit control is clicked, because
	 * handleActionClick casts it to get the fragment manager.
	 */
	private Context context;

	/**
	 * Inflated remote layout, added as this layout's child; every control is looked up from it.
	 */
	private View rootView;

	/**
	 * Listed in touchIgnoreMap; a click on it hides the remote.
	 */
	private View backImage;

	// 遥控器隐藏时回调
	private ReadyListener remoteListener;

	// 遥控按钮面板
	private View panelLayout;

	// 音量-
	private View volumeMinusView;

	// 音量+
	private View volumePlusView;

	// 电源
	private View powerView;

	// 语音
	private View micView;

	// 上
	private ImageView upView;

	// 左
	private ImageView leftView;

	// 右
	private ImageView rightView;

	// 下
	private ImageView downView;

	// OK
	private View okView;

	// 返回
	private View backView;

	// 底部菜单
	private View bottomLayout;

	// bottomview的监听器
	private ViewTreeObserver viewTreeObserver;

	// 键盘弹出
	private View popKeyboardView;

	// 菜单
	private View settingView;

	// 输入确认按钮与输入框
	private View editConfirmButton;

	/**
	 * Text shown above the keypad: filled by onResult from the dialog, sent and cleared by the
	 * confirm control, and cleared by hide().
	 */
	private EditText inputEditText;

	/**
	 * Fetched again from the context each time getVirtualBarHeight runs.
	 */
	private WindowManager windowManager;

	// 发送按键和字符串
	PresenceSession remoteController;

	/**
	 * Created lazily the first time confirmed text exceeds 192 characters, then reused.
	 */
	private ToastHelper tipDialog;

	/**
	 * A click opens inputDialog prefilled with the trimmed edit text.
	 */
	private View bottomSubView;

	/**
	 * Built once in initView with this view as its result listener; added through a fragment
	 * transaction on each bottom-sub click and dismissed by hide() when visible.
	 */
	private AirInputDialogFragment inputDialog;

	// 键盘的各个按钮控件
	private View keyboardTopButton;

	/**
	 * Each keypad view is listed in keyCodeMap, so its DOWN and UP in onTouch send that key's
	 * press and release.
	 */
	private View keyboardNumber1Image;

	private View keyboardNumber2Image;

	private View keyboardNumber3Image;

	private View keyboardNumber4Image;

	private View keyboardNumber5Image;

	private View keyboardNumber6Image;

	private View keyboardNumber7Image;

	private View keyboardNumber8Image;

	private View keyboardNumber9Image;

	private View keyboardNumber0Image;

	private View keyboardStarImage;

	private View keyboardSharpImage;

	/**
	 * Mapped to KEYCODE_BACK, the same code as the back control.
	 */
	private View keyboardDeleteButton;

	/**
	 * Click only; sends ENTER press then release through handleOkClick.
	 */
	private View keyboardSureButton;

	/**
	 * Holds the keypad; onTouch, the pop-keyboard control and the top button snap it fully up or
	 * fully down, and scrolledToTop records which end it is at.
	 */
	ScrollView keyboardScrollView;

	// 防误操作
	private Throttle clickThrottle;

	// 按下#键时为true
	private boolean sharpLongPressed = false;

	/**
	 * Raw screen X of the last ACTION_DOWN; only the distance check in ACTION_MOVE reads it.
	 */
	private int touchDownX;

	/**
	 * Raw Y of the last DOWN, then moved to the current Y on each move past the jitter limit, so
	 * scrollDelta sums per-step differences; dispatchTouchEvent also sets it on an allowed DOWN.
	 */
	private int touchDownY;

	/**
	 * Number of mapped keys held: raised on DOWN, lowered on UP or CANCEL. The scroll snap and the
	 * activeKeyCode reset run only when it is back to 0.
	 */
	private int pressCount = 0;

	/**
	 * View id to Android KeyEvent code; a hit means the control sends key press and release
	 * messages.
	 */
	private HashMap keyCodeMap = new HashMap();

	/**
	 * Ids whose touches send no key: DOWN only highlights and UP runs the three click handlers.
	 * Only presence is tested; the stored values are never read.
	 */
	private HashMap touchIgnoreMap = new HashMap();

	/**
	 * Scheduler for the current key's pending task; cancelTimer shuts it down and nulls it, and
	 * each DOWN on a mapped key replaces it.
	 */
	private TaskScheduler sendEventTimer = null;

	// 累计的纵向滑动距离，向上滑动为正
	private int scrollDelta = 0;

	// 键盘界面是在顶部
	boolean scrolledToTop = true;

	/**
	 * Gate in dispatchTouchEvent: a DOWN is consumed while this is false, and every UP sets it
	 * back to true.
	 */
	private boolean touchAllowed = true;

	/**
	 * Cleared by cancelTimer and on each mapped DOWN; hide, UP, CANCEL and MOVE read it to decide
	 * whether a release is owed. Package-private, so code outside this class in the package can
	 * set it.
	 */
	boolean longPressFired = false;

	/**
	 * -1 means no key pending; hide() sends a release for it when set, and cancelTimer resets it
	 * to -1.
	 */
	int pendingKeyCode = -1;

	// 当前按下的按键值
	private int activeKeyCode = KeyEvent.KEYCODE_UNKNOWN;

	/**
	 * Each of the three constructors runs initView right after super, so the layout and listeners
	 * exist however the view is created.
	 */
	public AirPresenceRemoteView(Context context)
	{
		super(context);
		initView(context);
	}

	/**
	 * Runs once per instance; a second call would inflate and add another rootView.
	 */
	private void initView(Context context)
	{
		this.context = context;

		// 新建对话框
		inputDialog = new AirInputDialogFragment(this.context, this);

		// 加载遥控器界面
		rootView = LayoutInflater.from(this.context).inflate(
				Build.MODEL.contains("KNT-UL") ? R.layout.air_presence_remote_layout_honor_v8
						: R.layout.air_presence_remote_layout, null);
		// MATCH_PARENT in both directions makes the inflated remote fill this RelativeLayout.
		android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		rootView.setLayoutParams(layoutParams);
		addView(rootView);

		includeRemoteView = rootView
				.findViewById(R.id.air_presence_include_remote);
		mainLayout = (RelativeLayout) rootView
				.findViewById(R.id.air_presence_remote_main_layout);
		keyboardScrollView = (ScrollView) rootView
				.findViewById(R.id.air_presence_remote_keyboard_layout);
		// The ScrollView gets the touch listener too; its id is in neither map, so its touches
		// only update drag tracking and trigger the snap on UP.
		setTouchListenerOn(keyboardScrollView);

		// The remote starts hidden. show() makes it visible.
		setViewVisibility(includeRemoteView, View.GONE);

		// When disconnected, the outer container is clickable and handleRemoteClick hides the
		// remote on a tap there.
		if (!AppConfig.getInstance().isConnected())
		{
			setClickListenerOn(includeRemoteView);
		}

		panelLayout = rootView
				.findViewById(R.id.air_presence_remote_panel_layout);
		// The panel's click id matches no handler, so taps on empty panel space are consumed and
		// do not reach includeRemoteView, which would hide the remote.
		setClickListenerOn(panelLayout);

		backImage = rootView.findViewById(R.id.air_presence_remote_back_img);
		setClickListenerOn(backImage);

		volumeMinusView = rootView
				.findViewById(R.id.air_presence_remote_ctrl_volume_minus);
		volumePlusView = rootView
				.findViewById(R.id.air_presence_remote_ctrl_volume_plus);
		// Volume, arrow and back controls are touch-only: press on DOWN, release on UP, with a
		// KeyLongPressTask armed in between.
		setTouchListenerOn(volumeMinusView);
		setTouchListenerOn(volumePlusView);

		// Click only; handleRemoteClick sends a POWER press.
		powerView = rootView.findViewById(R.id.air_presence_remote_ctrl_power);
		setClickListenerOn(powerView);

		// Click only; handleRemoteClick toggles the session's micState.
		micView = rootView.findViewById(R.id.air_presence_remote_ctrl_mic);
		setClickListenerOn(micView);

		upView = (ImageView) rootView.findViewById(R.id.air_presence_remote_ctrl_up);
		setTouchListenerOn(upView);

		leftView = (ImageView) rootView
				.findViewById(R.id.air_presence_remote_ctrl_left);
		setTouchListenerOn(leftView);

		rightView = (ImageView) rootView
				.findViewById(R.id.air_presence_remote_ctrl_right);
		setTouchListenerOn(rightView);

		downView = (ImageView) rootView
				.findViewById(R.id.air_presence_remote_ctrl_down);
		setTouchListenerOn(downView);

		okView = rootView.findViewById(R.id.air_presence_remote_ctrl_ok);
		setClickListenerOn(okView);

		backView = rootView.findViewById(R.id.air_presence_remote_ctrl_back);
		// Touch-only like the arrows; mapped to KEYCODE_BACK.
		setTouchListenerOn(backView);

		// Shown or hidden by setBottomVisible; its ViewTreeObserver receives RemoteLayoutListener
		// below.
		bottomLayout = rootView
				.findViewById(R.id.air_presence_remote_ctrl_bottom);

		editConfirmButton = rootView
				.findViewById(R.id.air_presence_remote_ctrl_edit_confirm);
		setClickListenerOn(editConfirmButton);

		popKeyboardView = rootView
				.findViewById(R.id.air_presence_remote_pop_keyboard);
		setClickListenerOn(popKeyboardView);

		settingView = rootView.findViewById(R.id.air_presence_remote_ctrl_setting);
		setClickListenerOn(settingView);

		inputEditText = (EditText) rootView
				.findViewById(R.id.air_presence_remote_edit);
		inputEditText.setCursorVisible(false);

		bottomSubView = rootView
				.findViewById(R.id.air_presence_remote_ctrl_bottom_sub);
		setClickListenerOn(bottomSubView);

		// 2.0版本不显示底部菜单
		if ("2.0".equals(AppManager.getInstance().session.version))
		{
			setBottomVisible(false);
		}
		else
		{
			setBottomVisible(true);
		}

		// RemoteLayoutListener receives this instance and is registered on the bottom layout's
		// view tree after that layout's visibility is set.
		viewTreeObserver = bottomLayout.getViewTreeObserver();
		viewTreeObserver.addOnGlobalLayoutListener(new RemoteLayoutListener(
				this));

		keyboardTopButton = rootView
				.findViewById(R.id.air_presence_keyboard_main_layout_top_button);
		keyboardNumber1Image = rootView
				.findViewById(R.id.air_presence_keyboard_number_1_image);
		keyboardNumber2Image = rootView
				.findViewById(R.id.air_presence_keyboard_number_2_image);
		keyboardNumber3Image = rootView
				.findViewById(R.id.air_presence_keyboard_number_3_image);
		keyboardNumber4Image = rootView
				.findViewById(R.id.air_presence_keyboard_number_4_image);
		keyboardNumber5Image = rootView
				.findViewById(R.id.air_presence_keyboard_number_5_image);
		keyboardNumber6Image = rootView
				.findViewById(R.id.air_presence_keyboard_number_6_image);
		keyboardNumber7Image = rootView
				.findViewById(R.id.air_presence_keyboard_number_7_image);
		keyboardNumber8Image = rootView
				.findViewById(R.id.air_presence_keyboard_number_8_image);
		keyboardNumber9Image = rootView
				.findViewById(R.id.air_presence_keyboard_number_9_image);
		keyboardNumber0Image = rootView
				.findViewById(R.id.air_presence_keyboard_number_0_image);
		keyboardStarImage = rootView
				.findViewById(R.id.air_presence_keyboard_number_star_image);
		keyboardSharpImage = rootView
				.findViewById(R.id.air_presence_keyboard_number_sharp_image);
		keyboardDeleteButton = rootView
				.findViewById(R.id.air_presence_remote_keyboard_delete_button);
		keyboardSureButton = rootView
				.findViewById(R.id.air_presence_remote_keyboard_sure_button);
		// Keypad keys get both touch and click listeners; the top and sure buttons are click only.
		setClickListenerOn(keyboardTopButton);
		setTouchListenerOn(keyboardNumber1Image);
		setClickListenerOn(keyboardNumber1Image);
		setTouchListenerOn(keyboardNumber2Image);
		setClickListenerOn(keyboardNumber2Image);
		setTouchListenerOn(keyboardNumber3Image);
		setClickListenerOn(keyboardNumber3Image);
		setTouchListenerOn(keyboardNumber4Image);
		setClickListenerOn(keyboardNumber4Image);
		setTouchListenerOn(keyboardNumber5Image);
		setClickListenerOn(keyboardNumber5Image);
		setTouchListenerOn(keyboardNumber6Image);
		setClickListenerOn(keyboardNumber6Image);
		setTouchListenerOn(keyboardNumber7Image);
		setClickListenerOn(keyboardNumber7Image);
		setTouchListenerOn(keyboardNumber8Image);
		setClickListenerOn(keyboardNumber8Image);
		setTouchListenerOn(keyboardNumber9Image);
		setClickListenerOn(keyboardNumber9Image);
		setTouchListenerOn(keyboardNumber0Image);
		setClickListenerOn(keyboardNumber0Image);
		setTouchListenerOn(keyboardStarImage);
		setClickListenerOn(keyboardStarImage);
		setTouchListenerOn(keyboardSharpImage);
		setClickListenerOn(keyboardSharpImage);
		setTouchListenerOn(keyboardDeleteButton);
		setClickListenerOn(keyboardDeleteButton);
		setClickListenerOn(keyboardSureButton);

		// 注册按键相关事件的处理
		keyCodeMap.put(R.id.air_presence_keyboard_number_1_image, KeyEvent.KEYCODE_1);
		keyCodeMap.put(R.id.air_presence_keyboard_number_2_image, KeyEvent.KEYCODE_2);
		keyCodeMap.put(R.id.air_presence_keyboard_number_3_image, KeyEvent.KEYCODE_3);
		keyCodeMap.put(R.id.air_presence_keyboard_number_4_image, KeyEvent.KEYCODE_4);
		keyCodeMap.put(R.id.air_presence_keyboard_number_5_image, KeyEvent.KEYCODE_5);
		keyCodeMap.put(R.id.air_presence_keyboard_number_6_image, KeyEvent.KEYCODE_6);
		keyCodeMap.put(R.id.air_presence_keyboard_number_7_image, KeyEvent.KEYCODE_7);
		keyCodeMap.put(R.id.air_presence_keyboard_number_8_image, KeyEvent.KEYCODE_8);
		keyCodeMap.put(R.id.air_presence_keyboard_number_9_image, KeyEvent.KEYCODE_9);
		keyCodeMap.put(R.id.air_presence_keyboard_number_0_image, KeyEvent.KEYCODE_0);
		keyCodeMap.put(R.id.air_presence_keyboard_number_star_image, KeyEvent.KEYCODE_STAR);
		keyCodeMap.put(R.id.air_presence_keyboard_number_sharp_image, KeyEvent.KEYCODE_POUND);
		// Delete and the back control share KEYCODE_BACK, so both send the same key.
		keyCodeMap.put(R.id.air_presence_remote_keyboard_delete_button, KeyEvent.KEYCODE_BACK);
		keyCodeMap.put(R.id.air_presence_remote_ctrl_back, KeyEvent.KEYCODE_BACK);
		// Arrow and volume controls map to the D-pad and volume codes; onTouch sends these on DOWN
		// and UP.
		keyCodeMap.put(R.id.air_presence_remote_ctrl_up, KeyEvent.KEYCODE_DPAD_UP);
		keyCodeMap.put(R.id.air_presence_remote_ctrl_down, KeyEvent.KEYCODE_DPAD_DOWN);
		keyCodeMap.put(R.id.air_presence_remote_ctrl_left, KeyEvent.KEYCODE_DPAD_LEFT);
		keyCodeMap.put(R.id.air_presence_remote_ctrl_right, KeyEvent.KEYCODE_DPAD_RIGHT);
		keyCodeMap.put(R.id.air_presence_remote_ctrl_volume_minus, KeyEvent.KEYCODE_VOLUME_DOWN);
		keyCodeMap.put(R.id.air_presence_remote_ctrl_volume_plus, KeyEvent.KEYCODE_VOLUME_UP);

		// When onTouch sees one of these ids, it highlights on DOWN and calls the three click
		// handlers on UP instead of sending a mapped key.
		touchIgnoreMap.put(R.id.air_presence_remote_back_img, 0);
		touchIgnoreMap.put(R.id.air_presence_include_remote, 0);
		touchIgnoreMap.put(R.id.air_presence_remote_ctrl_power, 0);
		touchIgnoreMap.put(R.id.air_presence_remote_ctrl_mic, 0);
		touchIgnoreMap.put(R.id.air_presence_remote_ctrl_ok, 0);
		touchIgnoreMap.put(R.id.air_presence_remote_ctrl_setting, 0);
		touchIgnoreMap.put(R.id.air_presence_remote_ctrl_bottom_sub, 0);
		touchIgnoreMap.put(R.id.air_presence_remote_pop_keyboard, 0);
		touchIgnoreMap.put(R.id.air_presence_remote_keyboard_sure_button, 0);
		touchIgnoreMap.put(R.id.air_presence_keyboard_main_layout_top_button,
				0);
		touchIgnoreMap.put(R.id.air_presence_remote_ctrl_edit_confirm, 0);

		// The session is read from AppManager once, at the end, and every handler uses this stored
		// reference afterwards.
		remoteController = AppManager.getInstance().session;
	}

	public AirPresenceRemoteView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
	}

	public AirPresenceRemoteView(Context context, AttributeSet attrs,
			int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * findViewById can return null, so a control absent from the inflated layout is skipped
	 * instead of throwing.
	 */
	private void setClickListenerOn(View view)
	{
		if (view != null)
		{
			view.setOnClickListener(this);
		}
	}

	/**
	 * Null-tolerant for the same reason as setClickListenerOn.
	 */
	private static void setViewVisibility(View view, int visibility)
	{
		if (view != null)
		{
			view.setVisibility(visibility);
		}
	}

	/**
	 * 点击返回、电源、语音
	 */
	private void handleRemoteClick(int resId)
	{
		// Called with every clicked id from onClick and from onTouch's UP; an id it does not match
		// falls through untouched, which lets callers run all three handlers in a row.
		if ((resId == R.id.air_presence_remote_back_img)
				|| (resId == R.id.air_presence_include_remote))
		{
			UiLog.warn("on remote back clicked");
			hide();
		}
		else if (resId == R.id.air_presence_remote_ctrl_power)
		{
			UiLog.warn("on remote power clicked");
			// Power sends only a PRESS state, with no matching UPSPRING.
			remoteController.sendRemoteKey(KeyEvent.KEYCODE_POWER,
					WebCtrlKeyState.WEB_CTRL_PRESS);
		}
		else if (resId == R.id.air_presence_remote_ctrl_mic)
		{
			UiLog.warn("on remote mic clicked");
			// micState 0 opens the switch and becomes 1; 1 closes it and becomes 0; any other
			// value changes nothing and sends nothing.
			if (remoteController.micState == 0)
			{
				remoteController.applySwitch(WebCtrlSwitch.WEB_CTRL_OPEN);
				remoteController.micState = 1;
			}
			else
			{
				if (remoteController.micState == 1)
				{
					remoteController.applySwitch(WebCtrlSwitch.WEB_CTRL_CLOSE);
					remoteController.micState = 0;
				}
			}
		}
	}

	/**
	 * Null-tolerant, like setClickListenerOn.
	 */
	private void setTouchListenerOn(View view)
	{
		if (view != null)
		{
			view.setOnTouchListener(this);
		}
	}

	/**
	 * 点击OK
	 */
	private void handleOkClick(int resId)
	{
		// OK and the keypad sure button both send an ENTER press immediately followed by its
		// release.
		if (resId == R.id.air_presence_remote_ctrl_ok)
		{
			UiLog.warn("on remote ok clicked");
			remoteController.sendRemoteKey(KeyEvent.KEYCODE_ENTER,
					WebCtrlKeyState.WEB_CTRL_PRESS);
			remoteController.sendRemoteKey(KeyEvent.KEYCODE_ENTER,
					WebCtrlKeyState.WEB_CTRL_UPSPRING);
		}
		else if (resId == R.id.air_presence_remote_keyboard_sure_button)
		{
			UiLog.warn("on remote sure clicked");
			remoteController.sendRemoteKey(KeyEvent.KEYCODE_ENTER,
					WebCtrlKeyState.WEB_CTRL_PRESS);
			remoteController.sendRemoteKey(KeyEvent.KEYCODE_ENTER,
					WebCtrlKeyState.WEB_CTRL_UPSPRING);
		}
	}

	/**
	 * 点击相关
	 */
	private void handleActionClick(int resId)
	{
		// Back and setting each send a press then a release, of BACK and MENU respectively.
		if (resId == R.id.air_presence_remote_ctrl_back)
		{
			UiLog.warn("on remote back clicked");
			remoteController.sendRemoteKey(KeyEvent.KEYCODE_BACK,
					WebCtrlKeyState.WEB_CTRL_PRESS);
			remoteController.sendRemoteKey(KeyEvent.KEYCODE_BACK,
					WebCtrlKeyState.WEB_CTRL_UPSPRING);
		}
		else if (resId == R.id.air_presence_remote_ctrl_setting)
		{
			UiLog.warn("on remote setting clicked");
			remoteController.sendRemoteKey(KeyEvent.KEYCODE_MENU,
					WebCtrlKeyState.WEB_CTRL_PRESS);
			remoteController.sendRemoteKey(KeyEvent.KEYCODE_MENU,
					WebCtrlKeyState.WEB_CTRL_UPSPRING);
		}
		else if (resId == R.id.air_presence_remote_ctrl_bottom_sub)
		{
			// The FragmentManager comes from casting context, and the dialog gets the trimmed text
			// before it is added; commitAllowingStateLoss lets the add go through even after the
			// activity's state was saved.
			UiLog.warn("on remote edit clicked show dialog"
					+ inputEditText.getText().toString());
			FragmentManager fmManager = ((FragmentActivity) context)
					.getSupportFragmentManager();
			if (inputEditText != null)
			{
				inputDialog.setText(inputEditText.getText().toString().trim());
			}
			FragmentTransaction transition = fmManager.beginTransaction();
			transition.add(inputDialog, null);
			transition.commitAllowingStateLoss();
		}
		else if (resId == R.id.air_presence_remote_pop_keyboard)
		{
			// Only while shown: scrolls the keypad fully down and records that it is no longer at
			// the top.
			if (visible)
			{
				keyboardScrollView.fullScroll(ScrollView.FOCUS_DOWN);
				scrolledToTop = false;
			}
		}
		else if (resId == R.id.air_presence_remote_ctrl_edit_confirm)
		{
			String text = inputEditText.getText().toString().trim();
			// Trimmed text over 192 characters is not sent: a toast shows the limit hint and the
			// field keeps its text. For example, 193 characters shows the toast; 192 are sent and
			// the field is cleared.
			if (text.length() > 192)
			{
				if (tipDialog == null)
				{
					tipDialog = new ToastHelper(context);
				}
				tipDialog
						.setText(context
								.getString(R.string.air_presence_input_num_max_hint));
				tipDialog.showToast();
				return;
			}
			remoteController.sendString(text);
			inputEditText.setText("");
		}
	}

	/**
	 * Used by hide() and the top button; keeps scrolledToTop in step with the scroll position.
	 */
	private void scrollToTop()
	{
		keyboardScrollView.fullScroll(ScrollView.FOCUS_UP);
		scrolledToTop = true;
	}

	/**
	 * 取消定时器
	 * @return 是否取消了定时器
	 */
	boolean cancelTimer()
	{
		// Clears the long-press state even when no scheduler is running, so callers can use it as
		// a reset; the result is true only when a scheduler was actually shut down.
		boolean isCancelled = false;
		longPressFired = false;
		pendingKeyCode = -1;

		if (sendEventTimer != null)
		{
			sendEventTimer.shutdown();
			sendEventTimer = null;
			isCancelled = true;
		}
		return isCancelled;
	}

	/**
	 * Swaps a control between its pressed and normal drawable by comparing resId with each view's
	 * id in turn. Keypad, volume and back controls change background, arrows change image, and an
	 * id with no match, such as the ScrollView's, changes nothing.
	 */
	private void setKeyHighlight(int resId, boolean lighted) {
				if (resId == keyboardNumber1Image.getId()) {
			if (lighted)
			{
				keyboardNumber1Image
						.setBackgroundResource(R.drawable.air_presence_remote_keyboard_key_1_click);
			}
			else
			{
				keyboardNumber1Image
						.setBackgroundResource(R.drawable.air_presence_remote_keyboard_key_1);
			}
		}
		else if (resId == keyboardNumber2Image.getId())
        {
            if (lighted)
			{
				keyboardNumber2Image
						.setBackgroundResource(R.drawable.air_presence_remote_keyboard_key_2_click);
			}
			else
			{
				keyboardNumber2Image
						.setBackgroundResource(R.drawable.air_presence_remote_keyboard_key_2);
			}
		}
		else if (resId == keyboardNumber3Image.getId())
		{
			if (lighted)
			{
				keyboardNumber3Image
						.setBackgroundResource(R.drawable.air_presence_remote_keyboard_key_3_click);
			}
			else
			{
				keyboardNumber3Image
						.setBackgroundResource(R.drawable.air_presence_remote_keyboard_key_3);
			}
		}
		else if (resId == keyboardNumber4Image.getId())
		{
			if (lighted)
			{
				keyboardNumber4Image
						.setBackgroundResource(R.drawable.air_presence_remote_keyboard_key_4_click);
			}
			else
			{
				keyboardNumber4Image
						.setBackgroundResource(R.drawable.air_presence_remote_keyboard_key_4);
			}
		}
		else if (resId == keyboardNumber5Image.getId())
		{
			if (lighted)
			{
				keyboardNumber5Image
						.setBackgroundResource(R.drawable.air_presence_remote_keyboard_key_5_click);
			}
			else
			{
				keyboardNumber5Image
						.setBackgroundResource(R.drawable.air_presence_remote_keyboard_key_5);
			}
		}
		else if (resId == keyboardNumber6Image.getId())
        {
            if (lighted)
			{
				keyboardNumber6Image
						.setBackgroundResource(R.drawable.air_presence_remote_keyboard_key_6_click);
			}
			else
			{
				keyboardNumber6Image
						.setBackgroundResource(R.drawable.air_presence_remote_keyboard_key_6);
			}
		}
		else if (resId == keyboardNumber7Image.getId())
		{
			if (lighted)
			{
				keyboardNumber7Image
						.setBackgroundResource(R.drawable.air_presence_remote_keyboard_key_7_click);
			}
			else
			{
				keyboardNumber7Image
						.setBackgroundResource(R.drawable.air_presence_remote_keyboard_key_7);
			}
		}
		else if (resId == keyboardNumber8Image.getId())
		{
			if (lighted)
			{
				keyboardNumber8Image
						.setBackgroundResource(R.drawable.air_presence_remote_keyboard_key_8_click);
			}
			else
			{
				keyboardNumber8Image
						.setBackgroundResource(R.drawable.air_presence_remote_keyboard_key_8);
			}
		}
		else if (resId == keyboardNumber9Image.getId())
		{
			if (lighted)
			{
				keyboardNumber9Image
						.setBackgroundResource(R.drawable.air_presence_remote_keyboard_key_9_click);
			}
			else
			{
				keyboardNumber9Image
						.setBackgroundResource(R.drawable.air_presence_remote_keyboard_key_9);
			}
		}
		else if (resId == keyboardNumber0Image.getId())
		{
			if (lighted)
			{
				keyboardNumber0Image
						.setBackgroundResource(R.drawable.air_presence_remote_keyboard_key_0_click);
			}
			else
			{
				keyboardNumber0Image
						.setBackgroundResource(R.drawable.air_presence_remote_keyboard_key_0);
			}
		}
		else if (resId == keyboardStarImage.getId())
		{
			if (lighted)
			{
				keyboardStarImage
						.setBackgroundResource(R.drawable.air_presence_remote_keyboard_key_star_click);
			}
			else
			{
				keyboardStarImage
						.setBackgroundResource(R.drawable.air_presence_remote_keyboard_key_star);
			}
		}
		else if (resId == keyboardSharpImage.getId())
		{
			if (lighted)
			{
				keyboardSharpImage
						.setBackgroundResource(R.drawable.air_presence_remote_keyboard_key_pound_click);
			}
			else
			{
				keyboardSharpImage
						.setBackgroundResource(R.drawable.air_presence_remote_keyboard_key_pound);
			}
		}
		else if (resId == keyboardDeleteButton.getId())
		{
			if (lighted)
			{
				keyboardDeleteButton
						.setBackgroundResource(R.drawable.air_presence_remote_keyboard_key_delete_click);
			}
			else
			{
				keyboardDeleteButton
						.setBackgroundResource(R.drawable.air_presence_remote_keyboard_key_delete);
			}
		}
		else if (resId == volumeMinusView.getId())
		{
			if (lighted)
			{
				volumeMinusView
						.setBackgroundResource(R.drawable.air_presence_cam_ctrl_minus_focus);
			}
			else
			{
				volumeMinusView
						.setBackgroundResource(R.drawable.air_presence_cam_ctrl_minus_nor);
			}
		}
		else if (resId == volumePlusView.getId())
		{
			if (lighted)
			{
				volumePlusView
						.setBackgroundResource(R.drawable.air_presence_cam_ctrl_plus_focus);
			}
			else
			{
				volumePlusView
						.setBackgroundResource(R.drawable.air_presence_cam_ctrl_plus_nor);
			}
		}
		else if (resId == upView.getId())
		{
			if (lighted)
			{
				upView.setImageResource(R.drawable.air_presence_remote_up_focus);
			}
			else
			{
				upView.setImageResource(R.drawable.air_presence_remote_up_normal);
			}
		}
		else if (resId == downView.getId())
		{
			if (lighted)
			{
				downView.setImageResource(R.drawable.air_presence_remote_down_focus);
			}
			else
			{
				downView.setImageResource(R.drawable.air_presence_remote_down_normal);
			}
		}
		else if (resId == leftView.getId())
		{
			if (lighted)
			{
				leftView.setImageResource(R.drawable.air_presence_remote_left_focus);
			}
			else
			{
				leftView.setImageResource(R.drawable.air_presence_remote_left_normal);
			}
		}
		else if (resId == rightView.getId())
		{
			if (lighted)
			{
				rightView.setImageResource(R.drawable.air_presence_remote_right_focus);
			}
			else
			{
				rightView.setImageResource(R.drawable.air_presence_remote_right_normal);
			}
		}
		else if (resId == backView.getId())
		{
			if (lighted)
			{
				backView.setBackgroundResource(R.drawable.air_presence_remote_return_focus);
			}
			else
			{
				backView.setBackgroundResource(R.drawable.air_presence_remote_return_normal);
			}
		}
	}

	/**
	 * Sets visible before animating and raises this view above its siblings. On the connected path
	 * the container's visibility is left to slideInFromRight.
	 */
	public final void show()
	{
		visible = true;
		bringToFront();
		if (AppConfig.getInstance().isConnected())
		{
			SlideAnimationUtil.slideInFromRight(includeRemoteView);
			return;
		}
		// The panel scales in only in the disconnected case.
		setViewVisibility(includeRemoteView, View.VISIBLE);
		SlideAnimationUtil.scaleIn(panelLayout);
	}

	/**
	 * Changes only the icon: 1 shows the open mic and any other value the muted one; the session's
	 * micState is not touched here.
	 */
	public final void setMicState(int state)
	{
		int iconId;
		if (state == 1)
		{
			iconId = R.drawable.air_presence_remote_mic;
		}
		else
		{
			iconId = R.drawable.air_presence_remote_mic_mute;
		}

		if (micView != null)
		{
			micView.setBackgroundResource(iconId);
		}
	}

	public final void setRemoteListener(ReadyListener remoteListener)
	{
		this.remoteListener = remoteListener;
	}

	/**
	 * Callback from inputDialog: replaces the edit text with the dialog's result, which the
	 * confirm control can then send.
	 */
	@Override
	public final void onResult(String result)
	{
		if (inputEditText != null)
		{
			inputEditText.setText(result);
		}
	}

	/**
	 * Hidden means INVISIBLE, not GONE, so the bottom layout keeps its space in the layout.
	 */
	public final void setBottomVisible(boolean shown)
	{
		View view;
		int visibility;
		if (shown)
		{
			view = bottomLayout;
			visibility = View.VISIBLE;
		}
		else
		{
			view = bottomLayout;
			visibility = View.INVISIBLE;
		}

		view.setVisibility(visibility);
	}

	public final void hide()
	{
		// Calling hide() again while hidden does nothing, so remoteListener.onRemoteViewHidden() fires once
		// per show/hide cycle.
		if (!visible)
		{
			return;
		}
		// The text is cleared and the listener is told while visible is still true; any open
		// dialog is dismissed before the flag flips.
		if (inputEditText != null)
		{
			inputEditText.setText("");
		}
		if (remoteListener != null)
		{
			remoteListener.onRemoteViewHidden();
		}
		if (inputDialog.isVisible())
		{
			inputDialog.dismiss();
		}
		visible = false;
		// A key counts as held if its long press fired or a code is pending; its release goes out
		// after cancelTimer has cleared the timer.
		if ((longPressFired) || (pendingKeyCode != -1))
		{
			// cancelTimer会重置pendingKeyCode，先保存
			int releaseKeyCode = pendingKeyCode;
			cancelTimer();
			remoteController.sendRemoteKey(releaseKeyCode,
					WebCtrlKeyState.WEB_CTRL_UPSPRING);
		}
		// Resets the keypad to the top so the next show() starts there.
		scrollToTop();
		// When disconnected, any running animation is cancelled and the remote is removed at once.
		// When connected, it slides out instead.
		if (!AppConfig.getInstance().isConnected())
		{
			SlideAnimationUtil.cancelAnimation();
			setViewVisibility(includeRemoteView, View.GONE);
		}
		else
		{
			SlideAnimationUtil.slideOutToRight(includeRemoteView);
		}
	}

	/**
	 * Reflects show() and hide() calls only, not the container's actual visibility or animation
	 * state.
	 */
	public final boolean isShowing()
	{
		return visible;
	}

	/**
	 * 获取虚拟按键栏高度
	 * 通过显示屏实际大小-实际工作区域大小=虚拟按键栏高度
	 * @return 虚拟按键栏高度
	 */
	public final int getVirtualBarHeight()
	{
		// getRealMetrics is reached through reflection, and any failure in the lookup or call
		// yields 0. For example, a real height of 2340 px and a usable height of 2208 px give 132.
		int bottomVirtualBarHeight = 0;
		int screenHeight = 0;
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics realDisplayMetrics = new DisplayMetrics();
		try
		{
			Class<?> displayClass = Class.forName("android.view.Display");
			Method method = displayClass.getMethod("getRealMetrics", DisplayMetrics.class);
			method.invoke(display, realDisplayMetrics);
			int realHeight = realDisplayMetrics.heightPixels;
			screenHeight = windowManager.getDefaultDisplay().getHeight();
			bottomVirtualBarHeight = realHeight - screenHeight;
		}
		catch (Exception e)
		{
			UiLog.verbose("getVirtualBarHeight error.");
			bottomVirtualBarHeight = 0;
		}

		return bottomVirtualBarHeight;

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// UP always re-enables touches and passes on. A DOWN while touchAllowed is false is
		// consumed here, so no child sees that gesture; an allowed DOWN records its raw Y before
		// dispatch.
		if (ev.getAction() == MotionEvent.ACTION_UP)
		{
			touchAllowed = true;
			return super.dispatchTouchEvent(ev);
		}
		if ((ev.getAction() == MotionEvent.ACTION_DOWN) && (!touchAllowed))
		{
			return true;
		}
		if ((ev.getAction() == MotionEvent.ACTION_DOWN) && (touchAllowed))
		{
			touchDownY = (int) ev.getRawY();
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Returning false means this container never claims a gesture that no child consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		return false;
	}

	@Override
	public void onClick(View view)
	{
		// The Throttle is created on the first click, and a click is dropped entirely while
		// isThrottled reports true.
		if (clickThrottle == null)
		{
			clickThrottle = new Throttle(300);
		}
		if (clickThrottle.isThrottled())
		{
			return;
		}

		int id = view.getId();

		// The three handlers match disjoint ids, so one click runs at most one of them; the
		// keyCodeMap lookup below still runs afterwards.
		handleRemoteClick(id);
		handleOkClick(id);
		handleActionClick(id);

		if (id == R.id.air_presence_keyboard_main_layout_top_button)
		{
			scrollToTop();
			return;
		}



		// A mapped key reached through onClick sends only a PRESS, with no UPSPRING.
		Integer keyValue = ((Integer) keyCodeMap.get(id));
		if (keyValue != null)
		{
			UiLog.warn("keyValue onClick");
			remoteController.sendRemoteKey(keyValue.intValue(),
					WebCtrlKeyState.WEB_CTRL_PRESS);
		}
	}

	/**
	 * Any key reaching this view while the view itself is VISIBLE hides the remote, then normal
	 * key handling continues.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
	{
		if (getVisibility() == View.VISIBLE)
		{
			hide();
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	/**
	 * Starts the session's repeated click sending for the volume, arrow and back keys. It always
	 * returns false, so the long click is not marked as consumed.
	 */
	@Override
	public boolean onLongClick(View view)
	{
		int id = view.getId();
		if (R.id.air_presence_remote_ctrl_volume_minus == id)
		{
			UiLog.warn("air_presence_remote_ctrl_volume_minus longclicked");
			remoteController.startSendClickEvent(KeyEvent.KEYCODE_VOLUME_DOWN);
			return false;
		}
		if (R.id.air_presence_remote_ctrl_volume_plus == id)
		{
			UiLog.warn("air_presence_remote_ctrl_volume_plus longclicked");
			remoteController.startSendClickEvent(KeyEvent.KEYCODE_VOLUME_UP);
			return false;
		}
		if (id == R.id.air_presence_remote_ctrl_up)
		{
			UiLog.warn("air_presence_remote_ctrl_up longclicked");
			remoteController.startSendClickEvent(KeyEvent.KEYCODE_DPAD_UP);
			return false;
		}
		if (id == R.id.air_presence_remote_ctrl_left)
		{
			UiLog.warn("air_presence_remote_ctrl_left longclicked");
			remoteController.startSendClickEvent(KeyEvent.KEYCODE_DPAD_LEFT);
			return false;
		}
		if (id == R.id.air_presence_remote_ctrl_down)
		{
			UiLog.warn("air_presence_remote_ctrl_down longclicked");
			remoteController.startSendClickEvent(KeyEvent.KEYCODE_DPAD_DOWN);
			return false;
		}
		if (id == R.id.air_presence_remote_ctrl_right)
		{
			UiLog.warn("air_presence_remote_ctrl_right longclicked");
			remoteController.startSendClickEvent(KeyEvent.KEYCODE_DPAD_RIGHT);
			return false;
		}
		if (id == R.id.air_presence_remote_ctrl_back)
		{
			UiLog.warn("air_presence_remote_ctrl_back longclicked");
			remoteController.startSendClickEvent(KeyEvent.KEYCODE_BACK);
			return false;
		}
		return false;
	}

	/**
	 * 触摸事件
	 */
	@Override
	public boolean onTouch(View view, MotionEvent ev)
	{
		// Per-view touch state machine: DOWN presses and arms a task, MOVE tracks the drag and may
		// cancel the task, UP and CANCEL release the key, and an UP with no keys held snaps the
		// keypad.
		int id = view.getId();

		if (ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			// Each DOWN restarts drag tracking from this point.
			scrollDelta = 0;
			touchDownX = (int) ev.getRawX();
			touchDownY = (int) ev.getRawY();

			Integer ignore = ((Integer) touchIgnoreMap.get(id));
			// Ignore-listed controls only light up on DOWN; their action runs on UP.
			if (ignore != null)
			{
				setKeyHighlight(id, true);
				return true;
			}

			Integer keyValue = ((Integer) keyCodeMap.get(id));
			if (keyValue != null)
			{
				// Counted before the # branch, so the decrement on UP or CANCEL stays balanced for
				// every mapped key, # included.
				pressCount++;

				setKeyHighlight(id, true);

				// # sends nothing on DOWN; it arms a one-shot KeyPressTask after 550. UP then
				// sends a # PRESS only while sharpLongPressed is set and longPressFired is still
				// false, which is a short tap.
				if (id == R.id.air_presence_keyboard_number_sharp_image)
				{
					sharpLongPressed = true;
					// cancelTimer shuts down any earlier scheduler before the new one replaces
					// sendEventTimer, so an old task is not left running.
					cancelTimer();
					longPressFired = false;
					sendEventTimer = new TaskScheduler("SendEventTimer");
					TimerTask sharpPressTask = new KeyPressTask(this);
					sendEventTimer.scheduleOnce(sharpPressTask, 550L);
					return true;
				}
				// Other keys press at once; activeKeyCode records the key so a drag can release it
				// in MOVE, and so UP does not send a second PRESS.
				activeKeyCode = keyValue.intValue();
				remoteController.sendRemoteKey(keyValue.intValue(),
						WebCtrlKeyState.WEB_CTRL_PRESS);

				cancelTimer();
				longPressFired = false;
				sendEventTimer = new TaskScheduler("SendEventTimer");
				// KeyLongPressTask receives this view and the key code and is scheduled with
				// LONG_PRESS_MS.
				TimerTask longPressTask = new KeyLongPressTask(this, keyValue.intValue());
				sendEventTimer.scheduleRepeating(longPressTask, LONG_PRESS_MS);
				return true;
			}

		}
		else if (ev.getAction() == MotionEvent.ACTION_UP)
		{
			UiLog.warn("InAction Up");
			// Ignore-listed controls act on UP through the same handlers onClick uses.
			Integer ignore = ((Integer) touchIgnoreMap.get(id));
			if (ignore != null)
			{
				handleRemoteClick(id);
				handleOkClick(id);
				handleActionClick(id);
			}
			else
			{
				Integer keyValue = ((Integer) keyCodeMap.get(id));
				if (keyValue != null)
				{
					pressCount--;

					// A # tap gets its PRESS here. Otherwise a non-# key sends a late PRESS only
					// when activeKeyCode is KEYCODE_UNKNOWN, meaning no pressed key is on record
					// since pressCount last reached 0.
					if (sharpLongPressed && !longPressFired)
					{
						remoteController
								.sendRemoteKey(
										KeyEvent.KEYCODE_POUND,
										WebCtrlKeyState.WEB_CTRL_PRESS);
					}
					else if (!longPressFired || visible)
					{
						if ((keyValue.intValue() != KeyEvent.KEYCODE_POUND)
								&& (activeKeyCode == KeyEvent.KEYCODE_UNKNOWN))
						{
							remoteController.sendRemoteKey(
									keyValue.intValue(),
									WebCtrlKeyState.WEB_CTRL_PRESS);
						}
					}
					// activeKeyCode clears only once every key is up, so one finger lifting does
					// not drop another finger's key.
					if (pressCount == 0)
					{
						activeKeyCode = KeyEvent.KEYCODE_UNKNOWN;
					}
					cancelTimer();

					sharpLongPressed = false;

					// Every mapped key, # included, gets its UPSPRING here, after the timer is
					// cancelled.
					remoteController.sendRemoteKey(keyValue.intValue(),
							WebCtrlKeyState.WEB_CTRL_UPSPRING);
				}

			}

			// Snaps the keypad after the last key lifts, with a threshold of 1/20 of mainLayout's
			// height. With a height of 1200, the threshold is 60: an upward drag of 61 px from the
			// top scrolls fully down, while 60 px snaps back up. From the bottom, a downward drag
			// over 60 px scrolls up. A drag toward the end already shown just snaps there again.
			if (pressCount == 0)
			{
				int bottom = mainLayout.getBottom();
				int top = mainLayout.getTop();
				if (scrollDelta < 0)
				{
					if (scrolledToTop)
					{
						scrollDelta = 0;
						keyboardScrollView.fullScroll(ScrollView.FOCUS_UP);
					}
					else
					{
						int threshold = Math.abs(bottom - top) / 20;
						if ((-scrollDelta) > threshold)
						{
							keyboardScrollView.fullScroll(ScrollView.FOCUS_UP);
							scrolledToTop = true;

						}
						else
						{
							keyboardScrollView.fullScroll(ScrollView.FOCUS_DOWN);
							scrolledToTop = false;
						}
						scrollDelta = 0;
					}
				}
				else if (scrollDelta > 0)
				{
					if (scrolledToTop)
					{
						int threshold = Math.abs(bottom - top) / 20;
						if ((scrollDelta > threshold) && (scrolledToTop))
						{
							keyboardScrollView.fullScroll(ScrollView.FOCUS_DOWN);
							scrolledToTop = false;
						}
						else
						{
							keyboardScrollView.fullScroll(ScrollView.FOCUS_UP);
							scrolledToTop = true;
						}
						scrollDelta = 0;
					}
					else
					{
						scrollDelta = 0;
						keyboardScrollView.fullScroll(ScrollView.FOCUS_DOWN);
					}
				}
				else
				{
					// No net drag: re-snap to whichever end is current.
					if (scrollDelta == 0)
					{
						if (scrolledToTop)
						{
							keyboardScrollView.fullScroll(ScrollView.FOCUS_UP);

						}
						else
						{
							keyboardScrollView.fullScroll(ScrollView.FOCUS_DOWN);
						}
					}
				}
			}

			UiLog.warn("after scrollpage");

			scrollDelta = 0;
			UiLog.warn("ChangeNUmberbackGround");
			// Unhighlights the touched view whether or not it was mapped.
			setKeyHighlight(id, false);
			return true;
		}
		else if (ev.getAction() == MotionEvent.ACTION_CANCEL)
		{
			// Only mapped keys are handled; other views fall through to return false.
			Integer keyValue = ((Integer) keyCodeMap.get(id));
			if (keyValue != null)
			{
				pressCount--;

				// A cancelled gesture releases what was pressed: every key but # on ACTION_DOWN,
				// # once its long press had started.
				if (longPressFired || keyValue.intValue() != KeyEvent.KEYCODE_POUND)
				{
					remoteController.sendRemoteKey(keyValue,
							WebCtrlKeyState.WEB_CTRL_UPSPRING);
				}

				// The timer is cancelled after the release, so longPressFired is read before
				// cancelTimer clears it.
				cancelTimer();
				setKeyHighlight(id, false);

				return true;
			}
		}
		else if (ev.getAction() == MotionEvent.ACTION_MOVE)
		{
			// Moves within 10 px straight-line distance of the reference point are ignored as
			// jitter. For example, dx 6 and dy 8 give exactly 10, which is not over the limit.
			Integer keyValue = ((Integer) keyCodeMap.get(id));
			int rawX = (int) ev.getRawX();
			int rawY = (int) ev.getRawY();

			if (Math.sqrt((rawY - touchDownY) * (rawY - touchDownY)
					+ (rawX - touchDownX) * (rawX - touchDownX)) > 10)
			{
				// Upward movement adds positive drag, and clearing sharpLongPressed stops UP from
				// sending the # tap PRESS.
				scrollDelta += touchDownY - rawY;
				sharpLongPressed = false;
				// A vertical step over 20 px on an unfocused view cancels the task, first
				// releasing the key if its long press had fired.
				if ((!view.hasFocus()) && (Math.abs(touchDownY - rawY) > 20))
				{
					if ((longPressFired) && (keyValue != null))
					{
						remoteController.sendRemoteKey(keyValue,
								WebCtrlKeyState.WEB_CTRL_UPSPRING);
					}
					cancelTimer();
				}
				// Only the reference Y moves to the current point; touchDownX stays at the DOWN
				// position.
				touchDownY = rawY;

				// Each move past the jitter limit sends an UPSPRING for the key pressed on DOWN,
				// and activeKeyCode is not cleared here.
				if (activeKeyCode != KeyEvent.KEYCODE_UNKNOWN)
				{
					remoteController
							.sendRemoteKey(activeKeyCode,
									WebCtrlKeyState.WEB_CTRL_UPSPRING);
				}

			}
		}
		// Returning false for unhandled actions and unmapped views lets the view's own touch
		// handling, such as ScrollView dragging, proceed.
		return false;
	}
}
