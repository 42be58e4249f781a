/*
 * Adapts a RandomAccessFile to the PDF library's PDFStream interface, so the library can read a
 * document through this object. open must succeed before get_size, read, seek or tell are called.
 * Those methods turn exceptions and negative results into 0 instead of throwing. close releases
 * the file and is also called from finalize.
 */
package com.radaee.util;

import android.util.Log;

import com.radaee.pdf.Document.PDFStream;

public final class PDFFileStream
    implements
        PDFStream
{
    /**
     * Null until open succeeds, and null again after close.
     */
    private java.io.RandomAccessFile file;
    
    public final void close()
    {
        try
        {
            if (file != null)
            {
                file.close();
            }
        }
        catch (Exception e)
        {
        }
        // Cleared even if close threw, so a later close does nothing.
        file = null;
    }
    
    public final boolean open(String filename)
    {
        try
        {
            file = new java.io.RandomAccessFile(filename, "r");
            return true;
        }
        catch (Exception e)
        {
            Log.e("PDFFileStream", "RandomAccessFile exception.");
            return false;
        }
    }
    
    @Override
    protected final void finalize()
        throws Throwable
    {
        close();
        super.finalize();
    }
    
    @Override
    public final int get_size()
    {
        long length;
        try
        {
            length = file.length();
        }
        catch (Exception e)
        {
            Log.d("PDFFileStream", "get size error.");
            return 0;
        }
        
        // A length beyond the int range can wrap negative when cast and is then reported as 0; for
        // example, 3221225472 bytes becomes -1073741824.
        if ((int)length < 0)
        {
            return 0;
        }
        else
        {
            return (int)length;
        }
    }
    
    @Override
    public final int read(byte[] buf)
    {
        int count = 0;
        try
        {
            count = file.read(buf);
        }
        catch (Exception e)
        {
            Log.d("PDFFileStream", "read error.");
            return 0;
        }
        
        // RandomAccessFile.read returns -1 at end of file, and the library gets 0 instead.
        if (count < 0)
        {
            return 0;
        }
        else
        {
            return count;
        }
    }
    
    @Override
    public final void seek(int pos)
    {
        try
        {
            file.seek(pos);
        }
        catch (Exception e)
        {
            Log.d("PDFFileStream", "seek error.");
            return;
        }
    }
    
    @Override
    public final int tell()
    {
        long pos;
        try
        {
            pos = file.getFilePointer();
        }
        catch (Exception e)
        {
            Log.d("PDFFileStream", "tell error");
            return 0;
        }
        
        // Follows the same int cast and negative-to-0 rule as get_size.
        if ((int)pos < 0)
        {
            return 0;
        }
        else
        {
            return (int)pos;
        }
        
    }
    
    @Override
    public final int write(byte[] buf)
    {
        // open for reading only.
        try
        {
            file.write(buf);
        }
        catch (Exception e)
        {
            return 0;
        }
        // On success, the whole buffer is reported as written; any exception from write yields 0
        // instead.
        return buf.length;
    }
    
    @Override
    public final boolean writeable()
    {
        // The file is opened read-only.
        return false;
    }
}
