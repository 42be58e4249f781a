/*
 * ViewPager listener for a two-page pager. Only the settled page matters, so the scroll callbacks
 * are empty.
 */
package com.huawei.airpresence.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Marks the dot of the page shown: the first dot for page 0, the second for page 1.
 */
final class DotPageChangeListener implements ViewPager.OnPageChangeListener {

    final AirPresenceMainActivity activity;

    private final View firstDot;

    private final View secondDot;

    DotPageChangeListener(AirPresenceMainActivity airPresenceMainActivity, View dot1, View dot2) {
        activity = airPresenceMainActivity;
        firstDot = dot1;
        secondDot = dot2;
    }

    @Override
    public final void onPageSelected(int position) {
        // Exactly one dot is enabled for positions 0 and 1; any other position, such as 2,
        // disables both.
        firstDot.setEnabled(position == 0);
        secondDot.setEnabled(position == 1);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
