/*
 * Wraps android.util.Log so that each level's method writes only while the static enabled flag is
 * true.
 */
package app.call;

import android.util.Log;

public final class Logger {
    /**
     * While false, every method below skips Log and returns 0.
     */
    private static boolean enabled = false;

    /**
     * Returns Log.v's result when enabled and 0 otherwise; debug, warning and error repeat this
     * pattern at their own levels.
     */
    public static int verbose(String tag, String msg) {
        if (enabled)
            return Log.v(tag, msg);

        return 0;
    }

    public static int debug(String tag, String msg) {
        if (enabled)
            return Log.d(tag, msg);

        return 0;
    }

    public static int warning(String tag, String msg) {
        if (enabled)
            return Log.w(tag, msg);

        return 0;
    }

    public static int error(String tag, String msg) {
        if (enabled)
            return Log.e(tag, msg);

        return 0;
    }
}
