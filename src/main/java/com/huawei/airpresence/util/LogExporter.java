/*
 * Gathers the app's log files, a copy of the tombstone directory and any ANR trace files, then
 * turns them into a timestamped ZIP on external storage that MailSendTask offers for mailing.
 * sendLogReport builds the list of paths, createLogZipFile removes old archives and creates an
 * empty target file, and MailSendTask then runs zipFiles on a background thread. The static close
 * helpers accept null and log errors instead of throwing, so finally blocks can call them on
 * streams that never opened. A single lazily created instance keeps the ToastHelper used when no
 * storage is available.
 */
package com.huawei.airpresence.util;

import android.os.Environment;

import com.huawei.airpresence.R;
import com.huawei.airpresence.activitys.AirPresenceBaseActivity;
import com.huawei.airpresenceservice.log.UiLog;
import com.huawei.common.PathUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.zip.Adler32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 日志导出为ZIP后，通过邮件发送
 */
public final class LogExporter {
    /**
     * 实例
     */
    private static LogExporter instance;
    
    /**
     * Created on the first failed report and reused afterwards, so it stays bound to the activity
     * passed on that first call.
     */
    private ToastHelper toastHelper;
    
    /**
     * 返回此文件中可以读取（或跳过）的剩余字节数的估计值，但读取或跳过方法不需要读取的字节数。
     * 
     * @param filepath 文件路径
     * @return 可读取或跳过的字节数
     */
    public static int getAvailableBytes(String filepath) {
        // A null path gives 0 instead of throwing.
        if (filepath == null) {
            return 0;
        }
        int size = 0;
        FileInputStream fin = null;
        File file = null;
        try {
            file = new File(filepath);
            // Directories and missing paths return 0 before any stream is opened, and the finally
            // block then receives a null stream.
            if (!file.isFile()) {
                return 0;
            }
            fin = new FileInputStream(file);
            // The result comes from available(), which estimates the bytes left to read, as an int
            // rather than a long file length.
            size = fin.available();
        }
        catch (FileNotFoundException e) {
            // On failure the error is logged and size stays 0, so the caller sees the same value
            // as for an empty file.
            UiLog.verbose("Progress get an FileNotFoundException.");
            
        }
        catch (IOException ec) {
            UiLog.verbose("Progress get an IOException.");
        }
        finally {
            closeFileStream(fin);
        }
        return size;
    }
    
    /**
     * 获得实例.
     * 
     * @return 实例
     */
    public static LogExporter getInstance() {
        // Created on the first call and returned on every later call.
        if (instance == null) {
            instance = new LogExporter();
        }
        return instance;
    }
    
    /**
     * 关闭inputstream.
     * 
     * @param inStream inputstream
     */
    private static void closeFileStream(final FileInputStream inStream) {
        // Null is accepted, so callers can pass a stream whose opening failed.
        if (inStream == null) {
            
            return;
        }
        try {
            inStream.close();
        }
        catch (IOException err) {
            // Close errors are logged at verbose level and swallowed.
            UiLog.verbose("close file inputstream error.");
            return;
        }
        
    }
    
    /**
     * 关闭inputstream.
     * 
     * @param inStream inputstream
     */
    private static void closeInputStream(final InputStream inStream) {
        if (inStream != null) {
            try {
                inStream.close();
            }
            catch (IOException err) {
                // Close errors are logged as warnings and not rethrown.
                UiLog.warn("closeInputStream()...Exception->exp");
            }
        }
    }
    
    /**
     * 关闭outputstream.
     * 
     * @param outStream outputstream
     */
    private static void closeOutputStream(final OutputStream outStream) {
        if (outStream != null) {
            try {
                outStream.close();
            }
            catch (IOException err) {
                UiLog.warn("closeOutputString()...Exception->exp");
            }
        }
    }
    
    /**
     * 关闭Reader.
     * 
     * @param reader Reader
     */
    private static void closeReader(final Reader reader) {
        if (reader != null) {
            try {
                reader.close();
            }
            catch (IOException err) {
                UiLog.warn("closeOutputString()...Exception->exp");
            }
        }
    }
    
    /**
     * 复制整个文件夹内容(目标文件,不存在就新建)
     * 
     * @param srcPath 源路路径
     * @param destPath 目标路径
     */
    private static void copyDirectory(final String srcPath, final String destPath) {
        // Copies regular files from srcPath into destPath and recurses into subdirectories. It
        // creates destPath first and stops, with only a log entry, if that fails.
        InputStream input = null;
        OutputStream outStream = null;
        try {
            File destDir = new File(destPath);
            if (!destDir.exists()) {
                if (!destDir.mkdirs()) {
                    UiLog.verbose("Make Dirs Failed");
                    return;
                }
            }
            File file = new File(srcPath);
            String[] files = file.list();
            // list() returns null when srcPath is not a directory or cannot be read, and the copy
            // is then skipped.
            if (files == null) {
                UiLog.debug("file[" + srcPath + "] is null.");
                return;
            }
            for (int i = 0; i < files.length; i++) {
                File temp = null;
                // This check avoids a doubled separator: both "logs/" and "logs" joined with
                // "a.txt" give "logs/a.txt".
                if (srcPath.endsWith(File.separator)) {
                    temp = new File(srcPath + files[i]);
                }
                else {
                    temp = new File(srcPath + File.separator + files[i]);
                }
                if (temp.isFile()) {
                    input = new FileInputStream(temp);
                    outStream = new FileOutputStream(destPath + "/" + temp.getName());
                    // Each file is copied in chunks of 5120 bytes.
                    byte[] buffer = new byte[1024 * 5];
                    int len = 0;
                    while ((len = input.read(buffer)) != -1) {
                        outStream.write(buffer, 0, len);
                    }
                    outStream.flush();
                    // Streams are closed once per file. The finally block only matters for the
                    // pair that was open when an exception stopped the loop.
                    outStream.close();
                    input.close();
                }
                if (temp.isDirectory()) {
                    // Child paths are joined with "/" on both sides, so the subtree is rebuilt
                    // under destPath.
                    copyDirectory(srcPath + "/" + files[i], destPath + "/" + files[i]);
                }
            }
        }
        catch (FileNotFoundException e) {
            // Any I/O error ends the whole copy, and the remaining entries are not copied.
            UiLog.verbose("zip error.");
        }
        catch (IOException e) {
            UiLog.verbose("zip error.");
        }
        finally {
            closeOutputStream(outStream);
            closeInputStream(input);
        }
    }
    
    /**
     * 压缩文件
     * 
     * @param srcfiles 源路路径
     * @param destFile 目标路径
     * @return 是否成功
     */
    @SuppressWarnings("resource")
    public static boolean zipFiles(String[] srcfiles, String destFile) {
        ZipOutputStream zipOut = null;
        CheckedOutputStream csum = null;
        FileOutputStream out = null;
        BufferedOutputStream bout = null;
        BufferedInputStream tBufReader = null;
        FileInputStream reader = null;
        // Stays true unless an exception occurs. Entries that are not regular files are skipped,
        // so a list without any files still returns true and produces an archive with no entries.
        boolean result = true;
        try {
            out = new FileOutputStream(destFile);
            csum = new CheckedOutputStream(out, new Adler32());
            zipOut = new ZipOutputStream(csum);
            // Bytes written to bout go through ZipOutputStream, which compresses them, then
            // through the Adler32 CheckedOutputStream, and finally into the file.
            bout = new BufferedOutputStream(zipOut);
            for (int i = 0; i < srcfiles.length; i++) {
                String fName = srcfiles[i];
                File flFile = new File(fName);
                // Missing paths and directories are skipped without failing the archive.
                if (!flFile.isFile()) {
                    continue;
                }
                reader = new FileInputStream(fName);
                tBufReader = new BufferedInputStream(reader);
                // The entry name is the source path exactly as given, so a path such as
                // "/x/log/a.txt" is stored under that full name.
                zipOut.putNextEntry(new ZipEntry(fName));
                int iCatchData = 0;
                // Bytes are copied one at a time through the buffered reader and the buffered
                // writer.
                while ((iCatchData = tBufReader.read()) != -1) {
                    bout.write(iCatchData);
                }
                closeInputStream(tBufReader);
                closeInputStream(reader);
                // bout must be flushed before the next putNextEntry. Otherwise bytes still in its
                // buffer would be written into the following entry.
                bout.flush();
            }
        }
        catch (FileNotFoundException err) {
            // A single failure aborts the loop. Files not yet added are left out and the method
            // returns false.
            UiLog.verbose("zip error.");
            result = false;
        }
        catch (IOException err) {
            UiLog.verbose("zip error.");
            result = false;
        }
        finally {
            closeInputStream(tBufReader);
            closeInputStream(reader);
            // Closing bout first closes the whole chain and finishes the archive. The later calls
            // close whatever is left open if setup stopped partway.
            closeOutputStream(bout);
            closeOutputStream(zipOut);
            closeOutputStream(csum);
            closeOutputStream(out);
        }
        return result;
    }
    
    /**
     * 创建log压缩文件
     * 
     * @return 目标文件，为null则表示创建失败
     */
    private static File createLogZipFile() {
        // 删除原有zip包并创建新zip包
        String sdCardPath = "";
        String strZipPath = null;
        File fileAirPreseneLog = null;
        // Returns null unless external storage is mounted. sendLogReport treats null as the
        // no-storage case.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            sdCardPath = PathUtil.getPath(Environment.getExternalStorageDirectory());
            sdCardPath += "/AirPresence/log/";
            fileAirPreseneLog = new File(sdCardPath);
            
            /**
             * 判断路径生在不，没有则创建路径
             */
            if (!fileAirPreseneLog.exists()) {
                // A failure to create the directory is only logged, and the method still goes on
                // to list and create files there.
                if (!fileAirPreseneLog.mkdirs()) {
                    UiLog.verbose("directory already exists");
                }
            }
            
            /**
             * 删除已存在zip包
             */
            File directory = new File(sdCardPath);
            // Files are deleted while walking the listing from the last entry to the first.
            File[] files = directory.listFiles();
            if (null != files) {
                for (int i = files.length - 1; i >= 0; i--) {
                    String fileName = files[i].getName();
                    // The pattern matches names made of "AirPresence", one or more underscores,
                    // digits, any single character and "zip". "AirPresence_123.zip" matches, so
                    // archives from earlier runs are removed.
                    if (fileName.matches("AirPresence_+[0-9]+.zip")) {
                        if (!files[i].delete()) {
                            UiLog.debug(fileName + " delete failed!");
                        }
                    }
                }
            }
            
            Date now = Calendar.getInstance().getTime();
            String ymd = "yyyyMMddHHmmssSSS";
            SimpleDateFormat format = null;
            if ((now == null) || (ymd == null) || ymd.isEmpty()) {
                ymd = "";
            }
            else {
                format = new SimpleDateFormat(ymd);
                // The pattern gives 17 digits, down to milliseconds.
                ymd = format.format(now);
            }
            // This gives "AirPresence_" followed by 17 digits and ".zip", a name the cleanup
            // pattern above matches on the next run.
            strZipPath = "AirPresence_" + ymd + ".zip";
            fileAirPreseneLog = new File(sdCardPath, strZipPath);
            
            try {
                /**
                 * 如果zip文件已存在则先删除
                 */
                if (fileAirPreseneLog.exists()) {
                    if (!fileAirPreseneLog.delete()) {
                        UiLog.error("getZIPfile() oldzipfile:" + PathUtil.getPath(fileAirPreseneLog) + " delete failed");
                        return null;
                    }
                }
                
                // A false result here is only logged, and the file is still returned.
                if (!fileAirPreseneLog.createNewFile()) {
                    UiLog.error("getZIPfile() zipfile is exists. zipfile:" + PathUtil.getPath(fileAirPreseneLog) + " create failed");
                }
            }
            catch (IOException | SecurityException err) {
                // IO and security errors both lead to null, which the caller reports as a failure.
                UiLog.verbose("zip error.");
                return null;
            }
            
            return fileAirPreseneLog;
        }
        return null;
    }
    
    /**
     * @param mainActivity 活跃的主Activity
     */
    public void sendLogReport(AirPresenceBaseActivity mainActivity) {
        // The tombstone directory is copied into a log directory before the listing below. Copy
        // failures are only logged and do not stop the report.
        copyDirectory("/data/tombstones", "/data/data/com.huawei.TEMobile/files/log");
        
        // Log files are listed from the "log" subdirectory of the activity's private files
        // directory.
        String logPath = PathUtil.getPath(mainActivity.getFilesDir());
        logPath = logPath + "/log/";
        
        final File logPathFile = new File(logPath);
        final List<String> filepathlist = new ArrayList<String>(0);
        
        // Every entry is added, including subdirectories; zipFiles later skips anything that is
        // not a regular file.
        if (logPathFile.exists() && logPathFile.isDirectory()) {
            File[] files = logPathFile.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    String path = PathUtil.getPath(files[i]);
                    filepathlist.add(path);
                }
            }
        }
        final String ANR_TRACE = "/data/anr/traces_com.huawei.AirPresence.txt";
        final File aNRFile = new File(ANR_TRACE);
        // Each ANR trace file is added only if it exists when the report starts.
        if (aNRFile.exists()) {
            filepathlist.add(ANR_TRACE);
        }
        final String ANR_TRACE_VERSION = "/data/anr/traces.txt";
        final File aNRFileVersion = new File(ANR_TRACE_VERSION);
        if (aNRFileVersion.exists()) {
            filepathlist.add(ANR_TRACE_VERSION);
        }
        String[] filepaths = filepathlist.toArray(new String[filepathlist.size()]);
        if (filepaths == null) {
            return;
        }
        File zipFile = createLogZipFile();
        if (zipFile == null) {
            // The toast helper is created once and bound to the activity from this first failing
            // call.
            if (toastHelper == null) {
                toastHelper = new ToastHelper(mainActivity);
            }
            this.toastHelper.setText(mainActivity.getString(R.string.air_presence_err_report_zip_false) + " ," + mainActivity.getString(R.string.air_presence_no_sdcard));
            
            this.toastHelper.showToast();
            return;
        }
        String filePath = PathUtil.getPath(zipFile);
        // The progress dialog shown here is dismissed by MailSendTask.onPostExecute.
        mainActivity.showProgressDialog(mainActivity.getString(R.string.air_presence_err_report_isziping));
        LogPaths logPaths = new LogPaths();
        logPaths.logPaths = filepaths;
        logPaths.zipPath = filePath;
        logPaths.zipFile = zipFile;
        MailSendTask task = new MailSendTask(mainActivity);
        // Zipping runs on a background thread, and this method returns right away.
        task.execute(logPaths);
        
    }
}
