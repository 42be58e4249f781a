/*
 * Initially hidden view that draws one circle with the ripple background's shared paint, sized to
 * the view's shorter side.
 */
package com.huawei.airpresence.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * RippleCircleView
 *
 */
final class RippleCircleView extends View {

    /**
     * RippleCircleView constructor
     * @param background AirRippleBackground
     * @param context
     */
    public RippleCircleView(AirRippleBackground background, Context context) {
        super(context);
        rippleBackground = background;
        setVisibility(INVISIBLE);
    }

    /**
     * onDraw
     * @see android.view.View#onDraw(android.graphics.Canvas)
     */
    protected final void onDraw(Canvas canvas) {

        int width = (int) ((float) getWidth() + 0.5);
        int height = (int) ((float) getHeight() + 0.5);
        int side;

        if (width < height) {
            side = width;
        } else {
            side = height;
        }
        // Radius and centre are both half the shorter side, so a 200 by 120 view gets radius 60
        // centred at (60, 60), touching the left edge rather than centred.
        side /= 2;

        canvas.drawCircle(side, side, side, rippleBackground.paint);
    }

    /**
     * AirRippleBackground
     */
    final AirRippleBackground rippleBackground;

}
