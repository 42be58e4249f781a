/*
 * Carries the list of files, the archive path and the archive File from sendLogReport to
 * MailSendTask through fields that are set directly.
 */
package com.huawei.airpresence.util;

import java.io.File;
import java.util.Arrays;

final class LogPaths {
    String[] logPaths;
    
    String zipPath;
    
    File zipFile;
    
    @Override
    public final String toString() {
        return "LogPaths [logpathArray=" + Arrays.toString(logPaths) + ", " + "zippath=" + zipPath + ", zipPathFile=" + zipFile + "]";
    }
    
}
