/*
 * Static helpers for the AdMob adapters. They convert an SDK paid event into an AdPaid record and
 * build AdRequest builders that carry an optional floor and collapsible placement in the AdMob
 * network extras. They also hash strings to hex MD5 and map mediation ad source ids to numeric
 * network ids. The native and rewarded classes use getNetworkId to choose between generic and
 * per-network notifications, where -1 means no match.
 */
package admob.ads;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optAdApi.bean.OptAdPlatform;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.UUID;

import ad.info.AdPaid;

public final class AdmobUtils {
   public static String requestId;
   /**
    * Remaps the SDK precision code before storing it: 1 becomes 2, 2 becomes 3, 3 becomes 1, and
    * any other value becomes 0.
    */
   public static AdPaid toPaidInfo(final int platform, AdValue adValue, final String adSourceId, final String adSourceInstanceId) {
        int networkId = getNetworkId(adSourceId);

        int precisionType = adValue.getPrecisionType();
        long valueMicros = adValue.getValueMicros();
        String currencyCode = adValue.getCurrencyCode();
        if (precisionType != 1) {
            if (precisionType != 2) {
                if (precisionType != 3) {
                    precisionType = 0;
                } else {
                    precisionType = 1;
                }
            } else {
                precisionType = 3;
            }
        } else {
            precisionType = 2;
        }
        // valueMicros is divided by 1000 and rounded half-up to three decimals. For example,
        // 1234567 gives 1234.567 and 1500 gives 1.5.
        BigDecimal micros = new BigDecimal(valueMicros);
        BigDecimal thousand =  new BigDecimal(1000);
        BigDecimal bigDecimal = micros.divide(thousand, 3, BigDecimal.ROUND_HALF_UP);
        // The platform name comes from OptAdPlatform for code 4, the same code used in the ecpm
        // cache keys.
        AdPaid adPaid = new AdPaid(bigDecimal.doubleValue(), currencyCode, precisionType, OptAdPlatform.getPlatFormName(4), networkId);

        return adPaid;
    }

	/**
	 * Sends a non-empty floor string under the rusd key in the AdMob extras. When there is no
	 * floor, an empty bundle is still attached.
	 */
	public static AdRequest.Builder createRequestBuilder(final String floorPrice) {

		Bundle extras = new Bundle();
		if (!TextUtils.isEmpty(floorPrice)) {
			AdLog.d("admob动态底价", "设置Admob底价：" + floorPrice);
			extras.putString("rusd", floorPrice);
		}
		AdRequest.Builder addNetworkExtrasBundle = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras);

		return addNetworkExtrasBundle;

	}



	/**
	 * floatType 1 adds collapsible "bottom" and floatType 2 adds "top", each with a fresh random
	 * request id. Any other value adds no collapsible keys, and the floor is handled as in
	 * createRequestBuilder.
	 */
	public static AdRequest.Builder createCollapsibleRequestBuilder(final String floorPrice, int floatType) {
		Bundle extras = new Bundle();
		if (floatType == 1) {
			extras.putString("collapsible", "bottom");
			extras.putString("collapsible_request_id", UUID.randomUUID().toString());
		} else if (floatType == 2) {
			extras.putString("collapsible", "top");
			extras.putString("collapsible_request_id", UUID.randomUUID().toString());
		}

		if (!TextUtils.isEmpty(floorPrice)) {
			AdLog.d("admob动态底价", "设置Admob底价：" + floorPrice);
			extras.putString("rusd", floorPrice);
		}

		return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras);
	}

    public static String md5(final String input) {
        final MessageDigest instance;
        try {
            instance = MessageDigest.getInstance("MD5");
        }
        catch (Exception ex) {
            System.out.println(ex.getMessage());
            // If MD5 is unavailable, the method returns an empty string instead of throwing.
            return "";
        }
        // getBytes uses the platform default charset, so non-ASCII input is hashed as encoded by
        // that charset.
        final byte[] bytes = input.getBytes();
        final byte[] digest = instance.digest(bytes);
        final StringBuilder sb = new StringBuilder(40);
        for (int i = 0; i < digest.length; ++i) {
            final int n = digest[i] & 0xFF;
            // Bytes below 16 get a leading zero so every byte yields two lowercase hex digits. For
            // example, 0x0a becomes "0a", and the full result is 32 characters.
            if (n >> 4 == 0) {
                sb.append("0");
                sb.append(Integer.toHexString(n));
            } else {
                sb.append(Integer.toHexString(n));
            }
        }
        return sb.toString();
    }

    /**
     * Matches exact source id strings. A null or unlisted id returns -1.
     */
    public static int getNetworkId(String adSourceId) {
        if ("11198165126854996598".equals(adSourceId)) {
            return 11;
        }
        if ("3525379893916449117".equals(adSourceId)) {
            return 6;
        }
        if ("1063618907739174004".equals(adSourceId) || "1328079684332308356".equals(adSourceId)) {
            return 9;
        }
        if ("1357746574408896200".equals(adSourceId) || "6250601289653372374".equals(adSourceId)) {
            return 14;
        }
        return -1;

    }
}
