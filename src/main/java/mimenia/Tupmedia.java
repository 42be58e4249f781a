/*
 * Gives media-control code one shared instance through getInstance, which builds it on first use
 * while holding the class lock. Remote-render control goes to one of two native calls, depending
 * on whether the data view or the video view is targeted. The other native methods are exposed as
 * they are, and changeVideoCodecCallback only checks its arguments and logs.
 */
package mimenia;

import app.call.Logger;
import app.TupCallback;

import android.content.Context;

public class Tupmedia {
    public static final int VIDEO_TYPE_DATA = 2;
    public static final int VIDEO_TYPE_VIDEO = 1;

    private static final String TAG = "Tupmedia";
    private static Tupmedia instance = null;
    private static final String TUPMEDIA_VERSION = "V1.0.1";
    /**
     * Set only through setCallback.
     */
    private TupCallback callBack = null;

    public static synchronized Tupmedia getInstance() {
        if (instance == null) {
            instance = new Tupmedia();
        }
        return instance;
    }

    public native int ControlDataRemoteRender(float x, float y, float zoom);

    /**
     * Only a videoType of VIDEO_TYPE_VIDEO or VIDEO_TYPE_DATA passes here, and
     * any other value is logged and ignored. Beyond that the method only logs.
     */
    public void changeVideoCodecCallback(int videoType, int height, int width, Object videoParamObj) {

        Logger.debug("Tupmedia", "changeVideoCodecCallback enter.");
        if ((VIDEO_TYPE_VIDEO != videoType) && (VIDEO_TYPE_DATA != videoType)) {
            Logger.error("Tupmedia", "changeVideoCodecCallback : videoType is error.");
            return;
        }

        // Height, width and the parameter object are only inspected for logging; none of them is
        // stored or forwarded.
        if ((null != videoParamObj) && (videoParamObj instanceof VideoCallBackParam)) {
            Logger.debug("Tupmedia", "changeVideoCodecCallback : videoParamObj is valid.");
        }

        Logger.debug("Tupmedia", "changeVideoCodecCallback leave.");
        return;
    }

    public native int ControlVideoRemoteRender(float x, float y, float zoom);

    public native int SetAndroidObjectsForVideo(Context oContext);

    public native int SetSceneMode(int type);

    public native int SetShowBitmap(byte[] show, int bmpLen, int filelen);

    public void controlRemoteRender(float x, float y, float zoom, boolean isData) {
        // When isData is true the coordinates and zoom go to the data-render call, and when it is
        // false they go to the video-render call; the native return code is discarded, so callers
        // get no status back.
        if (isData)
            ControlDataRemoteRender(x, y, zoom);
        else
            ControlVideoRemoteRender(x, y, zoom);
    }

    public void setCallback(TupCallback callBack) {
        this.callBack = callBack;
    }
}
