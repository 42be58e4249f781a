/*
 * Connects a SurfaceView's surface lifecycle to the decoder's native calls. When a surface is
 * created and is valid, it starts decoding into it while holding the decoder's surfaceConfigLock.
 * When the surface is destroyed, it stops decoding for the same native handle. Size or format
 * changes are only logged.
 */
package com.huawei.videoengine;

import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

class SurfaceListener
    implements
        SurfaceHolder.Callback
{
    /**
     * Decoder whose lock, native handle and native start and stop methods the callbacks use.
     */
    final VtNativeDecoder decoder;
    
    SurfaceListener(VtNativeDecoder decoder)
    {
        this.decoder = decoder;
    }
    
    @Override
    public void surfaceChanged (SurfaceHolder holder, int format, int width, int height)
    {
        Log.i("VtNativeDecoder", "Enter surfaceChanged");
        
    }
    
    @Override
    public void surfaceCreated (SurfaceHolder holder)
    {
        Log.i("VtNativeDecoder", "Enter surfaceCreated");
        
        decoder.surfaceConfigLock.lock();
        try
        {
            Surface surface = holder.getSurface();
            if (surface.isValid())
            {
                Log.i("VtNativeDecoder", "Use valid surface to init decoder");
                decoder.startDecode(decoder.lnativeObject, surface);
            }
        }
        finally
        {
            decoder.surfaceConfigLock.unlock();
        }
        
    }
    
    @Override
    public void surfaceDestroyed (SurfaceHolder holder)
    {
        Log.i("VtNativeDecoder", "Enter surfaceDestroyed");
        decoder.stopDecode(decoder.lnativeObject);
    }
    
}
