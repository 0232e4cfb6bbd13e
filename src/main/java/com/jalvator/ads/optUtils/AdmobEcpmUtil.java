package com.jalvator.ads.optUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * eCPM of each AdMob unit (key: unit id, or unit id + "_" + tier), estimated from the paid
 * events it reported: the mean of the paid values so far.
 */
public final class AdmobEcpmUtil {
    private static final AdmobEcpmUtil INSTANCE = new AdmobEcpmUtil();

    private final Map<String, double[]> sums = new HashMap<>();

    private AdmobEcpmUtil() {
    }

    public static AdmobEcpmUtil getInstance() {
        return INSTANCE;
    }

    /** Adds a paid value of the unit and returns its new estimate. */
    public synchronized double calculateEcpm(String key, double paidValue) {
        double[] sum = sums.get(key);
        if (sum == null) {
            sum = new double[2];
            sums.put(key, sum);
        }
        sum[0] += paidValue;
        sum[1]++;
        return sum[0] / sum[1];
    }

    /** The unit's estimate, or 0 when it has reported nothing yet. */
    public synchronized double getEcpm(String key) {
        double[] sum = sums.get(key);
        return sum == null ? 0 : sum[0] / sum[1];
    }
}
