/*
 * Main screen of the app: the user reaches a presence device either by scanning a QR code or by
 * typing a connect code, then sees the connection screen with call, microphone, voice, remote,
 * camera-control and screen-share controls. Each route builds an AirDeviceConnection, publishes it
 * through saveConnectedDevice and starts the session with attachDevice or connectByEua. The
 * session then reports back by numeric event ids to deliverResult, which moves connectState
 * between NOTCONNECT, CONNECTING, CONNECTFAILED and CONNECTSUCCESS and updates the views. Shared
 * state includes the fallback address list (ipAddresses with ipIndex), connectMode and the
 * AppManager singleton flags mode, busy, scanning, logPending and ready. onCreate must read the
 * client and session from AppManager and register all listeners before events can arrive, and the
 * camera opens only once the preview surface exists.
 */
package com.huawei.airpresence.activitys;

import ralbelor.object.ConnectSendType;
import ralbelor.object.WebCtrlSwitch;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.airpresence.R;
import com.huawei.airpresence.airDialog.CancelCallDialog;
import com.huawei.airpresence.airDialog.InCallDialog;
import com.huawei.airpresence.airDialog.MessageDialog;
import com.huawei.airpresence.airDialog.SecondCallDialog;
import com.huawei.airpresence.airDialog.ShareDialog;
import com.huawei.airpresence.airDialog.VoiceDialog;
import com.huawei.airpresence.app.AirPresenceApp;
import com.huawei.airpresence.app.AppManager;
import com.huawei.airpresence.callback.ErrorListener;
import com.huawei.airpresence.callback.PlaybackListener;
import com.huawei.airpresence.callback.ReadyListener;
import com.huawei.airpresence.callback.ShareListener;
import com.huawei.airpresence.callback.StateListener;
import com.huawei.airpresence.callback.TouchListener;
import com.huawei.airpresence.callback.UpdateListener;
import com.huawei.airpresence.capture.FloatWindow;
import com.huawei.airpresence.capture.ScreenCapture;
import com.huawei.airpresence.config.AppConfig;
import com.huawei.airpresence.qrCode.camera.CameraManager;
import com.huawei.airpresence.qrCode.decode.ScanResultHandler;
import com.huawei.airpresence.qrCode.view.AirViewfinderView;
import com.huawei.airpresence.service.AirScreenShareService;
import com.huawei.airpresence.util.ActivityStack;
import com.huawei.airpresence.util.ChannelInfo;
import com.huawei.airpresence.util.ConnectCodeUtil;
import com.huawei.airpresence.util.DialogManager;
import com.huawei.airpresence.util.ErrorCodeDictionary;
import com.huawei.airpresence.util.FileUtil;
import com.huawei.airpresence.util.SlideAnimationUtil;
import com.huawei.airpresence.view.ActionPopupMenu;
import com.huawei.airpresence.view.AirCircleBackground;
import com.huawei.airpresence.view.AirPresenceCameraControlView;
import com.huawei.airpresence.view.AirPresenceRemoteView;
import com.huawei.airpresence.view.AirRippleBackground;
import com.huawei.airpresence.view.AirWrapViewPager;
import com.huawei.airpresenceservice.AirDeviceConnection;
import com.huawei.airpresenceservice.AirPresenceClient;
import com.huawei.airpresenceservice.callback.ResultCallback;
import com.huawei.airpresenceservice.log.UiLog;
import com.huawei.airpresenceservice.session.PresenceSession;
import com.huawei.airpresenceservice.util.CallResponse;
import com.huawei.airpresenceservice.util.Quality;
import com.huawei.airpresenceservice.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen: scans a QR code or takes a connect code, connects to the air device and shows the
 * connected device with its call, share and remote controls.
 */
@SuppressLint("NewApi")
public class AirPresenceMainActivity extends AirPresenceBaseActivity
    implements
    SurfaceHolder.Callback, View.OnClickListener, ShareListener, UpdateListener, PlaybackListener, ReadyListener,
    ErrorListener, TouchListener, StateListener,
    ResultCallback
{
    /**
     * Static, so it is shared by every instance of this activity; onCreate stores the newest
     * activity in it, and startScan registers that stored activity as the surface callback rather
     * than the instance it runs on.
     */
    private static ActivityHolder activityHolder = new ActivityHolder();

    // variables for UI control
    private TextView callText;
    private TextView voiceText;
    private TextView micText;
    private TextView cameraControlText;
    private TextView secondCallText;
    private TextView remoteText;
    private TextView secondRemoteText;
    TextView deviceNameText;
    private TextView deviceIpText;
    private View detailStateLayout;
    private TextView detailStateText;
    RelativeLayout bottomLayout;
    private View scanViewLayout;
    private ImageView settingImage;
    private RelativeLayout rootView;
    private ImageView scanImage;
    private AirRippleBackground scanRipple;
    private ImageView connectCodeImage;
    EditText connectCodeEdit;
    private LinearLayout connectCodeLayout;
    private View connectionLayout;
    private ActionPopupMenu settingPopup;
    private PopupWindow callPopup;
    private EditText callNumInput;
    private TextView callConfirmText;
    /**
     * Overlay added to rootView in onCreate; most click paths check isShowing on it and on
     * cameraControlView so that only one of the two overlays is open at a time.
     */
    AirPresenceRemoteView remoteView;
    /**
     * Single thread, so the pointer tasks queued by event 100022 run one after another in arrival
     * order and off the UI thread.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    AirPresenceCameraControlView cameraControlView;
    private VoiceDialog voiceDialog;
    /**
     * Messenger to the screen share service; stopScreenShare sends its bring-to-front request
     * through it.
     */
    Messenger screenShareMessenger;
    private AirWrapViewPager viewPager;
    private View firstPage;
    private View secondPage;
    private View dotLayout;
    /**
     * Wraps the pages list; every add or remove of secondPage is followed by notifyDataSetChanged
     * so the pager picks up the change.
     */
    private ViewPagerAdapter pagerAdapter;
    /**
     * One MessageDialog reused by showAlertDialogInternal; it is created on first use and made
     * non-cancelable, so the user must press one of its buttons.
     */
    private MessageDialog tipDialog;
    /**
     * Replaced by a new object on every parseChannelData call, so it only holds the latest pointer
     * event.
     */
    private ChannelInfo channelInfo;
    /**
     * onDestroy unbinds serviceConnection only while this is true and clears it afterwards, so the
     * unbind happens at most once.
     */
    boolean serviceBound;
    /**
     * Created by initCamera only after the camera driver opened; getHandler returns it, so it is
     * null until the first successful camera start.
     */
    private ScanResultHandler scanResultHandler;
    private AirViewfinderView viewfinderView;
    private Vector decodeFormats;
    private String characterSet;
    private SurfaceView previewSurface;
    private ImageView homeImage;
    /**
     * The client object taken from AppManager in onCreate; event 100003 with result 0 calls its
     * auth method on the current device.
     */
    private AirPresenceClient connectionManager;
    /**
     * The session object taken from AppManager in onCreate; connects, disconnects, mic switching,
     * sharing and the call mail content all go through it.
     */
    PresenceSession airConnection;
    /**
     * The repeating countdown task started when a connect fails while the device is locked;
     * cancelTimers cancels and clears it.
     */
    private TimerTask timerTask;
    private View backButton;
    private ImageView titleSettingImage;
    private AirCircleBackground processView;
    private ImageView connectionImage;
    private TextView connectionText;
    private TextView connectButton;
    private TextView failText;
    /**
     * Shown only by showConnectedSuccess for versions 2.0 and 3.0; the connecting and failed views
     * always hide it.
     */
    private View micVoiceLayout;

    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; startScan opens the camera at once
     * only when this is true, otherwise it waits for surfaceCreated.
     */
    private boolean surfaceReady = false;

    private int retryCount = 0;

    /**
     * Created lazily when a lock countdown starts; cancelTimers sets it back to null because a
     * cancelled java.util.Timer cannot schedule new tasks.
     */
    private Timer timer = null;

    /**
     * Guards against scheduling a second countdown task while one is already running;
     * clearTimerStarted resets it.
     */
    boolean timerStarted = false;

    // channel initialization success or not
    boolean channelInited = false;

    // last call state reported by the device
    private int lastCallState = -1;

    // local device and air device connect state
    ConnectionState connectState = ConnectionState.NOTCONNECT;

    // whether we are scanning right now
    boolean scanning = false;

    /**
     * Sum of the measured heights of micVoiceLayout and firstPage, worked out in onCreate; the
     * call popup and the second call and voice dialogs use it as their bottom offset so they sit
     * above the control rows.
     */
    private int popupOffset = 0;

    // save ips of air device,used to connect one by one
    ArrayList ipAddresses = new ArrayList(0);

    private SecondCallDialog callDialog = null;

    private InCallDialog callConfirmDialog = null;

    private CancelCallDialog chairDialog = null;

    /**
     * Index of the next entry in ipAddresses to try; every fresh connection attaches entry 0 and
     * sets this to 1, and event 100003 advances it on each fallback.
     */
    int ipIndex = 0;

    /**
     * Decoded from the selfApSsid key of a QR code; showConnectFailed uses it for the network hint
     * when connectSsid is empty, then sets both to "".
     */
    String selfSsid = "";

    /**
     * Decoded from the connectApSsid key of a QR code; preferred over selfSsid in the network hint
     * shown after a failed QR connection.
     */
    String connectSsid = "";

    /**
     * queryFiles appends matching paths here and returns this same list.
     */
    ArrayList fileList = new ArrayList(0);

    /**
     * request code for start screen share request.
     */
    private final int screenCaptureRequestCode = 100;

    // share desktop dlg
    ShareDialog shareDialog = null;

    // 0: connected by connect code, 1: connected by QR code
    int connectMode = -1;

    // viewpage
    private List pages = new ArrayList();

    // whether the device is in a call
    private boolean isInCall = false;

    /**
     * Raw pointer position from the latest event 100022, before it is mapped onto this phone's
     * screen.
     */
    private float remoteX = 0.0F;

    private float remoteY = 0.0F;

    /**
     * Queued items that are dropped when event 21006 arrives.
     */
    private ArrayList pendingList = new ArrayList();

    private boolean pendingFlag = false;

    // screen x
    float screenX = -1.0F;

    // screen Y
    float screenY = -1.0F;

    /**
     * Rotation value parsed from the same pointer event, set before the pointer task is queued.
     */
    int rotation = -1;

    /**
     * ServiceConnection is the service connection .
     */
    private ServiceConnection serviceConnection = new MessengerServiceConnection(this);

    /**
     * show the dialog when the QR code was scanned but could not be decoded
     */
    private void showDecodeFailDialog()
    {
        // Called by handleDecode after the camera has been closed and the scan layout shown again,
        // so the dialog appears over the scan screen.
        showAlertDialog(getString(R.string.air_presence_ok),
            getString(R.string.air_presence_connecting_cancel),
            getString(R.string.air_presence_scan_suc_decode_fail),
            new DecodeFailConfirmListener(this),
            new RefreshClickListener(this));
    }

    /**
     * dismiss the dailogs
     */
    final void dismissDialogs()
    {
        // Each check skips a dialog that was never created or is already closed, so this can run
        // at any time, including before any dialog has been used.
        if (callPopup != null && callPopup.isShowing())
        {
            callPopup.dismiss();
        }
        if (callDialog != null && callDialog.isShowing())
        {
            callDialog.dismiss();
        }
        if (callConfirmDialog != null && callConfirmDialog.isShowing())
        {
            callConfirmDialog.dismiss();
        }
        if (chairDialog != null && chairDialog.isShowing())
        {
            chairDialog.dismiss();
        }
        if (voiceDialog != null && voiceDialog.isShowing())
        {
            voiceDialog.dismiss();
        }
        // The shared alert dialog is closed last, after the call, chair and voice dialogs.
        dismissAlertDialog();
    }

    /**
     * reset the UI to the not connected state
     */
    final void resetConnectionUi()
    {
        UiLog.debug("do UI Disconnect " + this.connectState);
        // The state goes to NOTCONNECT first, so a screen capture grant that arrives later is
        // ignored by onActivityResult, and a further back press falls through to the exit path.
        this.connectState = ConnectionState.NOTCONNECT;
        ActivityStack.INSTANCE.finishAllExceptMain();

        // The connection screen slides out, uncovering the scan screen beneath it.
        SlideAnimationUtil.slideOutToRight(connectionLayout);
        if (remoteView != null)
        {
            remoteView.hide();
            hideKeyboard();
        }
        if (cameraControlView != null)
        {
            cameraControlView.exitCamControl();
            hideKeyboard();
        }
        if (shareDialog != null)
        {
            shareDialog.dismiss();
            shareDialog = null;
        }

        // Only a running capture is stopped, because stopScreenShare also relabels the share
        // button and messages the share service.
        if (ScreenCapture.getInstance().isRunning())
        {
            stopScreenShare();
        }

        // The device state line and the last known call state are cleared, so the next connection
        // starts from the "not in call" layout.
        setTextOnUi(detailStateText, "");
        lastCallState = -1;
        this.isInCall = false;

        // Two child pages means event 100015 added the in-call page; the call and mic labels go
        // back to their defaults, the second call button is hidden and the second page is dropped
        // from the pager.
        if (viewPager.getChildCount() == 2)
        {
            setTextWithArgs(callText,
                R.drawable.air_presence_call,
                getResources().getString(R.string.air_presence_call));
            setTextWithArgs(micText,
                R.drawable.air_presence_microphone,
                getResources().getString(R.string.air_presence_mic_open));
            dotLayout.setVisibility(View.INVISIBLE);
            secondCallText.setVisibility(View.GONE);
            remoteText.setVisibility(View.VISIBLE);
            pages.remove(secondPage);
            pagerAdapter.notifyDataSetChanged();
        }
        AirPresenceApp.getInstance().setPresenceService(null);
        airConnection.reset();
    }

    /**
     * hide the soft keyboard
     */
    final void hideKeyboard()
    {
        // Any view attached to this window can supply the token; homeImage is used, so it must
        // already be set by onCreate.
        InputMethodManager mInputMethodManager =
            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard open if the user forced it open explicitly.
        mInputMethodManager.hideSoftInputFromWindow(homeImage.getApplicationWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * cancel the timers
     */
    final void cancelTimers()
    {
        // The task and the timer are both cancelled and nulled, so the next lock countdown in
        // event 100003 builds a fresh Timer.
        if (timerTask != null)
        {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * start scan
     */
    final void startScan()
    {
        // Set before the camera opens, so a pause followed by a resume reopens the scan even when
        // the surface was not ready yet.
        scanning = true;
        SurfaceHolder surfaceHolder = previewSurface.getHolder();
        if (surfaceReady)
        {
            // The surface already exists, so surfaceCreated will not fire again and the camera has
            // to be opened here.
            this.initCamera(surfaceHolder);
        }
        else
        {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(activityHolder.mainActivity);
        }

        // Shows the camera preview and viewfinder and hides the scan buttons.
        setPreviewVisible(true);
        setScanViewVisible(false);
    }

    /**
     * call the number that was typed in, or show the second call dialog when already in a conference
     */
    final void confirmCall()
    {
        // While the session reports devConfigured, the popup input is skipped and the second call
        // dialog opens instead.
        if (!airConnection.devConfigured)
        {
            UiLog.debug("on air_presence_call_confirm clicked");
            String ipAddress = callNumInput.getText().toString().trim();
            // The input is trimmed first, so blanks alone count as empty and only show the hint
            // toast.
            if ("".equals(ipAddress))
            {
                showToast(getString(R.string.air_presence_call_hint));
                return;
            }
            // Input longer than 128 characters is refused with a toast and nothing is dialled.
            if (ipAddress.length() > 128)
            {
                showToast(getString(R.string.air_presence_input_num_max_hint));
                return;
            }

            if (!ipAddress.equals("0.0.0.0") && !ipAddress.equals("255.255.255.255"))
            {
                PresenceSession session = airConnection;
                UiLog.debug(" doCall: " + ipAddress);
                // With no service attached no call is sent, yet the in-call dialog is still shown
                // for the typed value.
                if (session.airService != null)
                {
                    session.airService.callNumber(ipAddress);
                }
                callConfirmDialog = new InCallDialog(context, this, ipAddress);
                callConfirmDialog.showInCall();
                return;
            }
            showToast(getString(R.string.air_presence_call_toast_marked_faild_string));
            return;
        }
        callDialog = new SecondCallDialog(context, popupOffset, this);
        callDialog.showAtBottom();
    }

    /**
     * connect the air screen device by the connect code
     */
    private void connectByCode()
    {
        // The connect code is read from the device record in the app singleton, which
        // startConnection stored before calling here.
        if (AirPresenceApp.getInstance().getPresenceService() != null)
        {
            String projectCode = AirPresenceApp.getInstance().getPresenceService().getProjectCode();
            UiLog.debug("connectCode obtained");

            // An invalid code also resets the whole connection screen, not only the input.
            if (!ConnectCodeUtil.isValidConnectCode(projectCode))
            {
                showToast(getString(R.string.air_presence_invalid_connectcode));
                resetConnectionUi();
                return;
            }

            String ip;
            String authCode;

            // 6, 9 and 12 character codes carry the address in the first 6 characters,
            // all other codes in the first 8
            if (projectCode.length() != 6 && projectCode.length() != 9
                && projectCode.length() != 12)
            {
                ip = projectCode.substring(0, 8);
                authCode = projectCode.substring(8);
            }
            else
            {
                ip = projectCode.substring(0, 6);
                authCode = projectCode.substring(6);
            }
            if (authCode != null && ip != null)
            {
                connectMode = 0;
                // The same length test picks the decoder: the 8-character part goes to
                // decodeLongCode and the 6-character part to decodeShortCode, and toIpAddress
                // turns the decoded value into the address string.
                String deviceIp = ConnectCodeUtil.toIpAddress(projectCode.length() != 6
                    && projectCode.length() != 9 && projectCode.length() != 12
                    ? ConnectCodeUtil.decodeLongCode(ip) : ConnectCodeUtil.decodeShortCode(ip));

                // A connect code yields one address, so ipIndex becomes 1 and 1 % 1 is 0 in event
                // 100003; a failed connect is reported at once instead of trying another address.
                ipAddresses.clear();
                ipIndex = 0;
                ipAddresses.add(deviceIp);

                AirDeviceConnection air = AirPresenceApp.getInstance().getPresenceService();
                // The real name is unknown until event 100012 reports it.
                air.setDeviceName(getString(R.string.air_presence_connection_name_unknow));

                if (!ipAddresses.isEmpty())
                {
                    air.setDeviceIp((String) ipAddresses.get(0));
                    ipIndex++;
                }

                air.setDevicePass(authCode);
                // Connect time is stored as the current epoch milliseconds written as a string.
                air.setConnectTime("" + System.currentTimeMillis());
                saveConnectedDevice(air);
                // Starts the connection; its outcome comes back as event 100003 in deliverResult.
                airConnection.attachDevice(air);
                // The typed code is cleared once the attempt has started.
                clearConnectCodeInput();
                return;
            }
            UiLog.verbose("null param");
            return;
        }
        UiLog.debug("obtain connect device failed");
    }

    private void showDisconnectConfirm()
    {
        // Used by the back key, the back button and the bottom layout once connected; the confirm
        // listener performs the disconnect.
        showAlertDialog(getString(R.string.air_presence_ok),
            getString(R.string.air_presence_connecting_cancel),
            getString(R.string.air_presence_connection_disconnect_coifirm),
            new DisconnectClickListener(this),
            new DialogCloseListener(this));
    }

    /**
     * Show disconnect dialog.
     */
    private void showCallDisconnectConfirm()
    {
        // Shown when the call button is pressed during a call, and by onHangUp when the chair
        // state is not 1.
        showAlertDialog(getString(R.string.air_presence_ok),
            getString(R.string.air_presence_connecting_cancel),
            getString(R.string.air_presence_disconnect_call),
            new UpdateClickListener(this),
            new DialogCloseListener(this));
    }

    /**
     * stop the screen share and bring this app back to the front
     */
    private void stopScreenShare()
    {
        UiLog.debug("stop screen share.");
        // The share button is relabelled and re-enabled before capture stops, so the user can
        // start a new share at once.
        setTextOnUi(connectButton, getString(R.string.air_presence_share_desktop));
        setViewEnabled(connectButton, true);
        ScreenCapture.getInstance().stopCapture();
        UiLog.debug("moveAirPresenceToFront");
        // what 1 asks the share service to move AirPresence to the front
        Message msg = Message.obtain(null, 1, 0, 0);
        try
        {
            screenShareMessenger.send(msg);
        }
        catch (RemoteException e)
        {
            // A failed send is only logged; capture is already stopped by this point.
            UiLog.verbose("RemoteException.");
        }
    }

    private void clearConnectCodeInput()
    {
        // The edit text is only touched when it holds text.
        if (!connectCodeEdit.getText().toString().equals(""))
        {
            connectCodeEdit.setText("");
        }
    }

    /**
     * show all the toast in this class.
     *
     * @param imageSrcId
     *            image ID
     * @param result
     *            the text in toast
     */
    private void showToast(int imageSrcId, String result)
    {
        // Overload that pairs an icon with the text, used for call results; the single-argument
        // showToast calls elsewhere go to another overload.
        View layout = this.getLayoutInflater()
            .inflate(R.layout.air_presence_call_toast_layout, null);
        ImageView imageView = (ImageView) layout.findViewById(R.id.air_presence_call_toast_image);
        imageView.setImageResource(imageSrcId);
        TextView textView = (TextView) layout.findViewById(R.id.air_presence_call_toast_text);
        textView.setText(result);
        // Built on the application context with a custom layout, centred on screen and shown for
        // the long duration.
        Toast toast = new Toast(this.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Open the overlay permission settings of this app, looking the action up by reflection.
     *
     * @param context
     *            context
     * @throws IllegalAccessException
     *             field exception
     * @throws NoSuchFieldException
     *             no field exception
     */
    public static void openOverlaySettings(Context context)
        throws IllegalAccessException,
        NoSuchFieldException
    {
        // The intent action is read from Settings by reflection; when the field is absent,
        // NoSuchFieldException goes to the caller.
        Class clazz = Settings.class;
        Field field = clazz.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");

        Intent intent = new Intent(field.get(null).toString());
        // NEW_TASK is required because the context passed in need not be an activity, and Android
        // refuses to start an activity from a non-activity context without it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package URI opens the overlay setting page of this app rather than the general list.
        Uri uri = Uri.parse("package:" + context.getPackageName());
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * init the camera,if can't open the camera ,return;
     *
     * @param surfaceHolder
     *            surfaceHolder
     */
    private void initCamera(SurfaceHolder surfaceHolder)
    {
        UiLog.debug("Main initCamera");
        // A null holder is a caller error and throws at once instead of failing inside the camera
        // driver.
        if (surfaceHolder == null)
        {
            throw new IllegalStateException("No SurfaceHolder provided");
        }

        // If the driver cannot be opened, the method returns without creating scanResultHandler,
        // so the preview stays blank and no decode result arrives.
        try
        {
            CameraManager.get().openDriver(surfaceHolder);
        }
        catch (IOException ioe)
        {
            return;
        }
        catch (RuntimeException e)
        {
            return;
        }

        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The decode handler is created only once the driver is open; getHandler returns it to the
        // scanning classes.
        scanResultHandler = new ScanResultHandler(this, decodeFormats, characterSet);
    }

    /**
     * register this activity as click listener
     *
     * @param var
     *            the view
     */
    private void bindClickListener(View var)
    {
        // A null view is skipped; every bound view reports to onClick, which branches on the view
        // id.
        if (var != null)
        {
            var.setOnClickListener(this);
        }
    }

    static void applyConnectedDevice(AirPresenceMainActivity activity, AirDeviceConnection dev)
    {
        // Static entry that lets code holding only an activity reference reach the private
        // saveConnectedDevice.
        activity.saveConnectedDevice(dev);
    }

    /**
     * show the connection state view
     *
     * @param dev
     *            the AirDeviceConnection
     */
    private void showConnectingView(AirDeviceConnection dev)
    {
        UiLog.debug("Main showConnectingView " + dev);
        // Without a device there is nothing to show, so the screen stays as it was.
        if (dev == null)
        {
            UiLog.debug("showConnectingView dev is null");
            return;
        }
        // The bottom retry area is hidden and back is disabled while connecting; the connect and
        // auth results in deliverResult enable back again.
        setViewVisibility(bottomLayout, View.GONE);
        setViewEnabled(backButton, false);
        this.connectState = ConnectionState.CONNECTING;
        // The slide-in runs only when the connection layout is hidden, so a retry from the failed
        // view does not replay the animation.
        if (connectionLayout.getVisibility() == View.GONE)
        {
            SlideAnimationUtil.slideInFromRight(connectionLayout);
        }
        setViewVisibility(detailStateLayout, View.GONE);
        setViewVisibility(connectButton, View.GONE);
        setViewVisibility(micVoiceLayout, View.GONE);
        // hide
        setViewVisibility(failText, View.GONE);
        setViewVisibility(connectionImage, View.GONE);
        // show
        setViewVisibility(processView, View.VISIBLE);
        // The name shown is the device's stored name, which is the unknown placeholder until event
        // 100012 reports the real one.
        setTextResourceOnUi(connectionText, R.string.air_presence_connecting);
        setTextOnUi(deviceNameText, dev.getDeviceName());
    }

    /**
     * when the connecting create channel failed show the failed view for air screen
     *
     * @param dev
     *            the AirDeviceConnection
     * @param condition
     *            error text
     */
    private void showConnectFailed(AirDeviceConnection dev, String condition)
    {
        UiLog.debug("Main setConnectedInfo " + dev + " condition: " + condition);
        // The failure state lets the bottom layout act as a retry and lets back reset the screen.
        connectState = ConnectionState.CONNECTFAILED;
        setImageResourceOnUi(connectionImage, R.drawable.air_presence_device_connection_fail_img);
        // The failed device is kept in the app singleton, so a retry from the bottom layout reuses
        // the same record and addresses.
        saveConnectedDevice(dev);
        dev.setConnectTime("" + System.currentTimeMillis());

        // Busy, locked and updating failures only change the on-screen text; every other failure
        // also shows a toast or a dialog depending on connectMode.
        if (!condition.equals(getString(R.string.air_presence_connect_failed_busy))
            && !condition.equals(getString(R.string.air_presence_error_lock))
            && !condition.equals(getString(R.string.air_presence_connect_failed_updating)))
        {
            // QR connections suggest the network to join, preferring connectSsid, then selfSsid.
            if (connectMode == 1)
            {
                if (StringUtils.isNotEmpty(connectSsid))
                {
                    showToast(getString(R.string.air_presence_please_connect_to)
                        + connectSsid);
                }
                else
                {
                    if (StringUtils.isNotEmpty(selfSsid))
                    {
                        showToast(getString(R.string.air_presence_please_connect_to)
                            + selfSsid);
                    }
                    else
                    {
                        // The generic hint needs both fields null, as handleDecode leaves them
                        // when the QR code carries neither SSID key.
                        if (selfSsid == null && connectSsid == null)
                        {
                            showToast(getString(R.string.air_presence_please_connect_to_ap));
                        }
                    }
                }

            }
            else if (connectMode == 0 && !AppManager.getInstance().busy)
            {
                // For connect code failures the dialog text follows AppManager.mode. Mode 0 gives
                // the first text and 1 the second. Any other value, such as 2 from the EUA
                // response, gives the third text with the remaining count in %s.
                String errorText;
                if (AppManager.getInstance().mode == 0)
                {
                    errorText = getString(R.string.air_presence_error_connect_code);
                }
                else if (AppManager.getInstance().mode != 1)
                {
                    errorText =
                        getString(R.string.air_presence_error_connect_code2).replace("%s",
                            AppManager.getInstance().remainCount);
                }
                else
                {
                    errorText = getString(R.string.air_presence_error_connect_code1);
                }
                // DialogCloseListener just closes the dialog, while ResetRefreshClickListener is
                // given this activity to act on.
                showAlertDialog(getString(R.string.air_presence_ok),
                    getString(R.string.air_presence_connecting_cancel),
                    errorText,
                    new DialogCloseListener(this),
                    new ResetRefreshClickListener(this));
            }
        }

        // After any failure both SSIDs are "", so the null check above fails until handleDecode
        // runs again.
        selfSsid = "";
        connectSsid = "";

        // hide
        setViewVisibility(connectButton, View.GONE);
        setViewVisibility(micVoiceLayout, View.GONE);
        setViewVisibility(processView, View.GONE);
        // show
        setViewVisibility(failText, View.VISIBLE);
        setViewVisibility(connectionImage, View.VISIBLE);
        setTextOnUi(failText, condition);
        setTextResourceOnUi(connectionText, R.string.air_presence_connect_failed);
        setViewVisibility(detailStateLayout, View.GONE);
    }

    private void setScanViewVisible(final boolean value)
    {
        // true shows the scan buttons and false hides them, leaving the camera views as they are.
        setViewVisibility(scanViewLayout, value ? View.VISIBLE : View.GONE);
    }

    /**
     * register the key listener on the given view
     *
     * @param v
     *            the KeyListener view
     */
    private void bindKeyListener(View v)
    {
        // A null view is ignored; the Enter key listener receives this activity.
        if (v == null)
        {
            return;
        }
        v.setOnKeyListener(new EnterKeyListener(this));
    }

    static void showScanLayout(AirPresenceMainActivity activity)
    {
        // Static entry that lets code holding only an activity reference show the scan buttons
        // again.
        activity.setScanViewVisible(true);
    }

    /**
     * when the connecting create channel success show the success view for air presence
     *
     */
    private void showConnectedSuccess(final AirDeviceConnection dev)
    {
        UiLog.debug("Main showConnectedSuccess: " + dev);
        // Without a device the connected view is not shown and the state stays unchanged.
        if (dev == null)
        {
            UiLog.debug("Main showConnectedSuccess:dev is null");
            return;
        }

        // Once connected, onBackPressed and the back button ask for confirmation before
        // disconnecting.
        connectState = ConnectionState.CONNECTSUCCESS;
        setImageResourceOnUi(connectionImage, R.drawable.air_presence_device_connection_success_img);
        setTextResourceOnUi(connectionText, R.string.air_presence_connected);
        setViewVisibility(processView, View.GONE);

        setViewVisibility(connectionImage, View.VISIBLE);
        setViewVisibility(connectButton, View.VISIBLE);
        // The share button starts enabled with the share label; onActivityResult disables it while
        // capture starts.
        setViewEnabled(connectButton, true);
        setTextOnUi(connectButton, getString(R.string.air_presence_share_desktop));

        // The version is the one stored by event 100013; the match ignores case, so "3.0" and
        // "3.0" in any case both show the mic and voice row.
        if ("2.0".equalsIgnoreCase(AppManager.getInstance().version)
            || "3.0".equalsIgnoreCase(AppManager.getInstance().version))
        {
            setViewVisibility(micVoiceLayout, View.VISIBLE);
        }

        setViewVisibility(detailStateLayout, View.VISIBLE);

        // The device is stored before the connect runnable is posted, so the runnable finds it in
        // the app singleton.
        saveConnectedDevice(dev);
        UiLog.debug("connectedDevName:" + AppManager.getInstance().session.deviceName);
        runOnUiThread(new ConnectRunnable(this, dev));
    }

    private void showAlertDialogInternal(final String buttonLeftName,
        final String buttonRightName,
        final String content,
        final View.OnClickListener dialogClickListener,
        final View.OnClickListener clickListener)
    {
        // Every other dialog the base class tracks is closed first, so only this message is on
        // screen.
        dismissAllDialogs();
        if (tipDialog == null)
        {
            tipDialog = new MessageDialog(this);
            // Non-cancelable so the user must answer with a button.
            tipDialog.setCancelable(false);
        }
        else
        {
            if (tipDialog.isShowing())
            {
                tipDialog.dismiss();
            }
        }
        tipDialog.setMessage(content);
        // Only two buttons are used; the third label is null.
        tipDialog.setButtons(buttonLeftName, buttonRightName, null);
        // The fifth argument becomes the confirm action and the fourth the cancel action, so
        // callers pass the cancel listener before the confirm listener.
        tipDialog.setConfirm(clickListener);
        tipDialog.setCancel(dialogClickListener);

        // A dialog is not shown on a finishing activity, because Android rejects windows added for
        // an activity that is going away.
        if (!tipDialog.isShowing() && !isFinishing())
        {
            tipDialog.show();
        }
    }

    /**
     * set the preview surface is visible
     *
     * @param show
     *            true shows the preview and hides the scan view
     */
    private void setPreviewVisible(final boolean show)
    {
        // true shows the camera preview and viewfinder and hides the scan buttons; false does the
        // reverse.
        setViewVisibility(previewSurface, show ? View.VISIBLE : View.GONE);
        setViewVisibility(viewfinderView, show ? View.VISIBLE : View.GONE);
        setViewVisibility(scanViewLayout, !show ? View.VISIBLE : View.GONE);
    }

    private static boolean canDrawOverlays(Context context)
    {
        // Below API 23 the overlay permission is granted at install, so it counts as allowed.
        if (Build.VERSION.SDK_INT < 23)
        {
            return true;
        }
        else
        {
            try
            {
                // Settings.canDrawOverlays is called by reflection; any failure to call it is
                // treated as allowed, so the floating window is shown without asking.
                return (Boolean) Settings.class.getDeclaredMethod("canDrawOverlays",
                    Context.class)
                    .invoke(null, context);
            }
            catch (Exception ignore)
            {
                return true;
            }
        }
    }

    /**
     * save the device information to application config
     *
     * @param dev
     *            the AirDeviceConnection
     */
    private void saveConnectedDevice(final AirDeviceConnection dev)
    {
        // The single place where a device is published to the app singleton and its address shown;
        // dev must not be null because its address is read first.
        UiLog.debug("Main setConnectedInfo " + dev);
        setTextOnUi(deviceIpText, dev.getDeviceIp());
        AirPresenceApp.getInstance().setPresenceService(dev);
    }

    /**
     * open the file browser activity
     */
    private void openFileBrowser(boolean isPicture)
    {
        Intent intent = new Intent(this, AirFileBrowserActivity.class);
        // The browser reads isPicture to choose between pictures and documents.
        intent.putExtra("isPicture", isPicture);
        startActivity(intent);
        overridePendingTransition(R.anim.air_presence_in_from_right, R.anim.air_presence_out_to_left);
    }

    private void setCallControlsVisible(boolean isVisible)
    {
        // Enables or disables, rather than shows or hides, all seven call and remote controls on
        // both pages; callers pass channelInited.
        setViewEnabled(callText, isVisible);
        setViewEnabled(micText, isVisible);
        setViewEnabled(voiceText, isVisible);
        setViewEnabled(cameraControlText, isVisible);
        setViewEnabled(secondCallText, isVisible);
        setViewEnabled(remoteText, isVisible);
        setViewEnabled(secondRemoteText, isVisible);
    }

    /**
     * parse the channel data from air screen
     *
     * @param data
     *            result
     * @return the parsed channel info
     */
    private ChannelInfo parseChannelData(String data)
    {
        // Always returns a ChannelInfo; a null or empty input gives one with no data set.
        UiLog.debug("changeParamToData");
        UiLog.debug("time2 is:" + System.currentTimeMillis());
        channelInfo = new ChannelInfo();
        if (data == null || data.equals(""))
        {
            return channelInfo;
        }
        else
        {
            // collect every run of digits; any other character ends a number
            data = data.trim();
            String tempData = "";
            ArrayList dataList = new ArrayList();
            boolean isDigit = false;
            boolean isSeparator = false;
            // A number is stored only when a non-digit follows it; for "[12,34]" the list becomes
            // 12 and 34, the bracket and comma acting as separators.
            for (int i = 0; i < data.length(); i++)
            {
                if (data.charAt(i) >= '0' && data.charAt(i) <= '9')
                {
                    isDigit = true;
                    isSeparator = false;
                }
                else
                {
                    isDigit = false;
                    isSeparator = true;
                }
                if (isDigit)
                {
                    tempData = tempData + data.charAt(i);
                }
                if (isSeparator)
                {
                    if (!tempData.equals(""))
                    {
                        dataList.add(tempData);
                        tempData = "";
                    }
                }
            }

            // Data is set only when exactly 50 numbers were found; any other count leaves the
            // ChannelInfo without data.
            if (dataList.size() == 50)
            {
                channelInfo.setData(dataList);
            }
            UiLog.debug("time3 is:" + System.currentTimeMillis());
            return channelInfo;
        }
    }

    static int resetIpIndex(AirPresenceMainActivity activity)
    {
        // Static setter that also returns the new value, 0.
        activity.ipIndex = 0;
        return 0;
    }

    static boolean clearTimerStarted(AirPresenceMainActivity activity)
    {
        // Static setter that also returns the new value, false, so a later busy failure can start
        // a new countdown.
        activity.timerStarted = false;
        return false;
    }

    static void showConnectCodeHint(AirPresenceMainActivity activity)
    {
        // One-button dialog whose listener receives the activity.
        activity.showConfirmDialog(activity.getString(R.string.air_presence_error_connect_code_hint),
            activity.getString(R.string.air_presence_ok),
            new ConnectCodeHintListener(activity));
    }

    static void showPassTimeout(AirPresenceMainActivity activity)
    {
        // Two-button dialog for a password timeout; the reset listener returns the screen to its
        // start.
        activity.showAlertDialog(activity.getString(R.string.air_presence_ok),
            activity.getString(R.string.air_presence_connecting_cancel),
            activity.getString(R.string.air_presence_connection_pass_timeout),
            new PassTimeoutConfirmListener(activity),
            new ResetRefreshClickListener(activity));
    }

    /**
     * start the PDF file list loader thread
     */
    private void startPdfListThread()
    {
        // Each call starts a new thread; onShareDocuments and a granted storage permission both
        // call this.
        new PdfListLoaderThread(this, "pdfFileListThread").start();
    }

    /**
     * start connection to device
     */
    final void startConnection()
    {
        // An empty connect code only shows the hint and no connection starts.
        if ("".equals(AirPresenceApp.getInstance().getPresenceService().getProjectCode()))
        {
            showToast(getString(R.string.air_presence_error_connect_code_hint));
            return;
        }
        // Clearing scanning and setting mode to 0 makes a later connect failure use the first
        // connect code error text unless a server response changes the mode.
        AppManager.getInstance().scanning = false;
        AppManager.getInstance().mode = 0;
        AirDeviceConnection dev = AirPresenceApp.getInstance().getPresenceService();
        if (dev == null)
        {
            UiLog.verbose("getConnectedDevice failed");
            return;
        }
        // The name is reset to the unknown placeholder for each new attempt.
        dev.setDeviceName(getString(R.string.air_presence_connection_name_unknow));
        // An empty server address decides the route: the code is decoded locally, otherwise the
        // server is asked.
        String euaAddress = AppConfig.getInstance().getEuaAddress();
        UiLog.verbose("the detect result ip is " + AppConfig.getInstance().getDetectResultIp()
            + "  and euaaddress is " + euaAddress);
        if ("".equals(euaAddress))
        {
            // connect code directly
            if (!ConnectCodeUtil.isValidConnectCode(AirPresenceApp.getInstance()
                .getPresenceService()
                .getProjectCode()))
            {
                showToast(getString(R.string.air_presence_invalid_connectcode));
                return;
            }
            // The device is stored before connectByCode, which reads it back from the app
            // singleton.
            saveConnectedDevice(dev);
            connectByCode();
        }
        else
        {
            // connect through the EUA server
            String currentIp =
                AppConfig.getInstance().getDetectResultIp().equals("") ? AppConfig
                    .getInstance()
                    .getEuaAddress() : AppConfig.getInstance().getDetectResultIp();
            // All server details are set on the device before connectByEua; event 100019 carries a
            // call response with address, password and remaining count.
            dev.setConnectTime("" + System.currentTimeMillis());
            int port = AppConfig.getInstance().getEuaPort();
            String uniCode = AppConfig.getInstance().getUnicode();
            String ipAddress = AppConfig.findLocalIp();
            dev.setEuaAddress(currentIp);
            dev.setPort(port);
            dev.setUniCode(uniCode);
            dev.setIpAddress(ipAddress);
            airConnection.connectByEua(dev);
            saveConnectedDevice(dev);
        }
        // Both routes end on the connecting view; connect and auth results move it on to success
        // or failure.
        showConnectingView(dev);
    }

    /**
     * dismiss the message dialog
     */
    public final void hideDialog()
    {
        // Only the reused message dialog is closed; the other dialogs stay open.
        if (tipDialog != null)
        {
            tipDialog.dismiss();
        }
    }

    /**
     * when the data changes in application ,maybe need to update the UI or do something else
     *
     * @param change
     *            data change action id
     * @param libArgument
     *            the changing data
     */
    @Override
    public final void deliverResult(final int change, final Object libArgument)
    {
        // Every id handled here is registered with the session in onCreate; the argument's type
        // depends on the id, so each case casts it to its own type.
        UiLog.debug("viewDataChanged: " + change);
        switch (change)
        {
            case 21006:
            {
                // Any queued items are dropped once this event arrives.
                if (pendingList.size() > 0)
                {
                    pendingList.clear();
                }
                // onActivityResult disabled the share button when capture began; this event turns
                // it into an enabled stop button, and the enabled check keeps a repeated event
                // from setting up the floating window twice.
                if (!connectButton.isEnabled())
                {
                    setViewEnabled(connectButton, true);
                    setTextOnUi(connectButton, getString(R.string.air_presence_stop_share_desktop));
                    ScreenCapture capture = ScreenCapture.getInstance();
                    FloatWindow.init(AirPresenceApp.getInstance(), capture);
                    // On API 25 and later without overlay permission, the user is asked first and
                    // the floating window is not shown; the confirm listener receives the activity
                    // twice, as activity and as context.
                    if (Build.VERSION.SDK_INT >= 25 && !canDrawOverlays(this))
                    {
                        showAlertDialog(getString(R.string.air_presence_dialog_text_yes_string),
                            getString(R.string.air_presence_dialog_text_cancel_string),
                            getString(R.string.air_presence_open_floating_window_permission),
                            new OverlayPermissionConfirmListener(this, this),
                            new DialogCloseListener(this));
                        return;
                    }
                    ScreenCapture.showFloatWindow();
                }
                break;
            }
            case 21007:
            {
                // Argument 1 stops a running capture whatever the version; any other value stops
                // it only for session version 2.0.
                if (((Integer) libArgument).intValue() == 1)
                {
                    if (ScreenCapture.getInstance().isRunning())
                    {
                        stopScreenShare();
                    }
                }
                else if ("2.0".equals(AppManager.getInstance().session.version)
                    && ScreenCapture.getInstance().isRunning())
                {
                    stopScreenShare();
                }
                break;
            }
            case 21010:
            {
                int result = (Integer) libArgument;
                UiLog.debug(String.valueOf(result));
                // Share type 2 is screen sharing, as set by onShareScreen; a non-zero result stops
                // a running capture and shows the matching error text.
                if (AirPresenceApp.getInstance().getPresenceService().getShareType() == 2 && result != 0)
                {
                    if (ScreenCapture.getInstance().isRunning())
                    {
                        stopScreenShare();
                    }
                    showToast(getString(ConnectCodeUtil.getErrorStringId(result)));
                }
                break;
            }
            case 21014:
            {
                UiLog.debug("notify DeviceConf State is " + (ralbelor.core.TriState) libArgument);
                break;
            }
            case 31002:
            {
                int result = (Integer) libArgument;
                UiLog.debug(" : " + result);
                // Only sessions that are not version 2.0 and are sharing the screen use this
                // result: 0 starts sharing through sharePicOrDoc, and any other value stops
                // capture and shows the error.
                if (!"2.0".equals(AppManager.getInstance().session.version)
                    && AirPresenceApp.getInstance().getPresenceService().getShareType() == 2)
                {
                    if (result == 0)
                    {
                        airConnection.sharePicOrDoc();
                    }
                    else
                    {
                        if (ScreenCapture.getInstance().isRunning())
                        {
                            stopScreenShare();
                        }
                        showToast(getString(ConnectCodeUtil.getErrorStringId(result)));
                    }
                }
                break;
            }
            case 100001:
            {
                int result = (Integer) libArgument;
                AirDeviceConnection dev = AirPresenceApp.getInstance().getPresenceService();
                UiLog.debug("notify Auth Result is " + result + " dev: " + dev);
                // Both 0 and 2001 count as a successful auth; back is enabled again and the
                // connected view is shown.
                if (result == 0 || 2001 == result)
                {
                    setViewEnabled(backButton, true);
                    showConnectedSuccess(dev);
                    // Versions other than 2.0 and 3.0 go straight to screen sharing; 2.0 and 3.0
                    // first create the web control channel, and event 100005 enables the controls
                    // on result 0.
                    if (!"2.0".equalsIgnoreCase(AppManager.getInstance().version)
                        && !"3.0".equalsIgnoreCase(AppManager.getInstance().version))
                    {
                        onShareScreen();
                    }
                    else
                    {
                        PresenceSession session = airConnection;
                        if (dev != null)
                        {
                            if (session.airConnection == null)
                            {
                                UiLog.debug("airDeviceConnection is null");
                                // A missing session connection leaves deliverResult at once, so
                                // the channel is not created.
                                return;
                            }
                            UiLog.debug("dev info: " + dev.getDeviceId() + " " + dev.getDeviceIp());
                            if (session.airService != null)
                            {
                                session.airService.createWebCtrlChannel(dev, session.sessionInfo);
                            }
                        }
                    }
                }
                else if (3 == result || 23 == result)
                {
                    // Results 3 and 23 are handed to a runnable on the UI thread and leave back
                    // disabled; any other result shows the failed view.
                    runOnUiThread(new StateDispatchRunnable(this));
                }
                else
                {
                    setViewEnabled(backButton, true);
                    showConnectFailed(dev, getString(ConnectCodeUtil.getErrorStringId(result)));
                }
                break;
            }
            case 100002:
            {
                UiLog.debug("close Channel Status is " + ((Integer) libArgument).intValue());
                // A closed channel disables all call and remote controls.
                channelInited = false;
                setCallControlsVisible(channelInited);
                break;
            }
            case 100003:
            {
                int result = (Integer) libArgument;
                AirDeviceConnection dev = AirPresenceApp.getInstance().getPresenceService();
                // Without a device record the status is ignored.
                if (dev == null)
                {
                    break;
                }
                UiLog.debug("notify connect Status is " + result);
                UiLog.debug("ipArrayList.size : " + ipAddresses.size() + " ipIndex: " + ipIndex);
                // try the next address of the device before reporting a failure
                if (ipIndex % ipAddresses.size() != 0
                    && (7 == result || 25 == result || 1 == result))
                {
                    dev.setDeviceIp((String) ipAddresses.get(ipIndex++));
                    saveConnectedDevice(dev);
                    airConnection.attachDevice(dev);
                    break;
                }
                // Once the addresses are used up, result 1 retries after resetDataPort whenever
                // the data port is not 443.
                if (1 == result && dev.getDataPort() != 443)
                {
                    dev.resetDataPort();
                    saveConnectedDevice(dev);
                    airConnection.attachDevice(dev);
                    break;
                }
                // Result 0 means the transport is up; the auth result arrives later as event
                // 100001.
                if (result == 0 && connectionManager != null)
                {
                    // do auth
                    connectionManager.auth(dev);
                    break;
                }
                // connect error
                setViewVisibility(bottomLayout, View.VISIBLE);
                setViewEnabled(backButton, true);
                showConnectFailed(dev, getString(ConnectCodeUtil.getErrorStringId(result)));
                // The busy flag was set by a locked server response; the failure view then shows
                // the lock time instead of the retry area, and a countdown task starts at once and
                // repeats every 60000 ms, that is each minute.
                if (AppManager.getInstance().busy)
                {
                    AppManager.getInstance().busy = false;

                    setViewVisibility(bottomLayout, View.GONE);
                    updateLockedText();
                    if (!timerStarted)
                    {
                        timerStarted = true;
                        if (timer == null)
                        {
                            timer = new Timer();
                        }

                        timerTask = new CountdownTask(this);
                        timer.schedule(timerTask, 0L, 60000L);
                    }
                }
                break;
            }
            case 100004:
            {
                int result = (Integer) libArgument;
                UiLog.debug("onContinueChannelStatus: " + result);
                if (result == 0)
                {
                    // Result 0 keeps the channel usable; any other result marks it down and closes
                    // the remote and camera control overlays on the UI thread.
                    channelInited = true;
                }
                else
                {
                    channelInited = false;
                    if (remoteView != null)
                    {
                        runOnUiThread(new PendingTaskRunnable(this));
                    }

                    if (cameraControlView != null)
                    {
                        runOnUiThread(new SecondaryTaskRunnable(this));
                    }
                }
                setCallControlsVisible(channelInited);
                break;
            }
            case 100005:
            {
                int result = (Integer) libArgument;
                UiLog.debug("create Channel Status is " + result);
                if (result == 0)
                {
                    // Only a successful create enables the controls; a failure leaves them as they
                    // are.
                    channelInited = true;
                    setCallControlsVisible(channelInited);
                }
                break;
            }
            case 100007:
            {
                int result = (Integer) libArgument;
                UiLog.debug("notify Device Disconnect status " + result);
                // Result 0 is a disconnect from the device side and uses the terminal text; any
                // other result uses its error text.
                showToast(getString(result != 0 ? ConnectCodeUtil.getErrorStringId(result)
                    : R.string.air_presence_connection_disconnect_terminal));
                // The screen is updated on the UI thread and every dialog is closed.
                runOnUiThread(new UpdateDeviceRunnable(this));
                dismissDialogs();
                break;
            }
            case 100009:
            {
                // This event is ignored while AppManager.scanning is set. Only results 0 and 7
                // reset the screen, and only 7 shows a message. Dialogs are closed for every
                // result.
                if (AppManager.getInstance().scanning)
                {
                    break;
                }
                int result = (Integer) libArgument;
                UiLog.debug("onDisconnectStatus: " + result);
                if (result == 7 || result == 0)
                {
                    if (result != 0)
                    {
                        showToast(getString(ConnectCodeUtil.getErrorStringId(result)));
                    }
                    runOnUiThread(new ConditionalUpdateRunnable(this));
                }
                dismissDialogs();
                break;
            }
            case 100012:
            {
                String deviceName = (String) libArgument;
                UiLog.debug(deviceName);
                // The name is kept in the session for later use and shown at once.
                AppManager.getInstance().session.deviceName = deviceName;
                setTextOnUi(deviceNameText, deviceName);
                break;
            }
            case 100013:
            {
                String version = (String) libArgument;
                // The version is stored in AppManager, where showConnectedSuccess, event 100001
                // and onActivityResult read it.
                AppManager.getInstance().version = version;
                UiLog.debug("isInInconf = " + AppManager.getInstance().session.devConfigured
                    + " version: "
                    + version);

                // Version 2.0 hides the call and camera control buttons and the remote view's
                // bottom bar; any other version shows them.
                if ("2.0".equalsIgnoreCase(version))
                {
                    callText.setVisibility(View.GONE);
                    if (remoteView != null)
                    {
                        remoteView.setBottomVisible(false);
                    }
                    cameraControlText.setVisibility(View.GONE);
                }
                else
                {
                    callText.setVisibility(View.VISIBLE);
                    if (remoteView != null)
                    {
                        remoteView.setBottomVisible(true);
                    }
                    cameraControlText.setVisibility(View.VISIBLE);
                }

                // Versions other than 2.0 and 3.0 switch the client to connect-and-send mode.
                if (!"2.0".equalsIgnoreCase(version) && !"3.0".equalsIgnoreCase(version))
                {
                    AirPresenceClient.setConnectSendType(ConnectSendType.RALBELOR_SEND_TYPE_CONNECT_AND_SEND);
                }
                break;
            }
            case 100015:
            {
                // All values come from the session's mail content, which holds the latest device
                // report.
                int callResult = airConnection.mailContent.getCallResponse().getCallResult();
                int callResponse = airConnection.mailContent.getIsCallResponse();
                int callState = airConnection.mailContent.getCallState();
                int micState = airConnection.mailContent.getMicState();
                UiLog.debug("the callState is " + callState);
                // The call views are rebuilt only when the call state changes, so repeated reports
                // leave open pages and dialogs alone.
                if (lastCallState != callState)
                {
                    // call state 2 means the device is in a call
                    this.isInCall = callState == 2;

                    int stRs = callState == 2 ? R.string.air_presence_device_state_inconf
                        : R.string.air_presence_device_state_not_inconf;
                    // The state line, the call button's icon and its label switch between the
                    // in-call and not-in-call forms.
                    setTextOnUi(detailStateText, getString(stRs));

                    int drawableId = callState == 2 ? R.drawable.air_presence_connection_hangup_bg
                        : R.drawable.air_presence_call;
                    int textId = callState == 2 ? R.string.air_presence_hangup
                        : R.string.air_presence_call;

                    setTextWithArgs(callText,
                        drawableId,
                        getResources().getString(textId));

                    // Page and button changes are made only while the call button is visible,
                    // which version 2.0 hides.
                    if (callText.getVisibility() == View.VISIBLE)
                    {
                        secondCallText.setVisibility(callState == 2 ? View.VISIBLE : View.GONE);
                        dotLayout.setVisibility(callState == 2 ? View.VISIBLE : View.INVISIBLE);
                        remoteText.setVisibility(callState != 2 ? View.VISIBLE : View.GONE);

                        if (callState == 2 && pages.size() != 2)
                        {
                            pages.add(secondPage);
                        }
                        else
                        {
                            pages.remove(secondPage);
                        }

                        pagerAdapter.notifyDataSetChanged();
                    }
                    // Any new state other than 1 closes the open call dialogs.
                    if (callState != 1)
                    {
                        dismissDialogs();
                    }

                    lastCallState = callState;
                }

                // callResponse 1 means the report answers a call request: a non-zero result shows
                // its dictionary message with the fail icon, and 0 shows the success text.
                if (callResponse == 1)
                {
                    if (callResult != 0)
                    {
                        UiLog.debug("callResult: " + callResult);
                        String msg = ErrorCodeDictionary.getErrorMessage(callResult);
                        UiLog.debug("333: " + callResult);
                        showToast(R.drawable.airpresence_incalling_icon_fail, msg);
                    }
                    else if (callResult == 0)
                    {
                        showToast(R.drawable.airpresence_incalling_icon_succeed,
                            context.getResources()
                                .getString(R.string.air_presence_call_toast_marked__sucessed_string));
                    }

                    dismissDialogs();
                }

                // micState 1 gives the microphone icon and the open text; 0 gives the mute icon
                // and the plain mic text.
                int imageId = micState == 1 ? R.drawable.air_presence_microphone
                    : R.drawable.air_presence_microphone_mute;
                int micTextId = micState == 0 ? R.string.air_presence_mic
                    : R.string.air_presence_mic_open;
                setTextWithArgs(micText,
                    imageId,
                    getResources().getString(micTextId));

                // The remote overlay mirrors the mic state as well.
                if (remoteView != null)
                {
                    remoteView.setMicState(micState);
                }
                break;
            }
            case 100016:
            {
                int lvl = (Integer) libArgument;
                if (voiceDialog != null)
                {
                    // The level from the device moves the voice dialog's progress and enables it;
                    // without an open dialog the level is dropped.
                    voiceDialog.setVoiceProgress(lvl);
                    voiceDialog.setVoiceEnabled(true);
                }
                break;
            }
            case 100018:
            {
                // Width 0 signals an error whose code sits in the height field, for example width
                // 0 and height 12 show the dictionary message for code 12; any non-zero width is
                // ignored.
                Quality size = (Quality) libArgument;
                int width = size.getWidth();
                int height = size.getHeight();
                if (width == 0)
                {
                    dismissDialogs();
                    String msg = ErrorCodeDictionary.getErrorMessage(height);
                    UiLog.debug("333: " + height);
                    showToast(R.drawable.airpresence_incalling_icon_fail, msg);
                }
                break;
            }
            case 100019:
            {
                CallResponse airCallRes = (CallResponse) libArgument;
                UiLog.debug("airCallRes:  " + airCallRes);
                UiLog.debug("airCallRes: " + airCallRes.result
                    + " + "
                    + airCallRes.ip);
                switch (airCallRes.result)
                {
                    case 0:
                        // While logPending is set, the response only enables or disables the
                        // dialog and clears the flag; no connection starts. A response that
                        // arrives while AppManager.scanning is set is ignored.
                        if (AppManager.getInstance().logPending)
                        {
                            DialogManager.getInstance().setDialogEnabled(true);
                            AppManager.getInstance().logPending = false;
                        }
                        else if (!AppManager.getInstance().scanning)
                        {
                            AirDeviceConnection dev =
                                AirPresenceApp.getInstance().getPresenceService();

                            // The server's answer holds a single address, so ipIndex ends at 1 and
                            // event 100003 reports a failure without trying others.
                            ipAddresses.clear();
                            ipIndex = 0;
                            ipAddresses.add(airCallRes.ip);

                            if (!ipAddresses.isEmpty())
                            {
                                dev.setDeviceIp((String) ipAddresses.get(0));
                                ipIndex++;
                            }

                            // The password comes from the server response, replacing anything
                            // typed.
                            dev.setDevicePass(airCallRes.password);
                            saveConnectedDevice(dev);
                            AppManager.getInstance().mode = 2;
                            // With mode 2, showConnectFailed puts this value into the %s of the
                            // third connect code error text, so remainCount 3 is shown as "3".
                            AppManager.getInstance().remainCount = "" + airCallRes.remainCount;
                            // A connect code attempt, so a failed attach shows that text.
                            connectMode = 0;
                            airConnection.attachDevice(dev);
                            clearConnectCodeInput();
                        }
                        break;
                    case 14:
                        // The busy flag makes the next failure in event 100003 show the lock
                        // countdown and makes showConnectFailed skip its dialog; lockSeconds 61
                        // gives (61 + 59) / 60 = 2 minutes and 120 gives 179 / 60 = 2.
                        AppManager.getInstance().busy = true;
                        // lock time in whole minutes
                        AppManager.getInstance().lockMinutes = (airCallRes.lockSeconds + 59) / 60;
                        if (AppManager.getInstance().logPending)
                        {
                            DialogManager.getInstance().setDialogEnabled(false);
                            AppManager.getInstance().logPending = false;
                        }
                        else if (!AppManager.getInstance().scanning)
                        {
                            // Outside a probe, the lock response still falls back to the local
                            // connect code decode.
                            connectByCode();
                        }
                        break;
                    case 3:
                        // Result 3 also falls back to the local decode, with mode 2 so that a
                        // failure shows the remaining count.
                        if (AppManager.getInstance().logPending)
                        {
                            DialogManager.getInstance().setDialogEnabled(true);
                            AppManager.getInstance().logPending = false;
                        }
                        else if (!AppManager.getInstance().scanning)
                        {
                            AppManager.getInstance().mode = 2;
                            AppManager.getInstance().remainCount = "" + airCallRes.remainCount;
                            connectByCode();
                        }
                        break;
                    default:
                        // Any other result falls back to the local decode with mode 1, which
                        // selects the second connect code error text.
                        if (AppManager.getInstance().logPending)
                        {
                            DialogManager.getInstance().setDialogEnabled(false);
                            AppManager.getInstance().logPending = false;
                        }
                        else if (!AppManager.getInstance().scanning)
                        {
                            AppManager.getInstance().mode = 1;
                            connectByCode();
                        }
                        break;
                }
                break;
            }
            case 100020:
            {
                UiLog.debug("detect result success  ");
                // Detection has finished, so the paused flag is cleared.
                AppManager.getInstance().paused = false;
                // ready is true only for the detection started in onCreate; then the dialog button
                // is hidden.
                if (AppManager.getInstance().ready)
                {
                    UiLog.debug("detect result success  and hide the dialogbtn");
                    DialogManager.getInstance().hideDialogButton();
                }
                AppConfig settings = AppConfig.getInstance();
                String detectIp = (String) libArgument;
                // The detected address is stored, and startConnection prefers it over the
                // configured server address.
                settings.setDetectResultIp(detectIp);
                AppManager.getInstance().ready = false;
                // The probe's answer tells only whether the server is reached, also after the
                // detection on start.
                AppManager.getInstance().logPending = true;
                int port = AppConfig.getInstance().getEuaPort();
                // The detected address is then probed with the configured port.
                DialogManager.reportConnection(context, detectIp, port);
                break;
            }
            case 100021:
            {
                UiLog.debug("detect result fail ");
                AppManager.getInstance().paused = false;
                // A detection the user started clears the detected address and probes the
                // configured address instead; the detection started in onCreate only hides the
                // dialog button.
                if (!AppManager.getInstance().ready)
                {
                    AppConfig.getInstance().setDetectResultIp("");
                    String euaAddress = AppConfig.getInstance().getEuaAddress();
                    int euaPort = AppConfig.getInstance().getEuaPort();
                    DialogManager.reportConnection(context, euaAddress, euaPort);
                }
                else
                {
                    DialogManager.getInstance().hideDialogButton();
                }
                AppManager.getInstance().ready = false;
                break;
            }
            case 100022:
            {
                // a pointer event from the air screen, mapped onto this phone's screen
                UiLog.debug(" time 0: " + System.currentTimeMillis());
                String param = (String) libArgument;
                UiLog.debug(" notify the phone ");
                channelInfo = parseChannelData(param);
                if (channelInfo == null)
                {
                    break;
                }
                ChannelInfo info = channelInfo;
                // The coordinates are parsed as integers from the channel info.
                this.remoteX = Integer.parseInt(info.getRemoteX());
                remoteY = Integer.parseInt(info.getRemoteY());
                // only events inside the shared area of the frame are handled
                if (!(remoteY < ScreenCapture.getInstance().offsetX / 2.0F)
                    && !(remoteY > ScreenCapture.getInstance().offsetX / 2.0F
                        + ScreenCapture.getInstance().scaledWidth))
                {
                    float remoteX1 = this.remoteX;
                    // remoteY must lie between offsetX / 2 and offsetX / 2 + scaledWidth; with
                    // offsetX 200 and scaledWidth 600 the range is 100 to 700, and remoteY 400
                    // becomes remoteY1 300.
                    float remoteY1 = remoteY - ScreenCapture.getInstance().offsetX / 2.0F;

                    DisplayMetrics dm = new DisplayMetrics();
                    WindowManager wm = (WindowManager) AirPresenceApp.getInstance()
                        .getSystemService(Context.WINDOW_SERVICE);
                    // Without a window manager the event is logged and dropped.
                    if (wm == null)
                    {
                        UiLog.verbose("localWindowManager == null");
                    }
                    else
                    {
                        wm.getDefaultDisplay().getRealMetrics(dm);
                        // The display height is used as the horizontal scale and the width as the
                        // vertical one; with heightPixels 2340, remote X 540 on the 1080-wide
                        // frame maps to 2340 / 1080 * 540 = 1170, and with widthPixels 1080,
                        // scaledWidth 600 and remoteY1 300 the Y maps to 540.
                        float width = dm.heightPixels;
                        float height = dm.widthPixels;
                        float trueX = width / 1080.0F * remoteX1;
                        float trueY = height / ScreenCapture.getInstance().scaledWidth * remoteY1;

                        UiLog.debug("RevX: " + this.remoteX);
                        UiLog.debug("RevY: " + remoteY);
                        UiLog.debug("RevX1: " + remoteX1);
                        UiLog.debug("RevY1: " + remoteY1);
                        UiLog.debug("ScreenX: " + width);
                        UiLog.debug("ScreenY: " + height);
                        UiLog.debug("TrueX: " + trueX);
                        UiLog.debug("TrueY: " + trueY);

                        this.screenX = trueX;
                        this.screenY = trueY;

                        rotation = Integer.parseInt(info.getRotation());
                        // The mapped position and rotation are set before the task is queued, so
                        // the task reads the values of this event.
                        executor.execute(new PointerEventRunnable(this));
                    }
                }
                else
                {
                    UiLog.debug("event be outside:<   "
                        + ScreenCapture.getInstance().offsetX / 2.0F);
                    UiLog.debug("event be outside:>   "
                        + (ScreenCapture.getInstance().offsetX / 2.0F + ScreenCapture.getInstance().scaledWidth));
                    UiLog.debug("event be outside ");
                }
                UiLog.debug(" time 1: " + System.currentTimeMillis());
                break;
            }
            default:
                break;
        }
    }

    /**
     * @return the viewfinderView
     */
    public final AirViewfinderView getViewfinderView()
    {
        return viewfinderView;
    }

    public final Handler getHandler()
    {
        // The scan decode handler; null until initCamera has opened the camera.
        return scanResultHandler;
    }

    /**
     * find the media files whose path ends with the given suffix
     *
     * @param suffix
     *            the path suffix
     * @return all files found so far
     */
    public final ArrayList queryFiles(String suffix)
    {
        // Queries the media store's external file table for paths ending in the suffix; ".pdf"
        // becomes the pattern "%.pdf".
        String[] projection = {"_data"};
        Cursor cursor = getContentResolver().query(Uri.parse("content://media/external/file"),
            projection,
            "_data like ? ",
            new String[] {"%" + suffix},
            null);
        if (cursor != null && cursor.moveToFirst())
        {
            int columnIndex = cursor.getColumnIndex("_data");
            do
            {
                String path = cursor.getString(columnIndex);
                boolean accepted;
                // Null paths are skipped.
                if (path != null)
                {
                    File file = new File(path);
                    // skip directories and files of 30 MB or more
                    accepted = !(file.exists() && file.isDirectory())
                        && FileUtil.getFileSize(path) < 31457280;
                }
                else
                {
                    accepted = false;
                }
                // Accepted paths are appended to fileList, which the method does not clear, so a
                // second call with the same suffix lists each match again.
                if (accepted)
                {
                    fileList.add(path);
                }
            }
            while (cursor.moveToNext());
        }
        // The cursor is closed whether or not it had rows.
        if (cursor != null)
        {
            cursor.close();
        }
        return fileList;
    }

    public final void drawViewfinder()
    {
        // Asks the viewfinder to redraw.
        viewfinderView.drawViewfinder();
    }

    /**
     * connect to the device described by the scanned QR code
     *
     * @param result
     *            the decoded QR code text
     */
    public final void handleDecode(String result)
    {
        // An empty result changes nothing and leaves the camera running.
        if (result.equals(""))
        {
            return;
        }
        String devEth0Ip = null;
        // The SSIDs start null so that a QR code without either key leads to the generic network
        // hint in showConnectFailed.
        selfSsid = null;
        connectSsid = null;
        ipAddresses.clear();
        ipIndex = 0;
        boolean parsed = true;
        String devicePass = null;
        try
        {
            // Addresses are collected in key order, client address, then access point address,
            // then eth0 address, which becomes the fallback order in event 100003.
            JSONObject object = new JSONObject(result);
            String devWifiClientIp;
            if (object.has("wifiClientIp"))
            {
                devWifiClientIp = object.getString("wifiClientIp");
                ipAddresses.add(devWifiClientIp);
            }
            else
            {
                devWifiClientIp = null;
            }
            String devWifiApIp;
            if (object.has("wifiApIp"))
            {
                devWifiApIp = object.getString("wifiApIp");
                ipAddresses.add(devWifiApIp);
            }
            else
            {
                devWifiApIp = null;
            }
            if (object.has("wifiEth0Ip"))
            {
                devEth0Ip = object.getString("wifiEth0Ip");
                ipAddresses.add(devEth0Ip);
            }
            if (object.has("connectApSsid"))
            {
                connectSsid = object.getString("connectApSsid");
                // The SSID values are Base64 encoded in the code and turned into text with the
                // platform's default charset.
                byte[] bytes = Base64.decode(connectSsid, Base64.DEFAULT);
                connectSsid = new String(bytes);
            }
            if (object.has("selfApSsid"))
            {
                selfSsid = object.getString("selfApSsid");
                byte[] bytes = Base64.decode(selfSsid, Base64.DEFAULT);
                selfSsid = new String(bytes);
            }
            UiLog.debug("connectApSSID : " + connectSsid);
            UiLog.debug("selfApSSID : " + selfSsid);
            UiLog.debug("devWifiClientIp : " + devWifiClientIp);
            UiLog.debug("devWifiApIp : " + devWifiApIp);
            UiLog.debug("devEth0Ip : " + devEth0Ip);
            UiLog.debug("ipArrayList.size : " + ipAddresses.size());
            // devpwd is required: org.json's getString throws when the key is missing, which marks
            // the whole code as unparsed even if addresses were found.
            devicePass = object.getString("devpwd");
        }
        catch (JSONException e)
        {
            parsed = false;
        }
        // A parsed code with at least one address starts a QR connection on its first address.
        if (parsed && !ipAddresses.isEmpty())
        {
            AirDeviceConnection dev = new AirDeviceConnection();
            dev.setDeviceName(getString(R.string.air_presence_connection_name_unknow));
            if (!ipAddresses.isEmpty())
            {
                dev.setDeviceIp((String) ipAddresses.get(0));
                ipIndex++;
            }
            dev.setDevicePass(devicePass);
            dev.setConnectTime("" + System.currentTimeMillis());
            // The camera is stopped and closed before connecting, so it is free when the user
            // scans again.
            setPreviewVisible(false);
            scanning = false;
            CameraManager.get().stopPreview();
            CameraManager.get().closeDriver();
            // The device is shown, stored and attached in that order; the attach result arrives as
            // event 100003.
            showConnectingView(dev);
            saveConnectedDevice(dev);
            airConnection.attachDevice(dev);
            setViewVisibility(bottomLayout, View.GONE);
            setViewEnabled(backButton, false);
            return;
        }
        // Bad JSON or no addresses closes the camera, returns to the scan buttons and shows the
        // decode fail dialog.
        UiLog.verbose(parsed ? "Decode resulte error" : "Decode resulte error JSONException");
        setScanViewVisible(true);
        scanning = false;
        CameraManager.get().stopPreview();
        CameraManager.get().closeDriver();
        showDecodeFailDialog();
    }

    @Override
    public final void onAboutSelected()
    {
        Intent intent = new Intent(this, AirPreserenceMoreActivity.class);
        // FLAG 2 is the value passed for the about entry of the settings menu.
        intent.putExtra("FLAG", 2);
        startActivity(intent);
        overridePendingTransition(R.anim.air_presence_in_from_right, R.anim.air_presence_out_to_left);
    }

    @Override
    public final void onRemoteViewHidden()
    {
        hideKeyboard();
    }

    @Override
    public final void onCallBackSelected()
    {
        Intent intent = new Intent(this, AirPreserenceMoreActivity.class);
        // FLAG 1 is the value passed for the call back entry of the settings menu.
        intent.putExtra("FLAG", 1);
        startActivity(intent);
        overridePendingTransition(R.anim.air_presence_in_from_right, R.anim.air_presence_out_to_left);
    }

    @Override
    public final void onEuaSettingSelected()
    {
        // Opens the server settings dialog.
        DialogManager.getInstance().showEuaDialog(context);
    }

    @Override
    public final void onSharePictures()
    {
        // Share type 0 marks picture sharing before the browser opens.
        AirPresenceApp.getInstance().getPresenceService().setShareType(0);
        openFileBrowser(true);
    }

    @Override
    @TargetApi(21)
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // screenCaptureRequestCode is the one requestScreenCapture uses. A refusal, or a
        // connection that dropped while the system dialog was open, leaves sharing off.
        if (requestCode == screenCaptureRequestCode)
        {
            if (resultCode != RESULT_OK)
            {
                return;
            }
            if (connectState == ConnectionState.NOTCONNECT)
            {
                return;
            }
            // Only the session version exactly "3.0" asks for a data token first; every other
            // version, 2.0 included, calls sharePicOrDoc.
            if (data != null && resultCode != 0)
            {
                if (!"2.0".equals(AppManager.getInstance().session.version)
                    && "3.0".equals(AppManager.getInstance().session.version))
                {
                    airConnection.doDataTokenRequest();
                }
                else
                {
                    airConnection.sharePicOrDoc();
                }
                // The share button stays disabled until event 21006 turns it into a stop button.
                setViewEnabled(connectButton, false);
                ScreenCapture.getInstance().initProjection(resultCode, data);
                // The capture is set up from the granted result and reports to this activity.
                ScreenCapture.getInstance().setListener(this);
                ScreenCapture.getInstance().startCapture();
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        UiLog.debug("Main onBackPressed.");
        // The back key handles the innermost layer first: the camera scan, then the remote
        // overlay, then camera control, and only after that the connection itself.
        if (scanning)
        {
            setScanViewVisible(true);
            scanning = false;
            CameraManager.get().stopPreview();
            CameraManager.get().closeDriver();
            return;
        }
        if (remoteView != null && remoteView.isShowing())
        {
            remoteView.hide();
            return;
        }
        if (cameraControlView != null && cameraControlView.isShowing())
        {
            cameraControlView.exitCamControl();
            return;
        }
        if (ConnectionState.CONNECTFAILED == connectState)
        {
            // A failed connection returns to the start screen.
            resetConnectionUi();
            return;
        }
        if (ConnectionState.CONNECTING == connectState)
        {
            // While connecting with a known address list, back is ignored; with an empty list, as
            // the server route leaves it, the session disconnects and back is disabled.
            if (ipAddresses.size() != 0)
            {
                return;
            }
            airConnection.disconnectDevice(AirPresenceApp.getInstance().getPresenceService());
            setViewEnabled(backButton, false);
            return;
        }
        if (ConnectionState.CONNECTSUCCESS == connectState)
        {
            // When connected, back asks for confirmation only while the back button is enabled.
            if (backButton.isEnabled())
            {
                showDisconnectConfirm();
            }
            return;
        }
        // With nothing open, the activity either finishes or ends the whole process, depending on
        // killOnDestroy.
        if (AppManager.getInstance().killOnDestroy)
        {
            finish();
            return;
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void onClick(View view)
    {
        // A true result from allowSlowClick is treated as a repeated click and ignored.
        if (allowSlowClick())
        {
            UiLog.warn("Multi clicked do nothing return");
            return;
        }
        UiLog.debug("do onClick-------");
        int id = view.getId();
        if (id == R.id.air_presence_device_connection_btn)
        {
            UiLog.debug("on sharebtn clicked");
            // The share button acts only when no overlay is open.
            if (!remoteView.isShowing() && !cameraControlView.isShowing())
            {
                // A running capture asks whether to stop sharing; otherwise storage permission is
                // checked before the share dialog opens.
                if (ScreenCapture.getInstance().isRunning())
                {
                    showAlertDialog(getString(R.string.air_presence_ok),
                        getString(R.string.air_presence_connecting_cancel),
                        getString(R.string.air_presence_stop_share_coifirm),
                        new StopShareConfirmListener(this),
                        new DialogCloseListener(this));
                }
                else if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                    != PackageManager.PERMISSION_GRANTED)
                {
                    String sure;
                    String cancel;
                    String content;
                    View.OnClickListener cancelListener;
                    View.OnClickListener confirmListener;
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        "android.permission.WRITE_EXTERNAL_STORAGE"))
                    {
                        sure = getString(R.string.sure_toopen_permission);
                        cancel = getString(R.string.cancle_toopen_permission);
                        content = getString(R.string.no_permission_to_open);
                        cancelListener = new DialogCloseListener(this);
                        // Request code 1 routes a grant to the PDF list loader in
                        // onRequestPermissionsResult.
                        confirmListener = new PermissionRequestListener(this,
                            "android.permission.WRITE_EXTERNAL_STORAGE", 1);
                    }
                    else
                    {
                        sure = getString(R.string.sure_toopen_permission);
                        cancel = getString(R.string.cancle_toopen_permission);
                        content = getString(R.string.no_permission_to_open);
                        cancelListener = new DialogCloseListener(this);
                        confirmListener = new PermissionRequestListener(this,
                            "android.permission.WRITE_EXTERNAL_STORAGE", 1);
                    }
                    // The cancel listener is passed before the confirm listener, matching the
                    // parameter order of showAlertDialogInternal.
                    showAlertDialogInternal(sure, cancel, content, cancelListener, confirmListener);
                }
                else
                {
                    // A new share dialog is built on each press; this activity receives the
                    // picture, document or screen choice.
                    shareDialog = new ShareDialog(this);
                    shareDialog.showMessage(getString(R.string.air_presence_share_dialog_tip));
                    shareDialog.setShareListener(this);
                    shareDialog.show();
                }
            }
        }
        else if (id == R.id.air_presence_device_connection_call)
        {
            if (!remoteView.isShowing() && !cameraControlView.isShowing())
            {
                // Outside a call, the call popup opens above the control rows with an empty input;
                // during a call, the button asks to hang up.
                if (!isInCall)
                {
                    UiLog.debug("on air_presence_call clicked");
                    callPopup.showAtLocation(callText, Gravity.BOTTOM, 0, popupOffset);
                    callNumInput.setText("");
                }
                else
                {
                    showCallDisconnectConfirm();
                }
            }
        }
        else if (id == R.id.air_presence_second_call)
        {
            // Opens the dialog for a further call while one is running.
            callDialog = new SecondCallDialog(context, popupOffset, this);
            callDialog.showAtBottom();
        }
        else if (id == R.id.air_presence_device_connection_voice)
        {
            if (!remoteView.isShowing() && !cameraControlView.isShowing())
            {
                // A new voice dialog is built on each press; event 100016 feeds it level updates.
                voiceDialog = new VoiceDialog(this, popupOffset);
                voiceDialog.show();
            }
        }
        else if (id == R.id.air_presence_device_connection_mic)
        {
            UiLog.debug("on mic clicked");
            // micState tracks the requested state: 0 opens, 1 closes, and any other value does
            // nothing.
            if (airConnection.micState == 0)
            {
                airConnection.applySwitch(WebCtrlSwitch.WEB_CTRL_OPEN);
                airConnection.micState = 1;
            }
            else if (airConnection.micState == 1)
            {
                airConnection.applySwitch(WebCtrlSwitch.WEB_CTRL_CLOSE);
                airConnection.micState = 0;
            }
        }
        else if (id == R.id.air_presence_camctrl)
        {
            UiLog.debug("on air_presence_camctrl clicked");
            // Camera control opens only while the remote overlay is closed, and the remote overlay
            // only while camera control is closed.
            if (!remoteView.isShowing())
            {
                cameraControlView.enterCamControl();
            }
        }
        else if (id == R.id.air_presence_device_connection_remote)
        {
            UiLog.debug("on air_presence_device_connection_remote clicked");
            if (!cameraControlView.isShowing())
            {
                remoteView.show();
            }
        }
        else if (id == R.id.air_presence_device_connection_title_back_img)
        {
            UiLog.debug("on back clicked");
            // On a failed connection, back also cancels any lock countdown; while connecting it
            // disconnects, and once connected it asks first when no overlay is open.
            if (connectState == ConnectionState.CONNECTFAILED)
            {
                resetConnectionUi();
                cancelTimers();
            }
            else if (connectState == ConnectionState.CONNECTING)
            {
                airConnection.disconnectDevice(AirPresenceApp.getInstance().getPresenceService());
            }
            else if (connectState == ConnectionState.CONNECTSUCCESS && !remoteView.isShowing()
                && !cameraControlView.isShowing())
            {
                showDisconnectConfirm();
            }
        }
        else if (id == R.id.air_presence_device_connection_bottom_layout)
        {
            UiLog.debug("on connection bottom clicked : " + connectState);
            if (connectState != ConnectionState.NOTCONNECT)
            {
                if (connectState == ConnectionState.CONNECTFAILED)
                {
                    // retry the connection in the mode used before
                    showConnectingView(AirPresenceApp.getInstance().getPresenceService());
                    // connectMode 0 repeats the whole code route through startConnection; 1
                    // reattaches the stored QR device with a new connect time.
                    if (connectMode == 0)
                    {
                        startConnection();
                    }
                    else if (connectMode == 1)
                    {
                        AirDeviceConnection dev = AirPresenceApp.getInstance().getPresenceService();
                        dev.setConnectTime("" + System.currentTimeMillis());
                        saveConnectedDevice(dev);
                        airConnection.attachDevice(dev);
                    }
                }
                else if (connectState == ConnectionState.CONNECTING)
                {
                    // Pressing the bottom layout while connecting cancels the attempt.
                    airConnection.disconnectDevice(AirPresenceApp.getInstance().getPresenceService());
                    setViewEnabled(backButton, false);
                }
                else
                {
                    // Once connected, the bottom layout asks before disconnecting.
                    showDisconnectConfirm();
                }
            }
        }
        else if (id == R.id.air_presence_connectcode_edit_text)
        {
            // Tapping the input shows the cursor, which the connect action hides again.
            connectCodeEdit.setCursorVisible(true);
        }
        else if (id == R.id.air_presence_connectcode_img_stable)
        {
            connectCodeEdit.setCursorVisible(false);
            AirDeviceConnection dev = new AirDeviceConnection();
            // Spaces are removed from the typed code, so a code typed with spaces such as "123
            // 456" is stored as "123456"; the new record is stored and then read back by
            // startConnection.
            dev.setProjectCode(connectCodeEdit.getText().toString().replaceAll(" ", ""));
            saveConnectedDevice(dev);
            startConnection();
        }

        // A separate if chain, so the ids below are still checked after the chain above has run.
        if (id == R.id.air_presence_connected_device_title_setting_img
            || id == R.id.air_presence_device_connection_title_setting_img)
        {
            // The settings menu opens only when no overlay is open and no scan is running.
            if (!remoteView.isShowing() && !cameraControlView.isShowing() && !scanning)
            {
                UiLog.debug("on show setting popwindow");
                settingPopup.showBelow(view);
            }
        }
        else if (id == R.id.air_presence_scan_img_stable)
        {
            UiLog.debug("on code scan clicked");
            // Without camera permission a dialog offers to request it with request code 2; with
            // it, scanning starts in QR mode and the code input is cleared.
            if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA")
                != PackageManager.PERMISSION_GRANTED)
            {
                String sure;
                String cancel;
                String content;
                View.OnClickListener cancelListener;
                View.OnClickListener confirmListener;
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA"))
                {
                    sure = getString(R.string.sure_toopen_permission);
                    cancel = getString(R.string.cancle_toopen_permission);
                    content = getString(R.string.no_permission_to_open1);
                    cancelListener = new DialogCloseListener(this);
                    confirmListener = new PermissionRequestListener(this, "android.permission.CAMERA", 2);
                }
                else
                {
                    sure = getString(R.string.sure_toopen_permission);
                    cancel = getString(R.string.cancle_toopen_permission);
                    content = getString(R.string.no_permission_to_open1);
                    cancelListener = new DialogCloseListener(this);
                    confirmListener = new PermissionRequestListener(this, "android.permission.CAMERA", 2);
                }
                showAlertDialogInternal(sure, cancel, content, cancelListener, confirmListener);
            }
            else
            {
                connectMode = 1;
                startScan();
                clearConnectCodeInput();
            }
        }

        // The confirm button of the call popup.
        if (id == R.id.air_presence_call_confirm)
        {
            confirmCall();
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        UiLog.debug("Main onCreate.");
        super.onCreate(bundle);
        // An activity created while the login page is on the stack finishes at once without
        // building any views.
        if (ActivityStack.INSTANCE.isInLoginPage())
        {
            UiLog.info("new AirPresenceMainActivity will be finished.");
            finish();
            return;
        }

        // warn the user when the developer option "don't keep activities" is on
        boolean alwaysFinish = (Build.VERSION.SDK_INT >= 17
            ? Settings.Global.getInt(getContentResolver(), "always_finish_activities", 0) : 0) == 1;
        if (alwaysFinish)
        {
            View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.air_presence_if_always_finish_dialog, null);
            // The dialog is non-cancelable; its button listener receives this activity.
            dialogView.findViewById(R.id.air_presence_if_always_finish_dialog_btn)
                .setOnClickListener(new AlwaysFinishDialogListener(this));
            Dialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
            dialog.setCancelable(false);
            dialog.show();
        }
        if (alwaysFinish)
        {
            UiLog.info("doifAlwaysFinishActivities.");
        }

        setContentView(R.layout.air_presence_activity_main);
        rootView = (RelativeLayout) findViewById(R.id.air_presence_main_rootview);

        UiLog.debug("Main initComp");
        // AppManager must be initialised before the client and session are read from it.
        AppManager.getInstance().initErrorDictionary(getApplicationContext());
        // The client and session are the shared AppManager objects, so state survives a new
        // instance of this activity.
        connectionManager = AppManager.getInstance().client;
        airConnection = AppManager.getInstance().session;

        UiLog.debug("Main initSurfaceView");
        previewSurface = (SurfaceView) findViewById(R.id.air_presence_preview_view);
        homeImage = (ImageView) findViewById(R.id.air_presence_home_img);
        viewfinderView = (AirViewfinderView) findViewById(R.id.air_presence_viewfinder_view);
        ((Button) findViewById(R.id.air_presence_button_back)).setOnClickListener(new ScanBackClickListener(this));
        firstPage = getLayoutInflater()
            .inflate(R.layout.air_presence_device_connection_view_first, null);
        secondPage = getLayoutInflater()
            .inflate(R.layout.air_presence_device_connection_view_second, null);

        UiLog.debug("Main initAirDeviceConnection");
        connectionLayout = findViewById(R.id.air_presence_device_connection_layout);
        backButton = findViewById(R.id.air_presence_device_connection_title_back_img);
        bindClickListener(backButton);
        titleSettingImage = (ImageView) findViewById(R.id.air_presence_device_connection_title_setting_img);
        bindClickListener(titleSettingImage);
        processView = (AirCircleBackground) findViewById(R.id.air_presence_device_connection_process);
        connectionImage = (ImageView) findViewById(R.id.air_presence_device_connection_img);
        connectionText = (TextView) findViewById(R.id.air_presence_device_connection_txt);
        connectButton = (TextView) findViewById(R.id.air_presence_device_connection_btn);
        bindClickListener(connectButton);
        micVoiceLayout = findViewById(R.id.air_presence_device_connection_mic_and_voice_layout);
        // measure(0, 0) measures with unspecified size to get each view's natural height before
        // layout; for example, heights 120 and 300 give a popupOffset of 420.
        micVoiceLayout.measure(0, 0);
        popupOffset += micVoiceLayout.getMeasuredHeight();
        firstPage.measure(0, 0);
        popupOffset += firstPage.getMeasuredHeight();
        voiceText = (TextView) firstPage.findViewById(R.id.air_presence_device_connection_voice);
        bindClickListener(voiceText);
        callText = (TextView) firstPage.findViewById(R.id.air_presence_device_connection_call);
        bindClickListener(callText);
        micText = (TextView) firstPage.findViewById(R.id.air_presence_device_connection_mic);
        bindClickListener(micText);
        cameraControlText = (TextView) firstPage.findViewById(R.id.air_presence_camctrl);
        bindClickListener(cameraControlText);
        secondCallText = (TextView) firstPage.findViewById(R.id.air_presence_second_call);
        bindClickListener(secondCallText);
        remoteText = (TextView) firstPage.findViewById(R.id.air_presence_device_connection_remote);
        bindClickListener(remoteText);
        secondRemoteText = (TextView) secondPage.findViewById(R.id.air_presence_device_connection_remote);
        bindClickListener(secondRemoteText);
        // The call controls start disabled until a channel event reports success.
        setCallControlsVisible(false);
        failText = (TextView) findViewById(R.id.air_presence_device_connection_fial_txt);
        deviceNameText = (TextView) findViewById(R.id.air_presence_device_connection_detail_name_txt);
        if (Build.VERSION.SDK_INT < 21)
        {
            deviceNameText.setSelectAllOnFocus(true);
        }
        else
        {
            deviceNameText.setSelected(true);
        }
        deviceIpText = (TextView) findViewById(R.id.air_presence_device_connection_detail_ip_txt);
        detailStateLayout = findViewById(R.id.air_presence_device_connection_detail_state_layout);
        detailStateText = (TextView) findViewById(R.id.air_presence_device_connection_detail_state_txt);
        bottomLayout = (RelativeLayout) findViewById(R.id.air_presence_device_connection_bottom_layout);
        bindClickListener(bottomLayout);
        setTextResourceOnUi(connectionText, R.string.air_presence_connected);
        setTextResourceOnUi(failText, R.string.air_presence_connect_failed);
        viewPager = (AirWrapViewPager) findViewById(R.id.air_presence_device_connection_bottom_viewpager);
        // The pager starts with only the first page; event 100015 adds the second during a call.
        pages.add(firstPage);
        pagerAdapter = new ViewPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        dotLayout = findViewById(R.id.air_presence_device_connection_bottom_viewpager_dot_layout);
        View firstDot = findViewById(R.id.air_presence_device_connection_bottom_viewpager_dot1);
        View secondDot = findViewById(R.id.air_presence_device_connection_bottom_viewpager_dot2);
        firstDot.setEnabled(true);
        // The first dot starts marked; the page change listener swaps the marks.
        secondDot.setEnabled(false);
        viewPager.setOnPageChangeListener(new DotPageChangeListener(this, firstDot, secondDot));

        UiLog.debug("Main initScanView");
        scanViewLayout = findViewById(R.id.air_presence_scan_view_layout);
        settingImage = (ImageView) findViewById(R.id.air_presence_connected_device_title_setting_img);
        bindClickListener(settingImage);
        connectCodeLayout = (LinearLayout) findViewById(R.id.air_presence_connectcode_layout);
        connectCodeImage = (ImageView) findViewById(R.id.air_presence_connectcode_img_stable);
        bindClickListener(connectCodeImage);
        connectCodeEdit = (EditText) findViewById(R.id.air_presence_connectcode_edit_text);
        // The cursor stays hidden until the user taps the input.
        connectCodeEdit.setCursorVisible(false);
        bindClickListener(connectCodeEdit);
        bindKeyListener(connectCodeEdit);
        scanRipple = (AirRippleBackground) findViewById(R.id.air_presence_scan_layout);
        scanImage = (ImageView) findViewById(R.id.air_presence_scan_img_stable);
        bindClickListener(scanImage);
        connectCodeLayout.setVisibility(View.VISIBLE);
        scanViewLayout.setVisibility(View.VISIBLE);
        scanRipple.setVisibility(View.VISIBLE);

        UiLog.debug("Main initSettingPopWindow");
        // Three menu items; this activity receives the selection through its menu callbacks.
        settingPopup = new ActionPopupMenu(context);
        settingPopup.addItem(getString(R.string.air_presence_eua_setting));
        settingPopup.addItem(getString(R.string.air_presence_call_back));
        settingPopup.addItem(getString(R.string.air_presence_about));
        settingPopup.setActionListener(this);

        UiLog.debug("Main initCallPopWindow");
        View callView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
            .inflate(R.layout.air_presence_call_dialog_layout, null);
        callNumInput = (EditText) callView.findViewById(R.id.air_presence_call_num_input_edit);
        // The Enter key listener is also bound to the call number input.
        bindKeyListener(callNumInput);
        callConfirmText = (TextView) callView.findViewById(R.id.air_presence_call_confirm);
        callConfirmText.setOnClickListener(this);
        callPopup = new PopupWindow(callView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        callPopup.setBackgroundDrawable(new BitmapDrawable());
        callPopup.setFocusable(true);
        callPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        callPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        callPopup.setAnimationStyle(R.style.CallPopAnim);

        // Both overlays are added to the root layout once and toggled later with show, hide and
        // the camera control calls.
        remoteView = new AirPresenceRemoteView(context);
        remoteView.setGravity(Gravity.CENTER);
        remoteView.setRemoteListener(this);
        rootView.addView(remoteView);
        cameraControlView = new AirPresenceCameraControlView(context);
        cameraControlView.setGravity(Gravity.CENTER);
        rootView.addView(cameraControlView);
        // The camera manager is set up here, before any scan can call CameraManager.get.
        CameraManager.init(context);

        // Each of the 21 ids handled in deliverResult is registered here, and onDestroy removes
        // this listener; a new case there needs a matching line here.
        AppManager.getInstance().session.addListener(100001, this);
        AppManager.getInstance().session.addListener(100002, this);
        AppManager.getInstance().session.addListener(100003, this);
        AppManager.getInstance().session.addListener(100004, this);
        AppManager.getInstance().session.addListener(100005, this);
        AppManager.getInstance().session.addListener(21014, this);
        AppManager.getInstance().session.addListener(100007, this);
        AppManager.getInstance().session.addListener(100009, this);
        AppManager.getInstance().session.addListener(100012, this);
        AppManager.getInstance().session.addListener(100013, this);
        AppManager.getInstance().session.addListener(31002, this);
        AppManager.getInstance().session.addListener(21007, this);
        AppManager.getInstance().session.addListener(100015, this);
        AppManager.getInstance().session.addListener(100016, this);
        AppManager.getInstance().session.addListener(21006, this);
        AppManager.getInstance().session.addListener(21010, this);
        AppManager.getInstance().session.addListener(100018, this);
        AppManager.getInstance().session.addListener(100019, this);
        AppManager.getInstance().session.addListener(100021, this);
        AppManager.getInstance().session.addListener(100020, this);
        AppManager.getInstance().session.addListener(100022, this);

        // On first install, the privacy screen is shown and this activity finishes and leaves the
        // activity stack before the share service is started.
        if (getSharedPreferences("firstInstallApp", MODE_PRIVATE).getBoolean("firstInstall", true))
        {
            startActivity(new Intent(this, AirPresencePrivacyStateActivity.class));
            finish();
            ActivityStack.INSTANCE.removeActivity(this);
            return;
        }

        // A session that is still connected is restored straight into the connected view, with the
        // controls enabled according to the saved channel state.
        if (AppManager.getInstance().session.needRecover)
        {
            UiLog.debug("need to recover activity.");
            channelInited = AppManager.getInstance().session.channelInited;
            UiLog.debug("Main jumptoConnectedSuccessView:isChannelInited " + channelInited);
            if (connectionLayout.getVisibility() == View.GONE)
            {
                SlideAnimationUtil.slideInFromRight(connectionLayout);
            }
            AirDeviceConnection dev = AirPresenceApp.getInstance().getPresenceService();
            setViewEnabled(backButton, true);
            showConnectedSuccess(dev);
            setCallControlsVisible(channelInited);
        }

        // Starting the service before binding keeps it running after the binding ends.
        Intent intent = new Intent(this, AirScreenShareService.class);
        startService(intent);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // Stored here so that startScan can register the surface callback.
        activityHolder.mainActivity = this;

        String euaAddress = AppConfig.getInstance().getEuaAddress();
        int port = AppConfig.getInstance().getEuaPort();
        // With a server address configured, detection starts at once; paused and ready tell events
        // 100020 and 100021 that this startup detection is running.
        if (!AppManager.isBlank(euaAddress))
        {
            UiLog.debug("init detect the euaaddress is  " + euaAddress);
            UiLog.debug("init detect the port is  " + port);
            AppManager.getInstance().paused = true;
            AppManager.getInstance().ready = true;
            DialogManager.detectEuaAddress(euaAddress, port);
            UiLog.debug("MainHome is detecting " + AppManager.getInstance().killOnDestroy);
        }
        UiLog.debug("EuaDetectOnInit");
        // A device stored from an earlier run is disconnected so each launch starts unconnected.
        AirDeviceConnection dev = AirPresenceApp.getInstance().getPresenceService();
        if (dev != null)
        {
            airConnection.disconnectDevice(dev);
        }
        // A configured server that is not enabled opens the server dialog with the not-reached
        // message.
        if (!"".equals(AppConfig.getInstance().getEuaAddress()) && !AppManager.getInstance().enabled)
        {
            DialogManager.getInstance().showEuaDialog(context);
            DialogManager.getInstance()
                .setDialogMessage(context.getString(R.string.air_presence_error_euaserver_not_accessed));
        }
    }

    @Override
    protected void onDestroy()
    {
        UiLog.debug("Main onDestroy.");
        // Listeners are removed first, so the session sends no events to a destroyed activity.
        AppManager.getInstance().session.removeListener(this);
        if (serviceBound)
        {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        // killOnDestroy ends the process before the super call; the flag is cleared first.
        if (AppManager.getInstance().killOnDestroy)
        {
            AppManager.getInstance().killOnDestroy = false;
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        UiLog.debug("Main onPause.");
        // The camera is always released on pause, even outside a scan; onResume reopens it when
        // scanning is still set.
        CameraManager.get().stopPreview();
        CameraManager.get().closeDriver();
        // Without a surface, the pending callback is removed so surfaceCreated cannot open the
        // camera while the activity is paused.
        if (!surfaceReady)
        {
            previewSurface.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2: camera permission for scanning
        if (requestCode == 2)
        {
            // Each granted entry starts the scan; with a single camera request, one grant gives
            // one scan.
            for (int i = 0; i < permissions.length; i++)
            {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                {
                    connectMode = 1;
                    startScan();
                    clearConnectCodeInput();
                }
            }
        }
        // 1: storage permission for the document list
        if (requestCode == 1)
        {
            // Each granted entry starts a new PDF list thread.
            for (int i = 0; i < permissions.length; i++)
            {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                {
                    startPdfListThread();
                }
            }
        }
    }

    @Override
    protected void onResume()
    {
        UiLog.debug("Main onResume." + scanning);
        super.onResume();
        // Restores a scan that was running before the pause.
        if (scanning)
        {
            startScan();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle)
    {
        UiLog.debug("onSaveInstanceState" + bundle);
        // No state is saved beyond what the base class stores.
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onShareDocuments()
    {
        // The list thread starts before the browser opens, and share type 1 marks document
        // sharing.
        startPdfListThread();
        AirPresenceApp.getInstance().getPresenceService().setShareType(1);
        openFileBrowser(false);
    }

    @Override
    public final void onShareScreen()
    {
        UiLog.debug("getSendAuxState = " + airConnection.mailContent.getSendAuxState());
        // Share type 2 marks screen sharing and is checked by events 21010 and 31002.
        AirPresenceApp.getInstance().getPresenceService().setShareType(2);
        // An aux send state of 1 asks the user first; the confirm listener receives this activity.
        if (airConnection.mailContent.getSendAuxState() == 1)
        {
            showAlertDialog(getString(R.string.air_presence_ok),
                getString(R.string.air_presence_connecting_cancel),
                getString(R.string.air_presence_aux_race_string),
                new AuxRaceConfirmListener(this),
                new DialogCloseListener(this));
            return;
        }
        requestScreenCapture();
    }

    /**
     * show how many minutes the device stays locked
     */
    public final void updateLockedText()
    {
        // lockMinutes holds the lock minutes from a busy response; a value of 2 replaces %s
        // with "2".
        String text = context.getString(R.string.air_presence_error_connect_over_3)
            .replace("%s", String.valueOf(AppManager.getInstance().lockMinutes));
        setTextOnUi(failText, text);
    }

    @TargetApi(21)
    protected final void requestScreenCapture()
    {
        // Shows the system's screen capture consent dialog; the answer arrives in onActivityResult
        // with screenCaptureRequestCode.
        MediaProjectionManager projectionManager =
            (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (projectionManager != null)
        {
            startActivityForResult(projectionManager.createScreenCaptureIntent(), screenCaptureRequestCode);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        UiLog.debug("hasSurface: " + surfaceReady);
        // The camera is opened only on the first creation; a repeated callback does nothing.
        if (!surfaceReady)
        {
            surfaceReady = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        UiLog.debug(" called.");
        // Marks the surface gone, so the next startScan waits for a new surface.
        surfaceReady = false;
    }

    @Override
    public final void onStopShareConfirmed()
    {
        // The session is told to stop sharing before the local capture stops.
        if (ScreenCapture.getInstance().isRunning())
        {
            AppManager.getInstance().session.stopSharePicOrDoc();
            stopScreenShare();
        }
    }

    @Override
    public final void onCancelCall()
    {
        // Asks before cancelling the call; the confirm listener receives this activity.
        showAlertDialog(getString(R.string.air_presence_ok),
            getString(R.string.air_presence_connecting_cancel),
            getString(R.string.air_presence_cancel_call),
            new CancelCallConfirmListener(this),
            new DialogCloseListener(this));
    }

    @Override
    public final void onHangUp()
    {
        // With chair state 1 a dialog offers the options for leaving the call; otherwise the plain
        // hang-up confirmation is shown.
        if (airConnection.mailContent.getChairState() == 1)
        {
            chairDialog = new CancelCallDialog(context, this);
            chairDialog.showDialog();
            return;
        }
        showCallDisconnectConfirm();
    }

    @Override
    public final void onLeaveCall()
    {
        // The session handles leaving the call, then every dialog is closed.
        AppManager.getInstance().session.callHandle();
        dismissDialogs();
    }

    @Override
    public final void onEndConference()
    {
        PresenceSession session = AppManager.getInstance().session;
        UiLog.debug("doWebCtrlEndConf called.");
        // Without an attached service, only the dialogs are closed.
        if (session.airService != null)
        {
            session.airService.endConf();
        }
        dismissDialogs();
    }
}
