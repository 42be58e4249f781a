/*
 * Sizes a ViewPager to its tallest child page whenever the layout does not give an exact height.
 */
package com.huawei.airpresence.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * @Title: AirWrapViewPager
 * @Description: 高度随内容变化的ViewPager，取最高一页的高度
 */
public class AirWrapViewPager extends ViewPager {

    public AirWrapViewPager(Context context) {
        super(context);
    }

    public AirWrapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height from the layout is kept; otherwise the pager is as tall as its tallest
        // page.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // An unbounded height gives each page its natural height. Only pages that are
                // children at this moment count, and with no children the height is 0.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // The height found is passed down as exact, so the pager measures its pages against
            // it.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
