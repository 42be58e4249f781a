/*
 * Loads ErrorCodeDictionary under a chosen default locale and reads the message for a code, so the
 * same code is checked in two languages and a missing code gets the fallback.
 */
package com.huawei.airpresence.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorCodeDictionaryTest {
    /**
     * Captured when the instance is built, so that tearDown can restore the JVM-wide default
     * locale for the tests after this one.
     */
    private final Locale before = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(before);
    }

    /** The dictionary is loaded for the phone's language, as the splash screen does at start. */
    private static String textOn(Locale phone, int code) {
        Locale.setDefault(phone);
        // Reloads after every locale change, so each message reflects the locale just set rather
        // than the one loaded earlier.
        ErrorCodeDictionary.loadErrorDictionary(RuntimeEnvironment.getApplication());
        return ErrorCodeDictionary.getErrorMessage(code);
    }

    @Test
    public void deviceErrorCodeGivesTextInPhoneLanguage() {
        assertEquals("呼叫失败。", textOn(Locale.CHINA, 0x04004016));
        assertEquals("The call failed.", textOn(Locale.UK, 0x04004016));
        // A code the dictionary lacks gets the general failure text
        assertEquals("The call failed.", textOn(Locale.UK, 0x0400FFFF));
    }
}
