/*
 * Helpers for revenue reporting and hashing. buildRevenueInfo turns a Google Mobile Ads AdValue
 * into an AdPaid record, and md5 returns the lowercase hex MD5 of a string.
 */
package obvenor;

import com.google.android.gms.ads.AdValue;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optAdApi.bean.OptAdPlatform;

import ad.info.AdPaid;

import java.math.BigDecimal;
import java.security.MessageDigest;

public final class AdHelper {
    public static String sharedTag;

    /**
     * 根据AdValue构造收益信息
     *
     */
    public static AdPaid buildRevenueInfo(int adPlatform, AdValue adValue) {
        int precisionType = adValue.getPrecisionType();
        long valueMicros = adValue.getValueMicros();
        String currencyCode = adValue.getCurrencyCode();
        AdLog.e("AdSDKLog", "precisionType:" + precisionType + "|valueMicros:" + valueMicros + "|currencyCode:" + currencyCode);
        // Maps the SDK precision type to a revenue precision code: precise 1, estimated 2,
        // publisher-provided 3, and unknown or any other value 0.
        int revenuePrecision;
        switch (precisionType) {
            case AdValue.PrecisionType.ESTIMATED:
                revenuePrecision = 2;
                break;
            case AdValue.PrecisionType.PUBLISHER_PROVIDED:
                revenuePrecision = 3;
                break;
            case AdValue.PrecisionType.PRECISE:
                revenuePrecision = 1;
                break;
            case AdValue.PrecisionType.UNKNOWN:
            default:
                revenuePrecision = 0;
        }
        BigDecimal valueMicrosDecimal = new BigDecimal(valueMicros);
        // Divides micros by 1000 at scale 3 with rounding mode 4 (half up); 1234567 micros becomes
        // 1234.567, a value 1000 times the amount in whole currency units. The result is always
        // exact at this scale.
        BigDecimal divide = valueMicrosDecimal.divide(new BigDecimal(1000), 3, 4);

        return new AdPaid(divide.doubleValue(), currencyCode, revenuePrecision, OptAdPlatform.getPlatFormName(28), -1);
    }


    public static String md5(String string) {
        MessageDigest digest;

        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.getMessage());
            // Returns an empty string when the MD5 algorithm is unavailable.
            return "";
        }
        // getBytes uses the platform default charset, so the same text could hash differently
        // under another charset.
        byte[] hash = digest.digest(string.getBytes());

        StringBuilder hex = new StringBuilder(40);
        for (byte b : hash) {
            // Masking to 0..255 removes the sign of the byte. Values below 16 get a leading zero
            // so each byte gives two digits, for example 0x0a becomes "0a", and 16 bytes make 32
            // characters.
            final int i = b & 0xFF;
            if (i >> 4 == 0)
                hex.append("0").append(Integer.toHexString(i));
            else
                hex.append(Integer.toHexString(i));
        }
        return hex.toString();
    }
}
