/*
 * Static-only helper: encode returns the Base64 text of the password's UTF-8 bytes. A null
 * password throws NullPointerException.
 */
package app.call;

import com.huawei.util.codec.Base64Encoder;

import java.nio.charset.Charset;

/**
 * Keeps a password as Base64 of its UTF-8 bytes rather than as plain text.
 */
public final class PasswordEncoder {

    private PasswordEncoder() {
    }

    public static String encode(String password) {
        return Base64Encoder.encode(password.getBytes(Charset.forName("UTF-8")));
    }
}
