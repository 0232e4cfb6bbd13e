package errors;

import executor.ErrorCallback;

/**
 * Holds the listener the ad SDK tells of a failed eCPM tiering (AdCacheStrategy, EcpmStrategy).
 * Nothing registers one yet, so those failures are only logged.
 */
public final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public ErrorCallback callback;

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public ErrorCallback getListener() {
        return callback;
    }

    public void setListener(ErrorCallback listener) {
        callback = listener;
    }
}
