/*
 * Turns an ad SDK paid-event value into an AdPaid record and hashes strings to lowercase MD5 hex.
 * buildAdValueInfo logs the raw precision, micros and currency before converting them.
 */
package app.ads.gam;

import com.google.android.gms.ads.AdValue;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optAdApi.bean.OptAdPlatform;

import ad.info.AdPaid;

import java.math.BigDecimal;
import java.security.MessageDigest;

public final class AdValueUtil {
    public static String cachedValue;

    public static AdPaid buildAdValueInfo(int i, AdValue adValue) {
        int precisionType = adValue.getPrecisionType();
        long valueMicros = adValue.getValueMicros();
        String currencyCode = adValue.getCurrencyCode();
        AdLog.e("AdSDKLog", "precisionType:" + precisionType + "|valueMicros:" + valueMicros + "|currencyCode:" + currencyCode);
        // Maps the SDK precision type to the internal precision code
        int precision = precisionType != 1 ? precisionType != 2 ? precisionType != 3 ? 0 : 1 : 3 : 2;
        // Precision 1 becomes 2, 2 becomes 3, 3 becomes 1, and anything else becomes 0. The micros
        // are divided by 1000 to three decimals with half-up rounding (mode 4), so 1,234,567
        // becomes 1234.567.
        BigDecimal bigDecimal = new BigDecimal(valueMicros).divide(new BigDecimal(1000), 3, 4);
        return new AdPaid(bigDecimal.doubleValue(), currencyCode, precision, OptAdPlatform.getPlatFormName(29), -1);
    }

    public static String md5(String input) {
        MessageDigest messageDigest;
        try {
            // If the digest cannot be obtained, the message is printed and the method returns
            // early without hashing.
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.getMessage());
            return "";
        }
        // getBytes() uses the platform default charset, so the same text could hash differently on
        // platforms with different defaults.
        byte[] digest = messageDigest.digest(input.getBytes());
        StringBuilder sb = new StringBuilder(40);
        for (byte b : digest) {
            // A byte whose high nibble is zero gets a leading "0", so every byte yields two hex
            // characters; for example 0x0a becomes "0a". The result is 32 characters.
            if ((b & 255) >> 4 == 0) {
                sb.append("0");
                sb.append(Integer.toHexString(b & 255));
            } else {
                sb.append(Integer.toHexString(b & 255));
            }
        }
        return sb.toString();
    }
}
