package com.huawei.airpresence.activitys;

/**
 * Holds the file browser activity so other classes can reach it through the static
 * sActivityHolder. The field stays null until it is assigned.
 */
final class FileBrowserHolder {

    FileBrowserHolder() {
        activity = null;
    }

    AirFileBrowserActivity activity;

    @Override
    public final String toString() {
        return (new StringBuilder()).append("Instance [ins=").append(activity).append("]")
                .toString();
    }
}
