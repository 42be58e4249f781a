/*
 * Connects a native video decoder to an Android SurfaceView. init records the native handle and
 * the view, then posts work to the view's thread that attaches a SurfaceListener, which starts and
 * stops decoding as the surface comes and goes. uninit stops decoding, detaches the listener and
 * clears the handle, and the posted work checks for a cleared view because it may run after
 * uninit.
 */
package com.huawei.videoengine;

import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.concurrent.locks.ReentrantLock;

/**
 * <p> Description: Decode video and show the video dynamically. </p>
 */
public class VtNativeDecoder
{
    SurfaceView decSurfaceView = null;

    SurfaceListener surfaceListener = null;

    /**
     * Held by SurfaceListener while it starts decoding on a new surface.
     */
    ReentrantLock surfaceConfigLock = new ReentrantLock();

    /**
     * Opaque native handle passed back to startDecode and stopDecode; it is zero after uninit.
     */
    long lnativeObject = 0;

    private boolean started = false;

    public VtNativeDecoder()
    {
        Log.i("VtNativeDecoder", "Enter VtNativeDecoder.");
    }

    public int init(SurfaceView surfaceView, long nativeObject)
    {
        Log.i("VtNativeDecoder", "Enter init");
        this.lnativeObject = nativeObject;

        decSurfaceView = surfaceView;

        decSurfaceView.post(new Runnable()
        {

            @Override
            public void run()
            {
                // uninit may have run first, and then there is nothing to register.
                if (decSurfaceView == null)
                {
                    return;
                }
                SurfaceHolder holder = decSurfaceView.getHolder();
                if (holder == null)
                {
                    Log.e("VtNativeDecoder", "decoder config failed holder = null");
                    return;
                }

                // The view is hidden while the callback is attached and then shown again, so a
                // surface made visible after registration is reported to the listener.
                decSurfaceView.setVisibility(View.GONE);
                surfaceListener = new SurfaceListener(VtNativeDecoder.this);
                holder.addCallback(surfaceListener);

                decSurfaceView.setVisibility(View.VISIBLE);
            }

        });

        return 0;
    }

    public void uninit()
    {
        Log.i("VtNativeDecoder", "Enter uninit");
        if (decSurfaceView != null)
        {
            stopDecode(lnativeObject);
            SurfaceHolder holder = decSurfaceView.getHolder();
            holder.removeCallback(surfaceListener);
            decSurfaceView = null;
        }

        surfaceListener = null;
        surfaceConfigLock = null;
        lnativeObject = 0;
    }

    public native int startDecode(long nativeObject, Surface surface);

    public native void stopDecode(long nativeObject);

}
