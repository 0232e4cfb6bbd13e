/*
 * Keeps per-instance request and success counts and judges from them whether the instance should
 * move up or down. Once requestCount reaches requestThreshold, the success ratio, rounded half-up
 * to two decimals, is compared with promoteRate (at or above means up) and demoteRate (below means
 * down). Outcomes arrive through onRequestSuccess or onRequestFailed, and setLevelInfo must supply
 * the thresholds, which default to zero.
 */
package com.jalvator.ads.admanager.wf;

import androidx.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class CloudSmithV2Bean {
    private long instanceId;
    private String placementId;
    private int platformId;

    private int successCount;
    private int requestCount;

    private int requestThreshold;
    private double promoteRate;
    private double demoteRate;
    // 是否需要保护
    private boolean needProtect = false;

    public boolean needLevelDown() {
        if (requestCount >= requestThreshold) {
            try {
                // Example: 2 successes out of 3 requests give 0.67, and 1 out of 200 gives 0.005,
                // rounded to 0.01. A zero requestCount with threshold 0 throws
                // ArithmeticException, which is caught and yields false.
                return new BigDecimal(successCount).divide(new BigDecimal(requestCount), 2, BigDecimal.ROUND_HALF_UP).doubleValue() < demoteRate;
            } catch (Exception ignored) {
                ignored.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public boolean needLevelUp() {
        if (requestCount >= requestThreshold) {
            try {
                return new BigDecimal(successCount).divide(new BigDecimal(requestCount), 2, BigDecimal.ROUND_HALF_UP).doubleValue() >= promoteRate;
            } catch (Exception ignored) {
                ignored.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public void onRequestSuccess() {
        requestCount++;
        successCount++;
        // Protection is lifted once total successes reach two, whether or not they were
        // consecutive.
        if (successCount >= 2) {
            needProtect = false;
        }
    }

    public void onRequestFailed() {
        requestCount++;
    }

    public void setInfo(String placementId, int platformId, long instanceId) {
        this.placementId = placementId;
        this.platformId = platformId;
        this.instanceId = instanceId;
    }

    public void setNeedProtect(boolean needProtect) {
        this.needProtect = needProtect;
    }

    /**
     * With demoteRate left at 0, needLevelDown stays false, because a ratio of non-negative counts
     * is never below zero.
     */
    public void setLevelInfo(int requestThreshold, double promoteRate, double demoteRate) {
        this.requestThreshold = requestThreshold;
        this.promoteRate = promoteRate;
        this.demoteRate = demoteRate;
    }

    // Getters
    public long getInstanceId() {
        return instanceId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getPlatformId() {
        return platformId;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public boolean isNeedProtect() {
        return needProtect;
    }
}
