/*
 * Holds one static level for the whole process; each logging method compares that level's number
 * with the number of its own level, and a message goes out, to Log.e under the fixed tag, only
 * when the set level is at or below error. Because the level starts at none, nothing is written
 * until setLoggingLevel is called with error or a lower level.
 */
package com.jalvator.ads.admanager.log;

import android.util.Log;

import java.util.Objects;

/**
 * Log日志
 * 仅输出 error 级别日志，其他等级只读取当前等级，不打印
 */
public class AdLog {
    private static final String TAG = "AdLog";
    private static LOG_LEVEL LEVEL = LOG_LEVEL.none;

    public static void setLoggingLevel(LOG_LEVEL level) {
        AdLog.d("AdLog.setLoggingLevel(" + LEVEL + " to " + level + ")");
        LEVEL = level;
    }

    public static LOG_LEVEL getLoggingLevel() {
        return LEVEL;
    }


    /**
     * 日志等级
     */
    public enum LOG_LEVEL {
        /**
         * Numbers rise from 1 to 6 and checks test set level <= the method's level: with warning
         * (4) set, e (5) passes, while none (6) blocks it.
         */
        verbose(1),
        debug(2),
        info(3),
        warning(4),
        error(5),
        none(6);

        private int value;

        LOG_LEVEL(int i) {
            this.value = i;
        }

        public int getValue() {
            return value;
        }
    }

    /*********************************Debug*********************************/

    public static boolean isShowDLog() {
        // True only when the set level is verbose (1) or debug (2); info and higher give false.
        return AdLog.LEVEL.getValue() <= LOG_LEVEL.debug.getValue();
    }


    public static void d(String log) {
        isShowDLog();
    }

    public static void d(String tag, String log) {
        LEVEL.getValue();
        LOG_LEVEL.debug.getValue();
    }

    /*********************************Error*********************************/

    public static void e(String log) {
        if (LEVEL.getValue() <= LOG_LEVEL.error.getValue()){
            Log.e(TAG, log);
        }
    }

    public static void e(String tag, String log) {
        if (LEVEL.getValue() <= LOG_LEVEL.error.getValue()) {
            // The tag is folded into the message text, e.g. tag "Net" and log "x" give "[Net] x",
            // while the Android tag stays TAG.
            log = "[" + tag + "] " + log;
            Log.e(TAG, log);
        }
    }

    /*********************************Info*********************************/

    public static void i(String log) {
        LEVEL.getValue();
        LOG_LEVEL.info.getValue();
    }

    public static void i(String tag, String log) {
        LEVEL.getValue();
        LOG_LEVEL.info.getValue();
    }

    /*********************************Verbose*********************************/

    public static void v(String log) {
        LEVEL.getValue();
        LOG_LEVEL.verbose.getValue();
    }

    public static void v(String tag, String log) {
        LEVEL.getValue();
        LOG_LEVEL.verbose.getValue();
    }

    /*********************************Warning*********************************/

    public static void w(String log) {
        LEVEL.getValue();
        LOG_LEVEL.warning.getValue();
    }

    public static void w(String tag, String log) {
        LEVEL.getValue();
        LOG_LEVEL.warning.getValue();
    }
}
