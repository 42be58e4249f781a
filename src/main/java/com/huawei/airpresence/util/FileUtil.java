/*
 * Returns a file's size in bytes by passing its path to LogExporter.getAvailableBytes.
 */
package com.huawei.airpresence.util;

/**
 * File helpers.
 */
public final class FileUtil {

    /**
     * The file's size in bytes, 0 for a missing file or a folder (the same count as the log
     * export's size check).
     */
    public static long getFileSize(String path) {
        return LogExporter.getAvailableBytes(path);
    }
}
