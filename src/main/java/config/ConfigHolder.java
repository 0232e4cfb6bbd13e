package config;

import java.util.UUID;

public final class ConfigHolder {

    /** A fresh random nonce_str for each signed analytics request. */
    public static String generateNonce() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
