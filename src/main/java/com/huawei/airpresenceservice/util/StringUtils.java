package com.huawei.airpresenceservice.util;

/**
 * String 工具类
 */
public final class StringUtils {

    /**
     * 判断字符串是否为空
     * 
     * @param str String
     * @return boolean
     */
    public static boolean isEmpty(String str) {
        // Only null and "" count as empty; a blank string such as " " does not.
        return str == null || "".equals(str);
    }

    /**
     * 判断字符串是否不为空
     * 
     * @param str String
     * @return boolean
     */
    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

}
