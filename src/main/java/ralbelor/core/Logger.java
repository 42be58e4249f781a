package ralbelor.core;

import android.util.Log;

/**
 * debugEnabled starts false, so every method writes nothing and returns 0 until the flag is set.
 */
public final class Logger
{

    /**
     * 使能开关
     */
    private static boolean debugEnabled;

    /**
     * logVerbose打印
     * 
     * @param tag 标签
     * @param msg 提示信息
     * @return 写入的字节数，未使能时返回0
     */
    public static int logVerbose(String tag, String msg)
    {
        // The caller still builds msg before this check, even when logging is off.
        if (debugEnabled)
        {
            return Log.v(tag, msg);
        }
        return 0;
    }

    /**
     * logDebug打印
     * 
     * @param tag 标签
     * @param msg 提示信息
     * @return 写入的字节数，未使能时返回0
     */
    public static int logDebug(String tag, String msg)
    {
        if (debugEnabled)
        {
            return Log.d(tag, msg);
        }
        return 0;
    }

    /**
     * logWarning打印
     * 
     * @param tag 标签
     * @param msg 提示信息
     * @return 写入的字节数，未使能时返回0
     */
    public static int logWarning(String tag, String msg)
    {
        if (debugEnabled)
        {
            return Log.w(tag, msg);
        }
        return 0;
    }
}
