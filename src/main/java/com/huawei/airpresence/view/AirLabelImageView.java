/*
 * Draws the content description centred over the image, and widens the measured width so the text
 * fits.
 */
package com.huawei.airpresence.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * An image button whose art is a plain colour: it shows its word, the content description, in black
 * over the image (faded while disabled), and is at least as wide as the word.
 */
public class AirLabelImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AirLabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        // 14 sp is converted to pixels for this display, so the text follows the user's font
        // scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
            getResources().getDisplayMetrics()));
    }

    private String word() {
        CharSequence word = getContentDescription();
        return word == null ? "" : word.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is the text width rounded up, plus both paddings, plus one text size of slack.
        // For example, text of 40.2 px, padding of 8 on each side and a size of 42 px give 99.
        int wordWidth = (int) Math.ceil(paint.measureText(word())) + getPaddingLeft() + getPaddingRight()
            + (int) paint.getTextSize();
        // resolveSize keeps the width within the parent's limit, and the max keeps a wider image
        // width.
        setMeasuredDimension(Math.max(getMeasuredWidth(), resolveSize(wordWidth, widthMeasureSpec)),
            getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAlpha(isEnabled() ? 255 : 97);
        // Ascent is negative, so this baseline centres the text vertically: a height of 100,
        // ascent of -40 and descent of 10 give 65.
        canvas.drawText(word(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
