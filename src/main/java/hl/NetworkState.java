/*
 * Reduces the active connection to one Type value for bid requests. A missing or unconnected
 * network, or any exception, gives UNKNOWN. Ethernet and Wi-Fi are checked before mobile, and only
 * a mobile connection is graded further, by its radio subtype.
 */
package hl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The kind of connection the device uses, in the order the S2S bid request maps to its connection
 * types (ads/bid/BidManager: ethernet, wifi, 5G, 4G, 3G, 2G; anything else is unknown).
 */
public final class NetworkState {
    public enum Type { ETHERNET, WIFI, MOBILE_5G, MOBILE_4G, MOBILE_3G, MOBILE_2G, UNKNOWN }

    private NetworkState() {
    }

    /**
     * Reads the older NetworkInfo API. If the lookup is refused, for example for lack of
     * network-state access, the catch below turns that into UNKNOWN.
     */
    public static Type getNetworkType(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return Type.UNKNOWN;
            }
            if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return Type.ETHERNET;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return Type.WIFI;
            }
            // Any other non-mobile type, such as Bluetooth or VPN, has no generation to grade and
            // reports UNKNOWN.
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return Type.UNKNOWN;
            }
            // Subtypes are grouped by generation: LTE gives MOBILE_4G, HSPAP gives MOBILE_3G and
            // EDGE gives MOBILE_2G. Any subtype not listed here, including an unknown one, falls
            // to UNKNOWN.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_NR:
                    return Type.MOBILE_5G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return Type.MOBILE_4G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    return Type.MOBILE_3G;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return Type.MOBILE_2G;
                default:
                    return Type.UNKNOWN;
            }
        } catch (Exception e) {
            // A null ConnectivityManager and a refused lookup both end here.
            return Type.UNKNOWN;
        }
    }
}
