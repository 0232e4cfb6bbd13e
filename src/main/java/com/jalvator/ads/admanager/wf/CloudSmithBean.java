package com.jalvator.ads.admanager.wf;

import androidx.annotation.Keep;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One tier of the first tier manager: the ad unit that holds the tier and its last four
 * request results. A tier moves up after four successes in a row and down after four failures.
 */
@Keep
public class CloudSmithBean {
    private static final int WINDOW = 4;

    private long instanceId;
    private String placementId;
    private int platformId;
    private int requestCount;
    private List<Boolean> recentResults = new ArrayList<>();
    // set when the instance was raised to the first tier: the tier after it is kept as its guard
    private boolean needProtect;

    public void setInfo(String placementId, int platformId, long instanceId) {
        this.placementId = placementId;
        this.platformId = platformId;
        this.instanceId = instanceId;
    }

    public void onRequestSuccess() {
        record(true);
    }

    public void onRequestFailed() {
        record(false);
    }

    private void record(boolean success) {
        requestCount++;
        recentResults.add(success);
        while (recentResults.size() > WINDOW) {
            recentResults.remove(0);
        }
    }

    /** Share of successes among the last four requests, two decimals; 0 before any request. */
    public double getCurrentRate() {
        if (recentResults.isEmpty()) {
            return 0;
        }
        int successes = 0;
        for (Boolean result : recentResults) {
            if (Boolean.TRUE.equals(result)) {
                successes++;
            }
        }
        return new BigDecimal(successes).divide(new BigDecimal(recentResults.size()), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public boolean needLevelUp() {
        return recentResults.size() >= WINDOW && getCurrentRate() >= 1.0;
    }

    public boolean needLevelDown() {
        return recentResults.size() >= WINDOW && getCurrentRate() <= 0.0;
    }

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

    public void setNeedProtect(boolean needProtect) {
        this.needProtect = needProtect;
    }
}
