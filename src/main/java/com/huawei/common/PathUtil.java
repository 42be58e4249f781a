/*
 * Gives a file's canonical path, and falls back to its absolute path when resolving fails.
 */
package com.huawei.common;

import java.io.File;
import java.io.IOException;

/**
 * 文件路径工具
 */
public final class PathUtil {

    private PathUtil() {
    }

    /**
     * 获取文件的规范路径，无法取得时返回其绝对路径
     */
    public static String getPath(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
    }
}
