/*
 * Vertical seek bar that swaps width and height in the measure and size callbacks and rotates the
 * canvas, so the horizontal AbsSeekBar drawing appears upright. Touches are handled here instead
 * of in the base class: each down, move and up sets progress from the vertical touch position,
 * with the bottom as zero.
 */
package com.huawei.airpresence.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsSeekBar;

/**
 * @Title: AirVolumeCtrlSeekBar
 * @Description: 手机音量调整竖向控制条 <br>
 * 垂直方向的SeekBar，可以设置drawable资源
 */
public class AirVolumeCtrlSeekBar extends AbsSeekBar {

    /**
     * 音量控制的图标
     */
    private Drawable thumbDrawable;
    /**
     * measuredSize
     */
    private int measuredSize;

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public AirVolumeCtrlSeekBar(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     */
    public AirVolumeCtrlSeekBar(Context context, AttributeSet attrs) {

        this(context, attrs, android.R.attr.seekBarStyle);
    }

    /**
     * Description: 设置Progress
     *
     * @param event
     */
    private void setProgressFromTouch(MotionEvent event) {

        // 垂直方向
        int height = getHeight() - this.getPaddingBottom() - this.getPaddingTop();

        // 触摸位置
        int touchY = (int) event.getY();
        // offset is the fraction of the padded track that lies below the touch. Example: height
        // 200 with top and bottom padding of 10 gives a track of 180; touchY 100 gives (200 - 10 -
        // 100) / 180 = 0.5, so with max 100 the progress is 50. Touches below the track clamp to 0
        // and touches above it clamp to 1.
        float offset = 0.0f;
        if (touchY > getHeight() - this.getPaddingBottom()) {
            offset = 0.0f;
        } else if (touchY < this.getPaddingTop()) {
            offset = 1.0f;
        } else {
            offset =
                    (float) (getHeight() - this.getPaddingBottom() - touchY) / height;
        }
        int progress = (int) (offset * getMax());
        setProgress(progress);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Rotates a quarter turn counter-clockwise and shifts by the bar's height, so the
        // horizontal bar the base class draws lands vertically inside the view.
        canvas.rotate(-90);
        canvas.translate(-measuredSize, 0);
        super.onDraw(canvas);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The specs are passed swapped so that the base class measures as if horizontal.
        // measuredSize keeps that measured width, the bar's length, for the translate in onDraw,
        // and the final dimensions are swapped back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        measuredSize = getMeasuredWidth();
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        // Width and height are swapped before they reach the base class, to match the horizontal
        // layout it draws in.
        super.onSizeChanged(h, w, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!isEnabled()) {
            return false;
        }

        // DOWN falls through to MOVE, so the first touch also sets progress. UP falls through to
        // CANCEL, so lifting sets progress and then clears the pressed state.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
            case MotionEvent.ACTION_MOVE:
                setProgressFromTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                setProgressFromTouch(event);
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
            default:
                break;
        }
        // Runs on every touch event and passes the current size through the swap again.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        return true;
    }

    @Override
    public void setThumb(Drawable thumb) {

        this.thumbDrawable = thumb;
        super.setThumb(thumb);
    }

}
