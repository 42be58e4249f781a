/*
 * Draws a QR scan frame over the camera preview on every onDraw. The square is computed from the
 * view's current size, so it follows layout changes, and drawViewfinder only asks for that redraw.
 * One anti-aliased paint is recoloured between the dimming pass and the corner pass.
 */
package com.huawei.airpresence.qrCode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan frame over the camera preview: a centred square of two thirds of the shorter side,
 * with the area around it darkened and its corners marked.
 */
public final class AirViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AirViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws the frame again.
     */
    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Integer maths: a 1080x1920 view gives side 720, left 180, top 600, right 900 and bottom
        // 1320.
        int side = Math.min(width, height) * 2 / 3;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        int right = left + side;
        int bottom = top + side;

        // The four bands do not overlap, so the dimming is even: full width above and below, and
        // side strips only between top and bottom.
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, width, bottom, paint);
        canvas.drawRect(0, bottom, width, height, paint);

        // Each corner is two bars, a tenth of the side long.
        int length = side / 10;
        // At least 2 px, so small frames keep visible corners; side 720 gives a length of 72 and a
        // thickness of 9.
        int thick = Math.max(side / 80, 2);
        paint.setColor(Color.rgb(12, 220, 149));
        canvas.drawRect(left, top, left + length, top + thick, paint);
        canvas.drawRect(left, top, left + thick, top + length, paint);
        canvas.drawRect(right - length, top, right, top + thick, paint);
        canvas.drawRect(right - thick, top, right, top + length, paint);
        canvas.drawRect(left, bottom - thick, left + length, bottom, paint);
        canvas.drawRect(left, bottom - length, left + thick, bottom, paint);
        canvas.drawRect(right - length, bottom - thick, right, bottom, paint);
        canvas.drawRect(right - thick, bottom - length, right, bottom, paint);
    }
}
