/*
 * Draws one filled circle for the ripple background, using the paint that the background holds.
 */
package com.huawei.airpresence.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * One red ring of AirRippleCallingBackground: a filled circle of half the shorter side, drawn with
 * the background's paint.
 */
final class CallingRippleDot extends View {
    final AirRippleCallingBackground rippleBackground;

    CallingRippleDot(AirRippleCallingBackground background, Context context) {
        super(context);
        rippleBackground = background;
        // Hidden until the background starts its animation.
        setVisibility(INVISIBLE);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // The circle is centred at (radius, radius), so in a view that is not square it sits
        // against the left or top edge rather than in the middle.
        canvas.drawCircle(radius, radius, radius, rippleBackground.paint);
    }
}
