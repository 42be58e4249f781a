/*
 * Checks the file logging behind LogRecord: level filtering, rollover to a .bak file at a fixed
 * size, losing only the lines of a path that cannot be opened, and flush(). Each test points the
 * logger at a file in a temporary folder, and lines are written by a separate logger thread. The
 * tests therefore poll the file with await() instead of reading it once.
 */
package com.huawei.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private File file;

    /** Sets logging up as AirPresenceApp.enableLogging(false) does. */
    @Before
    public void enableLogging() {
        file = new File(dir.getRoot(), "ECS.txt");
        // The appender is installed and the logger started only once per process; later tests just
        // repoint the path and reset the level.
        if (LogRecord.getAppender() == null) {
            LogRecord.setAppender(new LogcatAppender());
            LogRecord.start();
        }
        LogRecord.setPath(file.getPath());
        LogRecord.setLevel(LogLevel.INFO);
    }

    @After
    public void stopWriting() {
        // Clearing the path stops file writing, so a later test's lines don't land in a folder
        // JUnit has already deleted.
        LogRecord.setPath(null);
    }

    private String read() throws Exception {
        // A file not yet created reads as empty, so polling can begin before the logger thread's
        // first write.
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }

    /** Waits for the logger thread to write a line holding text. */
    private String await(String text) throws Exception {
        // It makes up to 100 checks 50 ms apart, about five seconds, before failing.
        for (int i = 0; i < 100; i++) {
            String written = read();
            if (written.contains(text)) {
                return written;
            }
            Thread.sleep(50);
        }
        fail("never written: " + text);
        return null;
    }

    @Test
    public void recordsAtOrAboveTheLevelReachTheFile() throws Exception {
        // DEBUG is below the INFO level set in setUp, so only the WARN and INFO lines should be
        // written.
        LogRecord.debug("AirUI").append("below").log();
        LogRecord.warn("AirUI").append("above").log();
        LogRecord.info("AirUI").append("at").log();
        String written = await("INFO/AirUI: at");
        assertTrue(written, written.contains("WARN/AirUI: above"));
        assertFalse(written, written.contains("below"));
    }

    @Test
    public void theFileRollsOverAtItsSize() throws Exception {
        // The prefilled file is 10 bytes short of 1048576, so the next line reaches the rollover
        // size. The .bak must keep exactly these bytes, and the new file holds none of the x's.
        byte[] full = new byte[1048576 - 10];
        Arrays.fill(full, (byte) 'x');
        Files.write(file.toPath(), full);
        LogRecord.info("AirUI").append("after").log();
        String written = await("INFO/AirUI: after");
        assertEquals(full.length, new File(file.getPath() + ".bak").length());
        assertTrue(written, written.contains("rename to " + file.getPath() + ".bak success"));
        assertFalse(written.contains("xx"));
    }

    /** The path is switched back only once the logger thread has reported that it can't open the file. */
    @Test
    public void aFileThatCannotBeOpenedLosesOnlyItsLines() throws Exception {
        // The parent "plain" is an ordinary file, so no file can be created under it and the
        // logger must report the failure on stderr.
        File unwritable = new File(dir.newFile("plain"), "ECS.txt");
        PrintStream err = System.err;
        ByteArrayOutputStream reported = new ByteArrayOutputStream();
        System.setErr(new PrintStream(reported, true));
        try {
            LogRecord.setPath(unwritable.getPath());
            LogRecord.info("AirUI").append("lost").log();
            // The wait ends once stderr mentions the path, making sure the logger thread has tried
            // and failed before the path is switched back.
            for (int i = 0; i < 100 && !reported.toString().contains(unwritable.getPath()); i++) {
                Thread.sleep(50);
            }
        } finally {
            System.setErr(err);
        }
        LogRecord.setPath(file.getPath());
        LogRecord.info("AirUI").append("kept").log();
        assertFalse(await("INFO/AirUI: kept").contains("lost"));
    }

    /** Holding the appender's lock stalls the logger thread at its first record: only flush() can write the second. */
    @Test
    public void flushDrainsTheQueue() throws Exception {
        // The logger thread is stalled while this block holds the appender's lock, so "second" can
        // reach the file inside the block only through flush().
        synchronized (LogRecord.getAppender()) {
            LogRecord.info("AirUI").append("first").log();
            LogRecord.info("AirUI").append("second").log();
            LogRecord.flush();
            assertTrue(read().contains("INFO/AirUI: second"));
        }
        await("INFO/AirUI: first");
    }
}
