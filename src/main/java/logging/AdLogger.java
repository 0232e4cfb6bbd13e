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

    /** A failure log line up to its message: the id, then the code under its label, then the message label. */
    public static StringBuilder appendCode(StringBuilder prefix, String value, String codeLabel, int code, String messageLabel) {
        return prefix.append(value).append(codeLabel).append(code).append(messageLabel);
    }

    public static void appendAndLog(StringBuilder prefix, String value, String tag) {
        log(prefix, value, tag);
    }

    public static void logAppend(StringBuilder prefix, String value, String tag) {
        log(prefix, value, tag);
    }
}
