/*
 * Lets the user pick a document from device storage or a photo folder, shows its pages in a
 * ReaderView and, once sharing starts, hands each rendered page to Tupmedia as a fixed-size
 * letterboxed bitmap. onCreate picks one of two modes from the "isPicture" extra: picture mode
 * scans pictures and lists them by folder, and directory mode lists files and re-posts this
 * Runnable whenever the current directory changes. Session events arrive through deliverResult and
 * drive connection state, sharing errors and the mic icon. A static holder and an initialized flag
 * let static entry points reach the live instance from other threads.
 */
package com.huawei.airpresence.activitys;

import ralbelor.object.WebCtrlKeyState;
import ralbelor.object.WebCtrlSwitch;
import mimenia.Tupmedia;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.airpresence.R;
import com.huawei.airpresence.app.AirPresenceApp;
import com.huawei.airpresence.app.AppManager;
import com.huawei.airpresence.browser.FileListAdapter;
import com.huawei.airpresence.browser.ImageListAdapter;
import com.huawei.airpresence.callback.CancelListener;
import com.huawei.airpresence.callback.CloseListener;
import com.huawei.airpresence.callback.ReadyListener;
import com.huawei.airpresence.config.AppConfig;
import com.huawei.airpresence.util.ConnectCodeUtil;
import com.huawei.airpresence.util.LogExporter;
import com.huawei.airpresence.view.AirAutoDismissLayout;
import com.huawei.airpresence.view.AirImgShowRootLayout;
import com.huawei.airpresence.view.AirPresenceRemoteView;
import com.huawei.airpresence.view.ValueLabel;
import com.huawei.airpresence.view.ViewFileType;
import com.huawei.airpresenceservice.AirDeviceConnection;
import com.huawei.airpresenceservice.callback.ResultCallback;
import com.huawei.airpresenceservice.log.UiLog;
import com.huawei.airpresenceservice.session.PresenceSession;
import com.huawei.common.BitmapUtils;
import com.huawei.common.PathUtil;
import com.huawei.picture.PictureDecoder;
import com.huawei.picture.PictureFolder;
import com.huawei.picture.PictureUtil;
import com.huawei.reader.ReaderDataSource;
import com.huawei.reader.ReaderListener;
import com.huawei.reader.ReaderPagesAdapter;
import com.huawei.reader.ReaderView;
import com.huawei.reader.document.TextReaderAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One class serves as click, long-click, touch and item-click listener, session result callback
 * and reader listener; its Runnable run method reloads the file list and is posted through handler
 * after every directory change.
 */
public class AirFileBrowserActivity extends AirPresenceBaseActivity
        implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener, AdapterView.OnItemClickListener,
        CancelListener, ReadyListener, CloseListener, ResultCallback, ReaderListener, Runnable {
    /**
     * Points static helpers such as refreshView and showImageList at the current instance;
     * onCreate stores this here before any session listener is registered.
     */
    static FileBrowserHolder sActivityHolder = new FileBrowserHolder();
    /**
     * Static, so it spans instances: set true in onCreate and false in onDestroy, and checked by
     * refreshView and notifyStateChanged before they use sActivityHolder.
     */
    private static boolean isInitialized;
    private View cancelButton;
    private View okButton;
    private View pdfLayout;
    FileListAdapter fileAdapter;
    ListView fileListView;
    ImageListAdapter imgFileAdapter;
    ListView imgFileListView;
    PresenceSession presenceController;
    private View stopButton;
    AirPresenceRemoteView remoteView;
    private ReaderDataSource readerData;
    ReaderView readerView;
    private ViewGroup pdfViewContainer;
    private PictureReceiver receiver;
    View progressBar;
    View progressBarText;
    View noDocumentView;
    TextView noDocumentText;
    ImageView micButton;
    View remoteButton;
    View volumePlusButton;
    View volumeMinusButton;
    private boolean isPicture;
    private boolean isConnected;
    private View rotateButton;
    private AirImgShowRootLayout imgListLayout;
    private TextView connectedDeviceText;
    /**
     * Output frame as {width, height}; every bitmap sent in onPageBitmapReady is exactly this
     * size.
     */
    private int[] screenSize;
    AirAutoDismissLayout menuLayout;
    Handler handler;
    private ImageView backImage;
    private File currentDir;
    /**
     * Last page handed over by the reader, kept so it can be scaled into readerBitmap.
     */
    private Bitmap pageBitmap;
    /**
     * Reusable output frame; paint and canvas below draw into it and are rebuilt together with it
     * when the frame size changes.
     */
    private Bitmap readerBitmap;
    private Paint paint;
    private Canvas canvas;
    private View imgBackButton;
    private LocalBroadcastManager broadcastManager;
    /**
     * Remembers the first visible list row per directory path, written before leaving a directory
     * and read by restoreScrollPosition on return.
     */
    private Map positionMap;
    List imgGroups;
    List imgPaths;
    Map imgGroupMap;
    /**
     * True between startPresenting and resetPresenting; decides whether back asks to stop sharing
     * and whether content taps reopen the menu.
     */
    boolean isPresenting;

    /**
     * Collections start with capacity zero, and the 1920 by 1080 frame is the size every shared
     * page is fitted into.
     */
    public AirFileBrowserActivity() {
        this.positionMap = new HashMap(0);
        this.imgGroups = new ArrayList(0);
        this.imgPaths = new ArrayList(0);
        this.imgGroupMap = new HashMap(0);
        this.isPresenting = false;
        this.screenSize = new int[]{1920, 1080};
        this.readerBitmap = null;
        this.paint = null;
        this.canvas = null;
    }

    /**
     * Ids other than the two volume buttons are ignored; plus sends key code 24 and minus sends
     * 25, the Android volume-up and volume-down codes, each with the given press or release state.
     */
    private void handleVolumeKey(WebCtrlKeyState webCtrlKeyState, int keyId) {
        if (keyId == R.id.air_presence_pdf_view_volum_plus) {
            this.presenceController.sendRemoteKey(24, webCtrlKeyState);
        } else if (keyId == R.id.air_presence_pdf_view_volum_minus) {
            this.presenceController.sendRemoteKey(25, webCtrlKeyState);
        }
    }

    /**
     * Quietly does nothing when there is no input method service or no view, which matters in
     * picture mode where fileListView is never assigned.
     */
    final void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (!(inputMethodManager != null && view != null)) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Button enabling is posted to the UI thread because connection events can arrive from session
     * callbacks on other threads.
     */
    private void updateProgress(boolean isConnected) {
        runOnUiThread(new FileBrowserEnableButtonsTask(this, isConnected));
    }

    /**
     * Returns false only when new data yields zero pages; on success it builds a fresh ReaderView
     * and adds it to the container, and callers then show pdfLayout and switch to landscape.
     */
    private boolean openDocument(Object dataSource) {
        // A null source keeps the current readerData and only rebuilds the view around it.
        if (dataSource != null) {
            // The previous source is released before being replaced so only one source holds
            // decoded content at a time.
            if (this.readerData != null) {
                this.readerData.release();
                this.readerData = null;
            }
            // A StringBuffer carries a file path for the text reader; anything else is treated as
            // a list of picture paths.
            if (dataSource instanceof StringBuffer) {
                this.readerData = new TextReaderAdapter(this, dataSource.toString());
            } else {
                this.readerData = new PictureDecoder((List) dataSource);
            }
            // On an empty result readerData stays assigned, so a later null-source call would
            // reuse it.
            if (this.readerData.getCount() <= 0) {
                showToast(getString(R.string.air_presence_unknow_or_empty));
                return false;
            }
        }
        // The old view stops reporting to this activity before it is dropped, so stale page
        // callbacks do not reach onPageBitmapReady.
        if (this.readerView != null) {
            this.readerView.removeReaderListener(this);
            this.readerView = null;
        }
        this.readerView = new ReaderView(this);
        this.readerView.addReaderListener(this);
        this.readerView.setAdapter(new ReaderPagesAdapter(this, this.readerData));
        this.readerView.start();
        this.pdfViewContainer.setVisibility(View.VISIBLE);
        // Index 0 places the reader below the container's other children; hidePdfView removes it
        // again.
        this.pdfViewContainer.addView(this.readerView, 0);
        return true;
    }

    private void setClickListener(View btnView) {
        if (btnView != null) {
            btnView.setOnClickListener(this);
        }
    }

    /**
     * Runs the empty-view update on the UI thread of whichever instance the holder currently
     * points at.
     */
    static synchronized void showImageList(List locationHistory) {
        sActivityHolder.activity.runOnUiThread(new DocumentEmptyViewUpdater(locationHistory));
    }

    /**
     * Skipped with a warning unless an instance is live; a disconnect additionally posts a panel
     * update after the button update.
     */
    private void notifyStateChanged(boolean isConnected) {
        if (isInitialized) {
            sActivityHolder.activity.updateProgress(isConnected);
            if (!isConnected) {
                sActivityHolder.activity.runOnUiThread(new FileBrowserPanelUpdateTask(this));
                return;
            }
            return;
        }
        UiLog.warn("isInitlized is " + isInitialized + " do nothing!");
    }

    private void setLongClickListener(View btnView) {
        if (btnView != null) {
            btnView.setOnLongClickListener(this);
        }
    }

    /**
     * Adds a path to the file list only when it ends with ".pdf", a file adapter exists and the
     * adapter lacks that path, so repeated calls from run do not duplicate entries.
     */
    final void openPdf(String contentType) {
        if (contentType.endsWith(".pdf") && this.fileAdapter != null && !this.fileAdapter.containsPath(contentType)) {
            FileListAdapter fileListAdapter = this.fileAdapter;
            int i = ViewFileType.FILE;
            fileListAdapter.addItem(contentType == null ? null : new ValueLabel(i, contentType));
        }
    }

    private void setTouchListener(View btnView) {
        if (btnView != null) {
            btnView.setOnTouchListener(this);
        }
    }

    /**
     * Callable from anywhere; the refresh is posted to the UI thread only while an instance is
     * initialized.
     */
    public static void refreshView() {
        if (isInitialized) {
            sActivityHolder.activity.runOnUiThread(new DocumentListRefreshTask());
        } else {
            UiLog.warn("isInitlized is " + isInitialized + " do nothing!");
        }
    }

    /**
     * Groups the scanned paths by folder and builds one row map per folder, so list position i
     * matches imgGroups index i, which onItemClick relies on.
     */
    void loadImageGroups() {
        this.imgGroups = PictureUtil.groupByFolder(this.imgPaths);
        this.imgGroupMap = PictureUtil.beanMap;
        List list = new ArrayList(0);
        if (this.imgGroups != null) {
            int size = this.imgGroups.size();
            for (int i = 0; i < size; i++) {
                HashMap map = new HashMap(0);
                // Each row holds the folder's picture count as a string, its first picture path as
                // the thumbnail, and the folder name.
                map.put("filecount", "" + ((PictureFolder) this.imgGroups.get(i)).getPictures().size());
                map.put("imgpath",
                        ((PictureFolder) this.imgGroups.get(i)).getPictures().get(0) == null ? null
                        : (String) ((PictureFolder) this.imgGroups.get(i)).getPictures().get(0));
                map.put("filename", ((PictureFolder) this.imgGroups.get(i)).getName());
                list.add(map);
            }
        }
        this.imgFileAdapter = new ImageListAdapter(this, list, this.imgGroupMap, this.imgFileListView);
        // Once the list is populated, the progress views are hidden.
        this.imgFileListView.setVisibility(View.VISIBLE);
        this.imgFileListView.setAdapter(this.imgFileAdapter);
        this.progressBar.setVisibility(View.GONE);
        this.progressBarText.setVisibility(View.GONE);
        this.imgFileListView.setOnItemClickListener(this);
    }

    /**
     * With no scanned pictures, the shared no-document view is shown with the no-photos text;
     * otherwise it is hidden.
     */
    void updateNoPhotosView() {
        if (this.imgPaths.size() == 0) {
            this.noDocumentView.setVisibility(View.VISIBLE);
            this.noDocumentText.setText(getString(R.string.air_presence_no_photos_text));
            return;
        }
        this.noDocumentView.setVisibility(View.GONE);
    }

    /**
     * Closes the preview: re-enables stop, detaches the reader view, lets the image adapter load
     * again, and returns to portrait while AppConfig reports running.
     */
    final void hidePdfView() {
        this.pdfViewContainer.setVisibility(View.GONE);
        setViewEnabled(this.stopButton, true);
        this.pdfViewContainer.removeView(this.readerView);
        if (this.imgFileAdapter != null) {
            this.imgFileAdapter.resetLoadFlag();
        }
        if (AppConfig.getInstance().isRunning()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Scrolls back to the row saved for currentDir; a directory never left before keeps the list's
     * default position.
     */
    final void restoreScrollPosition() {
        String folder = PathUtil.getPath(this.currentDir);
        if (this.positionMap.containsKey(folder)) {
            this.fileListView.setSelection(((Integer) this.positionMap.get(folder)).intValue());
        }
    }

    /**
     * Starts sharing; stop stays disabled until event 21006 re-enables it, and onBackPressed
     * ignores back while it is disabled.
     */
    final void startPresenting() {
        this.isPresenting = true;
        this.pdfLayout.setVisibility(View.GONE);
        this.isConnected = AppManager.getInstance().session.channelInited;
        updateProgress(this.isConnected);
        // Session versions other than "2.0" and "3.0" get the buttons-hidden layout.
        if (!("3.0".equals(AppManager.getInstance().session.version)
                || "2.0".equals(AppManager.getInstance().session.version))) {
            runOnUiThread(new FileBrowserHideButtonsTask(this));
        }
        this.menuLayout.show();
        setViewEnabled(this.stopButton, false);
        // Version "3.0" first requests a data token, and sharing then begins from event 31002;
        // every other version shares immediately.
        if ("3.0".equals(AppManager.getInstance().session.version)) {
            this.presenceController.doDataTokenRequest();
        } else {
            this.presenceController.sharePicOrDoc();
        }
    }

    /**
     * Posted to the UI thread because deliverResult may run off it.
     */
    private void showErrorState() {
        sActivityHolder.activity.runOnUiThread(new FileBrowserRefreshRunnable(this));
    }

    /**
     * Confirm dialog for stopping the share, used both by the stop button and by back while
     * presenting.
     */
    private void showStopConfirm() {
        showAlertDialog(getString(R.string.air_presence_ok), getString(R.string.air_presence_connecting_cancel),
                getString(R.string.air_presence_stop_share_coifirm), new FileBrowserRefreshClickListener(this), new FileBrowserActionClickListener(this));
    }

    /**
     * Taps on the page only bring the menu back while sharing; otherwise they are ignored.
     */
    @Override
    public final void onContentClicked() {
        if (this.isPresenting) {
            this.menuLayout.show();
        }
    }

    /**
     * Receives the session events registered in onCreate; obj is cast to Integer for every code
     * except 21006 and 100015, so those listeners must pass an Integer.
     */
    @Override
    public final void deliverResult(int eventCode, Object obj) {
        UiLog.warn("viewDataChanged: " + eventCode);
        switch (eventCode) {
            // Re-enables stop if startPresenting disabled it.
            case 21006:
                if (!this.stopButton.isEnabled()) {
                    setViewEnabled(this.stopButton, true);
                }
                break;
            // A value of 1 always shows the error state; any other value does so only on session
            // version "2.0".
            case 21007:
                if (((Integer)obj).intValue()== 1) {
                    showErrorState();
                } else if ("2.0".equals(AppManager.getInstance().session.version)) {
                    showErrorState();
                }
                return;
            case 21010:
                int ret = ((Integer) obj).intValue();
                UiLog.warn(String.valueOf(ret));
                // Ignored when the share type is 2 or the value is 0; otherwise the error state is
                // shown with a message looked up for that code.
                if (!(AirPresenceApp.getInstance().getPresenceService().getShareType() == 2 || ret == 0)) {
                    showErrorState();
                    showToast(getString(ConnectCodeUtil.getErrorStringId(ret)));
                }
                return;
            case 31002:
                int i = ((Integer) obj).intValue();
                UiLog.warn(" : " + i);
                // Skipped for version "2.0" or share type 2; a 0 result continues the version
                // "3.0" path begun in startPresenting by actually sharing.
                if (!("2.0".equals(AppManager.getInstance().session.version)
                   || AirPresenceApp.getInstance().getPresenceService().getShareType() == 2)) {
                    if (i == 0) {
                        this.presenceController.sharePicOrDoc();
                    } else {
                        showErrorState();
                        showToast(getString(ConnectCodeUtil.getErrorStringId(i)));
                    }
                }
                return;
            // Marks the link down whatever the value is.
            case 100002:
                ((Integer) obj).intValue();
                this.isConnected = false;
                notifyStateChanged(this.isConnected);
                return;
            // Value 0 means connected and anything else disconnected; both outcomes are reported.
            case 100004:
                if (((Integer)obj).intValue()== 0) {
                    this.isConnected = true;
                } else {
                    this.isConnected = false;
                }
                notifyStateChanged(this.isConnected);
                return;
            // Only a 0 value is acted on; any other value leaves the connection state untouched.
            case 100005:
                if (((Integer)obj).intValue()== 0) {
                    this.isConnected = true;
                    notifyStateChanged(this.isConnected);
                    return;
                }
                break;
            // Mic state 1 shows the open-mic icon and any other value shows the muted icon, and
            // the remote view mirrors the state when it exists.
            case 100015:
                int micState = this.presenceController.mailContent.getMicState();
                int resId = micState == 1 ? R.drawable.air_presence_menu_mic
                        : R.drawable.air_presence_menu_mic_mute;
                setImageResourceOnUi(this.micButton, resId);
                if (this.remoteView != null) {
                    this.remoteView.setMicState(micState);
                }
                return;
            default:
                return;
        }
    }

    /**
     * A null or recycled page sends nothing; otherwise the page is fitted into the reused frame
     * and its bytes go to Tupmedia with the frame's width and height.
     */
    @Override
    public final void onPageBitmapReady(Bitmap bitmap) {
        Bitmap outputBitmap = null;
        this.pageBitmap = bitmap;
        if (this.pageBitmap == null) {
            UiLog.verbose("pageBitmap == null.");
        } else {
            int pageBitmapHeight = this.pageBitmap.getHeight();
            int pageBitmapWidth = this.pageBitmap.getWidth();
            UiLog.verbose("picture the Original size . width:" + pageBitmapWidth + " height:" + pageBitmapHeight);
            // The smaller of the two ratios keeps the whole page visible: a 1000 by 2000 page
            // gives min(1.92, 0.54) = 0.54 and scales to 540 by 1080.
            float changeRate = Math.min((float) this.screenSize[0] / pageBitmapWidth,
                    (float) this.screenSize[1] / pageBitmapHeight);
            if (this.pageBitmap.isRecycled()) {
                UiLog.verbose("the pageBitmap is Recycled.");
            } else {
                Bitmap scaledBitmap;
                // A page whose height already matches the frame, and whose width fits it, is
                // drawn unscaled.
                if (pageBitmapHeight == this.screenSize[1] && pageBitmapWidth <= this.screenSize[0]) {
                    scaledBitmap = this.pageBitmap;
                } else {
                    scaledBitmap = Bitmap.createScaledBitmap(this.pageBitmap,
                            (int) (pageBitmapWidth * changeRate),
                            (int) (pageBitmapHeight * changeRate), true);
                }
                // The frame is created on first use and recreated when screenSize no longer
                // matches it; paint and canvas are cleared then so the canvas is rebuilt on the
                // new bitmap.
                if (this.readerBitmap == null) {
                    this.readerBitmap = Bitmap.createBitmap(this.screenSize[0], this.screenSize[1], Bitmap.Config.RGB_565);
                } else if (this.screenSize[0] != this.readerBitmap.getWidth() || this.screenSize[1] != this.readerBitmap.getHeight()) {
                    this.readerBitmap = null;
                    this.readerBitmap = Bitmap.createBitmap(this.screenSize[0], this.screenSize[1], Bitmap.Config.RGB_565);
                    this.paint = null;
                    this.canvas = null;
                }
                if (this.paint == null) {
                    this.paint = new Paint();
                }
                if (this.canvas == null) {
                    this.canvas = new Canvas(this.readerBitmap);
                }
                // Letterbox the page centered on a black frame of the screen size
                this.canvas.drawColor(Color.BLACK);
                // Continuing the example, the 540 by 1080 page is drawn at x = (1920 - 540) / 2 =
                // 690 and y = 0.
                this.canvas.drawBitmap(scaledBitmap, ((float) this.screenSize[0] - scaledBitmap.getWidth()) / 2.0f,
                        ((float) this.screenSize[1] - scaledBitmap.getHeight()) / 2.0f, this.paint);
                outputBitmap = this.readerBitmap;
            }
        }
        if (outputBitmap == null) {
            UiLog.verbose("readerBitmap is null send nothing to tup");
            return;
        }
        // The same readerBitmap is reused for every page, so its bytes are taken at once before
        // the next page overwrites it.
        byte[] bytes = BitmapUtils.toBytes(outputBitmap);
        UiLog.warn("sendDatas.");
        UiLog.warn("picture send to tup . width:" + outputBitmap.getWidth() + " height:" + outputBitmap.getHeight());
        Tupmedia.getInstance().SetShowBitmap(bytes, outputBitmap.getWidth(), outputBitmap.getHeight());
    }

    /**
     * Posts the close handling to the UI thread.
     */
    @Override
    public final void onClose() {
        runOnUiThread(new FileBrowserRefreshTask(this));
    }

    /**
     * Cancelling the image list lets its adapter load again.
     */
    @Override
    public final void onCancel() {
        if (this.imgFileAdapter != null) {
            this.imgFileAdapter.resetLoadFlag();
        }
    }

    /**
     * Only clears the flag; the views are left as they are.
     */
    public final void resetPresenting() {
        this.isPresenting = false;
    }

    /**
     * Detaches this activity from the remote view, hides the keyboard, and restores landscape if
     * sharing is still on, undoing the portrait switch made when the remote opened.
     */
    @Override
    public final void onRemoteViewHidden() {
        this.remoteView.setRemoteListener((ReadyListener) null);
        hideKeyboard(this.fileListView);
        if (this.isPresenting) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 257 is returned when pictures were picked for sharing
        if (257 == resultCode) {
            // The preview opens only when the picked list produces at least one page.
            if (openDocument((ArrayList) data.getSerializableExtra("airpresencepic"))) {
                this.pdfLayout.setVisibility(View.VISIBLE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * An open remote view is closed first; otherwise back does nothing while stop is disabled,
     * asks for confirmation while presenting, closes the document preview when it is shown, and
     * leaves the activity in any other case.
     */
    @Override
    public void onBackPressed() {
        UiLog.warn("on back clicked");
        if (this.remoteView == null || !this.remoteView.isShowing()) {
            if (!this.stopButton.isEnabled()) {
                return;
            }
            if (this.isPresenting) {
                showStopConfirm();
                return;
            } else if (this.isPresenting || !this.pdfLayout.isShown()) {
                super.onBackPressed();
                return;
            } else {
                hidePdfView();
                return;
            }
        }
        this.remoteView.hide();
        hideKeyboard(this.remoteView);
    }

    /**
     * All handling is skipped when allowSlowClick returns true; one click can match several of the
     * if blocks below, since the first ones are not chained with else.
     */
    @Override
    public void onClick(View v) {
        if (!allowSlowClick()) {
            int viewId = v.getId();
            if (R.id.air_presence_file_browser_ok == viewId) {
                finish();
            }
            if (R.id.air_presence_file_browser_cancle == viewId) {
                UiLog.warn("air_presence_file_browser_cancle clicked");
                finish();
            }
            if (R.id.air_presence_browser_back == viewId) {
                UiLog.warn("air_presence_browser_back clicked");
                // Stops at the filesystem root, whose parent is null; otherwise it saves the
                // scroll row for the directory being left, moves up, and posts run to reload.
                if (!(this.currentDir == null || this.fileListView == null || this.currentDir.getParentFile() == null)) {
                    this.positionMap.put(PathUtil.getPath(this.currentDir), Integer.valueOf(this.fileListView.getFirstVisiblePosition()));
                    this.currentDir = this.currentDir.getParentFile();
                    this.handler.post(this);
                }
            }
            if (R.id.air_presence_imgfile_back_btn == viewId) {
                UiLog.warn("air_presence_imgfile_back_btn clicked");
                finish();
            }
            if (R.id.air_presence_pdf_view_stop == viewId) {
                UiLog.warn("air_presence_pdf_view_stop clicked");
                showStopConfirm();
            } else if (R.id.air_presence_pdf_view_mic == viewId) {
                UiLog.warn("air_presence_pdf_view_mic clicked");
                this.menuLayout.restartDismissTimer();
                // Toggles between 0 and 1, sending the matching switch command; any other state
                // value leaves the mic unchanged, and the icon itself is updated by event 100015.
                if (this.presenceController.micState == 0) {
                    this.presenceController.applySwitch(WebCtrlSwitch.WEB_CTRL_OPEN);
                    this.presenceController.micState = 1;
                } else if (this.presenceController.micState == 1) {
                    this.presenceController.applySwitch(WebCtrlSwitch.WEB_CTRL_CLOSE);
                    this.presenceController.micState = 0;
                }
            } else if (R.id.air_presence_pdf_view_remote == viewId) {
                UiLog.warn("air_presence_pdf_view_remote clicked");
                this.presenceController.stopSendClickEvent();
                // The remote view is shown in portrait, and onRemoteViewHidden switches back to
                // landscape while presenting.
                if (AppConfig.getInstance().isRunning()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                if (this.remoteView != null) {
                    this.remoteView.setRemoteListener(this);
                    this.remoteView.show();
                }
            } else if (R.id.air_presence_pdf_view_cancel == viewId) {
                if (!allowSlowClick()) {
                    UiLog.warn("air_presence_pdf_view_cancel clicked");
                    hidePdfView();
                } else {
                    return;
                }
            } else if (R.id.air_presence_pdf_view_ok == viewId) {
                UiLog.warn("air_presence_pdf_view_ok clicked. isPicture： " + this.isPicture);
                UiLog.warn("getSendAuxState = " + this.presenceController.mailContent.getSendAuxState());
                // Aux state 1 asks the user through a dialog before anything is shared; any other
                // state starts presenting right away.
                if (this.presenceController.mailContent.getSendAuxState() == 1) {
                    showAlertDialog(getString(R.string.air_presence_ok), getString(R.string.air_presence_connecting_cancel),
                            getString(R.string.air_presence_aux_race_string), new FileBrowserPickClickListener(this),
                            new FileBrowserToggleClickListener(this));
                } else {
                    startPresenting();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        UiLog.warn("onConfigurationChanged" + this.readerView + newConfig);
        // The reader is refreshed for every orientation except portrait.
        if (!(this.readerView == null || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)) {
            this.readerView.refresh();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Wires the views, registers eight session event codes with this as listener, and then
     * branches into picture mode or directory mode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        UiLog.warn("AirFileBrowserActivity oncreate");
        super.onCreate(savedInstanceState);
        // Set before listeners are registered so that static callers and notifyStateChanged
        // already see this instance.
        isInitialized = true;
        sActivityHolder.activity = this;
        Intent intent = getIntent();
        if (intent != null) {
            this.isPicture = intent.getBooleanExtra("isPicture", false);
        }
        this.isConnected = AppManager.getInstance().session.channelInited;
        setContentView(R.layout.air_presence_browser_layout);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.air_presence_filelayout);
        this.presenceController = AppManager.getInstance().session;
        // All of these registrations are undone together by the single removeListener call in
        // onDestroy.
        AppManager.getInstance().session.addListener(100002, this);
        AppManager.getInstance().session.addListener(100004, this);
        AppManager.getInstance().session.addListener(100005, this);
        AppManager.getInstance().session.addListener(21007, this);
        AppManager.getInstance().session.addListener(21010, this);
        AppManager.getInstance().session.addListener(31002, this);
        AppManager.getInstance().session.addListener(100015, this);
        AppManager.getInstance().session.addListener(21006, this);
        this.pdfViewContainer = (ViewGroup) findViewById(R.id.air_presence_pdf_view);
        setClickListener(this.pdfViewContainer);
        this.pdfLayout = findViewById(R.id.air_presence_pdf_view_Layout);
        this.stopButton = findViewById(R.id.air_presence_pdf_view_stop);
        setClickListener(this.stopButton);
        this.volumeMinusButton = findViewById(R.id.air_presence_pdf_view_volum_minus);
        this.volumePlusButton = findViewById(R.id.air_presence_pdf_view_volum_plus);
        setClickListener(this.volumeMinusButton);
        setClickListener(this.volumePlusButton);
        setLongClickListener(this.volumeMinusButton);
        setLongClickListener(this.volumePlusButton);
        setTouchListener(this.volumeMinusButton);
        setTouchListener(this.volumePlusButton);
        this.micButton = (ImageView) findViewById(R.id.air_presence_pdf_view_mic);
        setClickListener(this.micButton);
        this.remoteButton = findViewById(R.id.air_presence_pdf_view_remote);
        setClickListener(this.remoteButton);
        updateProgress(this.isConnected);
        this.rotateButton = findViewById(R.id.air_presence_pdf_view_rotate);
        // Rotation is hidden in both modes.
        this.rotateButton.setVisibility(View.GONE);
        this.rotateButton.setOnClickListener(new AirFileBrowserClickListener(this));
        this.menuLayout = (AirAutoDismissLayout) findViewById(R.id.air_presence_pdf_view_menu);
        this.connectedDeviceText = (TextView) findViewById(R.id.air_presence_pdf_view_connectd_device_txt);
        AirDeviceConnection airDeviceConnection = AirPresenceApp.getInstance().getPresenceService();
        if (!(airDeviceConnection == null || this.connectedDeviceText == null)) {
            this.connectedDeviceText.setText(airDeviceConnection.getDeviceName());
        }
        this.cancelButton = findViewById(R.id.air_presence_pdf_view_cancel);
        setClickListener(this.cancelButton);
        this.okButton = findViewById(R.id.air_presence_pdf_view_ok);
        setClickListener(this.okButton);
        this.noDocumentView = findViewById(R.id.air_presence_no_document);
        this.noDocumentText = (TextView) findViewById(R.id.air_presence_no_document_text);
        this.progressBar = findViewById(R.id.air_presence_progress_bar);
        this.progressBarText = findViewById(R.id.air_presence_progress_bar_tv);
        this.remoteView = new AirPresenceRemoteView(this.context);
        relativeLayout.addView(this.remoteView);
        // Picture mode returns early, so the directory views, handler and file list are never set
        // up and fileListView stays null.
        if (this.isPicture) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.progressBarText.setVisibility(View.VISIBLE);
            this.imgListLayout = (AirImgShowRootLayout) findViewById(R.id.air_presence_img_list_layout);
            if (this.imgListLayout != null) {
                this.imgListLayout.setVisibility(View.VISIBLE);
                this.imgListLayout.setCancelListener(this);
            }
            this.imgFileListView = (ListView) findViewById(R.id.air_presence_imgfilelistView);
            this.imgBackButton = findViewById(R.id.air_presence_imgfile_back_btn);
            setClickListener(this.imgBackButton);
            this.noDocumentView.setVisibility(View.GONE);
            this.broadcastManager = LocalBroadcastManager.getInstance(this);
            this.receiver = new PictureReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("picRec");
            this.broadcastManager.registerReceiver(this.receiver, intentFilter);
            // Fills imgPaths with scanned picture paths; the local "picRec" receiver registered
            // above is set up before the scan starts.
            PictureUtil.scanPictures(getContentResolver(), this.imgPaths, this);
            return;
        }
        this.rotateButton.setVisibility(View.GONE);
        this.fileListView = (ListView)findViewById(R.id.air_presence_item_list);
        this.fileListView.setOnItemClickListener(this);
        this.fileListView.setOnTouchListener(new FileBrowserTouchListener(this));
        findViewById(R.id.air_presence_filelayout).setOnClickListener(new FileBrowserViewClickListener(this));
        setClickListener(findViewById(R.id.air_presence_file_browser_ok));
        setClickListener(findViewById(R.id.air_presence_file_browser_cancle));
        this.backImage = (ImageView) findViewById(R.id.air_presence_browser_back);
        setClickListener(this.backImage);
        // Browsing starts at external storage when its state is "mounted", otherwise at the system
        // root directory.
        if (this.currentDir == null) {
            String stateStr = Environment.getExternalStorageState();
            if ("mounted".equals(stateStr)) {
                this.currentDir = Environment.getExternalStorageDirectory();
            } else {
                this.currentDir = Environment.getRootDirectory();
            }
        }
        this.fileAdapter = new FileListAdapter(getLayoutInflater());
        this.fileListView.setAdapter(this.fileAdapter);
        this.handler = new Handler();
        // The first posted run fills the list for the starting directory.
        this.handler.post(this);
        // Watches the starting directory's path, which is set before this line so the path is
        // never null.
        new FileBrowserDirObserver(this, this.currentDir.getPath()).startWatching();
    }

    /**
     * Removes this from the session before teardown so late events are not delivered to a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        UiLog.warn("onDestroy");
        AppManager.getInstance().session.removeListener(this);
        super.onDestroy();
        isInitialized = false;
        PictureUtil.clearCache();
        // receiver is only set in picture mode, where broadcastManager is set as well.
        if (this.receiver != null) {
            this.broadcastManager.unregisterReceiver(this.receiver);
            this.receiver = null;
        }
        if (this.readerData != null) {
            this.readerData.release();
            this.readerData = null;
        }
    }

    /**
     * Picture mode opens the chosen folder in AirImgShowActivity; directory mode either enters a
     * directory or opens a file, saving the scroll row first in both cases.
     */
    @Override
    public void onItemClick(AdapterView parent, View itemView, int position, long id) {
        if (!allowSlowClick()) {
            if (this.isPicture) {
                List groups = this.imgGroups;
                // The folder opens only when its picture list exists and PictureUtil's folder map
                // has been built.
                if ((groups.get(position) != null) && (((PictureFolder) groups.get(position)).getPictures() != null) && (PictureUtil.beanMap != null)) {
                    Intent showIntent = new Intent(this, AirImgShowActivity.class);
                    Bundle bundle = new Bundle();
                    List folders = this.imgGroups;
                    bundle.putStringArrayList("pathStrList", ((PictureFolder) folders.get(position)).getPictures());
                    bundle.putString("selectedfilename", ((HashMap) this.imgFileAdapter.getItem(position)).get("filename").toString());
                    showIntent.putExtras(bundle);
                    // The request code matches the 257 result that onActivityResult handles for
                    // picked pictures.
                    startActivityForResult(showIntent, 257);
                }
            } else {
                String str = PathUtil.getPath(this.currentDir);
                Integer firstPosition = Integer.valueOf(this.fileListView.getFirstVisiblePosition());
                this.positionMap.put(str, firstPosition);
                ValueLabel valueLabel = this.fileAdapter.getFileItem(position);
                if (valueLabel != null) {
                    if (valueLabel.getCode() == ViewFileType.DIRECTORY) {
                        // Directory rows hold only a name, so the new path is built from the
                        // current path plus "/" plus that name.
                        this.currentDir = new File(PathUtil.getPath(this.currentDir) + "/" + valueLabel.getLabel());
                        this.handler.post(this);
                    } else {
                        StringBuffer buff = new StringBuffer(0).append(valueLabel.getLabel());
                        // Files of 30 MB or more are not opened
                        if (LogExporter.getAvailableBytes(valueLabel.getLabel()) >= 31457280) {
                            showToast(getString(R.string.air_presence_doc_share_local_error_file_too_large));
                            return;
                        }
                        if (openDocument(buff)) {
                            this.pdfLayout.setVisibility(View.VISIBLE);
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Long press on a volume button starts repeated key sending until onTouch sees the release;
     * nothing happens when allowFastClick returns true.
     */
    @Override
    public boolean onLongClick(View v) {
        if (allowFastClick()) {
            return false;
        }
        int viewId = v.getId();
        PresenceSession presenceSession;
        int keyCode;
        if (R.id.air_presence_pdf_view_volum_minus == viewId) {
            UiLog.warn("air_presence_pdf_view_volum_minus longclicked");
            // The menu's dismiss timer is stopped during the hold and restarted on release in
            // onTouch.
            this.menuLayout.cancelDismissTimer();
            presenceSession = this.presenceController;
            keyCode = 25;
        } else if (R.id.air_presence_pdf_view_volum_plus != viewId) {
            return false;
        } else {
            this.menuLayout.cancelDismissTimer();
            UiLog.warn("air_presence_pdf_view_volum_plus longclicked");
            presenceSession = this.presenceController;
            keyCode = 24;
        }
        presenceSession.startSendClickEvent(keyCode);
        // Returns false in every case, so the long click is not consumed.
        return false;
    }

    /**
     * Redraws any open document before the superclass resumes.
     */
    @Override
    protected void onResume() {
        UiLog.debug("resume");
        if (this.readerView != null) {
            this.readerView.refresh();
        }
        super.onResume();
    }

    /**
     * Feeds raw press and release on the volume buttons to the session; other views fall through
     * handleVolumeKey with no effect.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int viewId = view.getId();
        // Press and release are sent as a pair, and release also ends any long-press repeat.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            handleVolumeKey(WebCtrlKeyState.WEB_CTRL_PRESS, viewId);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            WebCtrlKeyState releaseState = WebCtrlKeyState.WEB_CTRL_UPSPRING;
            handleVolumeKey(releaseState, viewId);
            this.menuLayout.restartDismissTimer();
            this.presenceController.stopSendClickEvent();
        }
        // Returns false so click and long-click detection still run on the same touch stream.
        return false;
    }

    /**
     * Runs on handler after each directory change: passes the app's selected items to the
     * empty-view updater, adds the PDF paths among them, restores the saved scroll row, and
     * invalidates the adapter.
     */
    @Override
    public void run() {
        List selectedItems = AirPresenceApp.getInstance().getSelectedItems();
        UiLog.warn("initlise " + selectedItems + " : " + selectedItems.size());
        showImageList(selectedItems);
        if (selectedItems != null) {
            int len = selectedItems.size();
            for (int i = 0; i < len; i++) {
                // Items are cast to String; openPdf skips paths that are not PDFs or are already
                // listed.
                openPdf((String) selectedItems.get(i));
            }
        }
        // Scrolling is restored before the adapter is invalidated, using the row saved when this
        // directory was last left.
        restoreScrollPosition();
        if (this.fileAdapter != null) {
            this.fileAdapter.notifyDataSetInvalidated();
        }
    }
}
