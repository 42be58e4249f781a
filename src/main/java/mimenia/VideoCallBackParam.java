package mimenia;

/**
 * The video parameters that the native layer hands to Tupmedia.changeVideoCodecCallback.
 */
public class VideoCallBackParam {
}
