/*
 * Loads the nszb native library when the class is first initialized and declares four static
 * native entry points. B returns an R and C returns an S, and each nested type's constructor takes
 * every field, so one constructor call fills a whole result.
 */
package com.evraren;

import android.content.Context;

public class NSZB {

    static {
        // Runs before any native method can be called; if the library cannot be loaded, the first
        // use of the class throws UnsatisfiedLinkError.
        System.loadLibrary("nszb");
    }

    public static native void A(Context context);

    public static native R B(String base, String nonce, String timestamp, String path);

    public static native S C(String signKey, String encryptedBuffer, String userId);

    public static native String D(int code);

    // Result object created by the native library
    public static class S {
        public int code;
        public String sign;

        public S(int code, String sign) {
            this.code = code;
            this.sign = sign;
        }
    }

    // Result object created by the native library
    public static class R {
        public int code;
        public String orderId;
        public String token;

        public R(int code, String orderId, String token) {
            this.code = code;
            this.orderId = orderId;
            this.token = token;
        }
    }
}
