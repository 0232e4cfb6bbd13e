/*
 * Renders a throwable's printed stack trace into a String through an in-memory byte buffer; null
 * input returns null.
 */
package com.jalvator.ads.admanager.log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * 捕获Exception日志
 *
 */

public class ThrowableLogHelper {

    public static String exception(final Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            throwable.printStackTrace(new PrintStream(bos));
        } finally {
            try {
                bos.close();
            } catch (final IOException ioex) {
                ioex.printStackTrace();
            }
        }
        // Reading after close works, since closing a ByteArrayOutputStream has no effect; decoding
        // uses the default charset.
        return bos.toString();
    }
}
