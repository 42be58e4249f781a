/*
 * Holds the file browser's row type codes as int constants.
 */
package com.huawei.airpresence.view;

/**
 * Codes of the file browser's rows (ValueLabel.getCode). A folder row is FOLDER, also called
 * DIRECTORY; a file row is FILE, which is always a PDF.
 */
public final class ViewFileType {
    public static final int FOLDER = 0;

    /**
     * An alias of FOLDER with the same value, so a switch cannot list both as cases.
     */
    public static final int DIRECTORY = FOLDER;

    public static final int PDF = 1;

    public static final int FILE = PDF;

    private ViewFileType() {
    }
}
