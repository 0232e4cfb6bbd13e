package helper;

import android.content.Context;

import app.network.api2.NetworkChecker;

/** The network type as the ad reports send it: "2" on Wi-Fi, "1" on another network, "0" offline. */
public final class NetworkHelper {
    private NetworkHelper() {
    }

    public static String getNetworkType(Context context) {
        return String.valueOf(NetworkChecker.getNetworkType(context));
    }
}
