package logging;

import com.jalvator.ads.admanager.log.AdLog;

/**
 * The ad code's one-line debug logs: a message prefix, the id it is about, and the log tag.
 */
public final class AdLogger {
    private AdLogger() {
    }

    public static void log(StringBuilder prefix, String value, String tag) {
        AdLog.d(tag, prefix.append(value).toString());
    }

    /** The same log with a suffix after the id. */
    public static void log(StringBuilder prefix, String value, String suffix, String tag) {
        AdLog.d(tag, prefix.append(value).append(suffix).toString());
    }

    public static void appendAndLog(StringBuilder prefix, String value, String tag) {
        log(prefix, value, tag);
    }

    public static void logAppend(StringBuilder prefix, String value, String tag) {
        log(prefix, value, tag);
    }
}
