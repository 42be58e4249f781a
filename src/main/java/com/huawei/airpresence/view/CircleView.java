/*
 * Small view that draws one filled circle using the parent background's shared circlePaint.
 */
package com.huawei.airpresence.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.huawei.airpresence.app.AirPresenceApp;

/**
 * @Title: CircleView
 * @Description: 背景圆形view
 */
final class CircleView extends View {

    /**
     * 父View
     */
    final AirCircleBackground background;

    /**
     * CircleView
     *
     * @param background AirCircleBackground
     * @param context    Context
     */
    public CircleView(AirCircleBackground background, Context context) {

        super(context);
        this.background = background;
        // Starts GONE, so it draws nothing until it is made visible.
        setVisibility(View.GONE);
    }

    @Override
    protected final void onDraw(Canvas canvas) {

        // The diameter is 15 scaled by screen density; for example, density 2 gives a width of 30
        // and a radius of 15. The circle is centred horizontally, and its top touches the view's
        // top edge because the centre's y equals the radius.
        float width = AirPresenceApp.getInstance().getDensity() * 15;
        float radius = width / 2;
        int halfWidth = getWidth() / 2;
        canvas.drawCircle(
                halfWidth,
                radius,
                radius,
                background.circlePaint);
    }

}
