/*
 * Pages flow from refresh to run on the static single-thread executor. run asks the adapter for a
 * bitmap, stores it in pageBitmap and calls postInvalidate, and onDraw then scales that bitmap
 * into the view. Touch handling changes the page and calls refresh. page, queued, adapter and
 * pageBitmap are volatile because both the render thread and the UI thread use them.
 */
package com.huawei.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the pages of a ReaderPagesAdapter one at a time, fitted into the view. A swipe of more than
 * a sixth of the width turns to the next or previous page; a tap is reported through
 * onContentClicked. Pages are drawn one at a time on a render thread shared by all readers, and
 * each page drawn is handed to the listeners there.
 */
public class ReaderView extends View implements Runnable {
    private static final ExecutorService RENDERER = Executors.newSingleThreadExecutor();

    /**
     * Copy-on-write, so the render thread can iterate over the listeners while others are added or
     * removed.
     */
    private final List<ReaderListener> listeners = new CopyOnWriteArrayList<ReaderListener>();

    private final int touchSlop;

    private final Rect pageRect = new Rect();

    private volatile ReaderPagesAdapter adapter;

    private volatile int page;

    /**
     * Set while a render is queued, so that quick page turns are drawn once, at the last page.
     */
    private volatile boolean queued;

    private volatile Bitmap pageBitmap;

    private float downX;

    private float downY;

    public ReaderView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addReaderListener(ReaderListener listener) {
        listeners.add(listener);
    }

    public void removeReaderListener(ReaderListener listener) {
        listeners.remove(listener);
    }

    public void setAdapter(ReaderPagesAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Shows the first page.
     */
    public void start() {
        page = 0;
        refresh();
    }

    /**
     * Draws the current page again, at the screen's present size.
     */
    public void refresh() {
        // While a run is pending, no second run is queued; that run reads page when it starts, so
        // the latest page is the one drawn.
        if (adapter != null && !queued) {
            queued = true;
            RENDERER.execute(this);
        }
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void run() {
        // Cleared before rendering, so a page turn during a slow render queues a fresh run.
        queued = false;
        int index = page;
        Bitmap bitmap = adapter.getPage(index);
        // A page turned meanwhile has queued its own render.
        if (bitmap == null || index != page) {
            return;
        }
        pageBitmap = bitmap;
        // postInvalidate is used because this code runs off the UI thread.
        postInvalidate();
        for (ReaderListener listener : listeners) {
            listener.onPageBitmapReady(bitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            // The width is divided as an integer: a 1080 px view needs a move of more than 180 px.
            // A left swipe (dx below 0) goes forward, and a turn past either end is ignored.
            if (adapter != null && Math.abs(dx) > getWidth() / 6) {
                int next = dx < 0 ? page + 1 : page - 1;
                if (next >= 0 && next < adapter.getCount()) {
                    page = next;
                    refresh();
                }
            } else if (Math.abs(dx) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
                for (ReaderListener listener : listeners) {
                    listener.onContentClicked();
                }
            }
        }
        // Always returning true consumes the gesture, so the view receives the UP that follows its
        // DOWN.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = pageBitmap;
        // The source recycles its last picture when it is released.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // The bitmap is scaled to fit inside the view and then centred: a 1080x1398 bitmap in a
        // 1080x1920 view keeps a scale of 1 and starts 261 px from the top.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        int width = Math.round(bitmap.getWidth() * scale);
        int height = Math.round(bitmap.getHeight() * scale);
        pageRect.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2,
                (getHeight() + height) / 2);
        canvas.drawBitmap(bitmap, null, pageRect, null);
    }
}
