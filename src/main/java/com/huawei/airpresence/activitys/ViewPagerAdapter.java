/*
 * PagerAdapter over a raw list whose elements are the page Views themselves, so each page object
 * is its own key.
 */
package com.huawei.airpresence.activitys;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the connected device's control row. The list is the activity's own, so adding or
 * removing a page followed by notifyDataSetChanged shows the change.
 */
final class ViewPagerAdapter extends PagerAdapter {

    private final List pages;

    ViewPagerAdapter(List pageList) {
        pages = pageList;
    }

    @Override
    public final int getCount() {
        // The count is read live from the shared list on every call.
        return pages.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Elements must be Views; anything else fails this cast with ClassCastException.
        View page = (View) pages.get(position);
        // A page must not have a parent yet, as addView throws IllegalStateException for a view
        // that is already in a parent.
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view leaves the container; the list keeps the page.
        container.removeView((View) object);
    }

    @Override
    public final int getItemPosition(Object object) {
        // Every page is rebuilt on a change, so a removed page really leaves the pager.
        return POSITION_NONE;
    }
}
