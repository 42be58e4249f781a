/*
 * Reads CPU facts from Linux sysfs and caches them in a lazily created singleton. The maximum
 * frequency comes from cpu0's cpuinfo_max_freq file, and the core count is the number of cpuN
 * entries under /sys/devices/system/cpu/. Each getter computes its value once and then returns the
 * cached field; the initial -1 values mark fields not yet computed.
 */
package com.radaee.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;

public final class DeviceUtil
{
    private boolean ready;
    private float maxCpuFreq;
    private int numCores;
    
    private static DeviceUtil instance = null;
    
    private DeviceUtil()
    {
        ready = false;
        maxCpuFreq = -1;
        numCores = -1;
    }
    
    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static DeviceUtil getInstance()
    {
        if (instance == null)
        {
            instance = new DeviceUtil();
        }
        return instance;
    }
    
    private static void closeReader(BufferedReader reader)
    {
        if (reader != null)
        {
            try
            {
                reader.close();
            }
            catch (Exception e)
            {
                Log.d("DeviceUtil", "closeInputStream error.");
            }
        }
    }
    
    private static void closeReader(FileReader reader)
    {
        if (reader != null)
        {
            try
            {
                reader.close();
            }
            catch (Exception e)
            {
                Log.d("DeviceUtil", "closeInputStream error.");
            }
        }
    }
    
    /**
     * Returns the sysfs value divided by 1024 twice. Because cpuinfo_max_freq is in kHz, a reading
     * of 2016000 gives about 1.92. A positive cached value is returned without reading the file
     * again.
     */
    public final float getMaxCpuFreq()
    {
        if (maxCpuFreq > 0)
        {
            return maxCpuFreq;
        }
        
        // Falls back to 1024 * 1024 (1.0 after scaling) when the file cannot be read.
        maxCpuFreq = 1024 * 1024;
        FileReader fileReader = null;
        BufferedReader bufferReader = null;
        try
        {
            fileReader = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
            bufferReader = new BufferedReader(fileReader);
            String value = bufferReader.readLine().trim();
            maxCpuFreq = Integer.parseInt(value);
        }
        catch (FileNotFoundException e)
        {
            Log.d("DeviceUtil", "getMaxCpuFreq error.");
        }
        catch (IOException e)
        {
            Log.d("DeviceUtil", "getMaxCpuFreq error.");
        }
        finally
        {
            // Both readers are closed in finally, so a failed read still releases them; an error
            // while closing is only logged.
            closeReader(fileReader);
            closeReader(bufferReader);
        }
        
        maxCpuFreq = (maxCpuFreq / 1024 / 1024);
        return maxCpuFreq;
    }
    
    /**
     * Counts the cpuN directories. The count stays at 1 when the listing returns null or throws,
     * and that 1 is then cached because it is positive.
     */
    public final int getNumCores()
    {
        if (numCores > 0)
        {
            return numCores;
        }
        numCores = 1;
        
        try
        {
            File dir = new File("/sys/devices/system/cpu/");
            // listFiles returns null when the path is not a readable directory.
            File[] files = dir.listFiles(new CpuFilter(this));
            if (files == null)
            {
                return numCores;
            }
            numCores = files.length;
        }
        catch (Exception e)
        {
            Log.d("DeviceUtil", "getNumCores error.");
        }
        return numCores;
    }
    
    /**
     * Accepts the per-core entries cpu0, cpu1, ... of /sys/devices/system/cpu/.
     */
    private static final class CpuFilter implements FileFilter
    {
        CpuFilter(DeviceUtil owner)
        {
        }
        
        @Override
        public boolean accept(File file)
        {
            // Matches names such as cpu0 or cpu12 but not cpufreq or cpuidle, which sit in the
            // same directory.
            return file.getName().matches("cpu[0-9]+");
        }
    }
}
