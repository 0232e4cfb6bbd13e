package log;

/**
 * Whether the ad SDK's debug log is on: AdConfigRsp.debugLog turns it on and, while it is on,
 * writes the config it dumps to a file.
 */
public final class LogConfig {
    public static boolean enabled;

    private LogConfig() {
    }
}
