package com.jalvator.ads.admob;

import androidx.annotation.Keep;

/**
 * The fill record of one AdMob price segment (dynamic floor): how many requests at this floor
 * filled and how many did not.
 */
@Keep
public class AdmobFillRatePriceBean {
    /** Results needed before a segment's fill rate is trusted. */
    private static final int MIN_SAMPLES = 5;
    /** The fill rate at or above which a segment counts as filling (as in getHighPriceSeg). */
    private static final double GOOD_FILL_RATE = 0.3;

    private final double price;
    private int successCount;
    private int failCount;

    public AdmobFillRatePriceBean(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void onSuccess() {
        successCount++;
    }

    public void onFailed() {
        failCount++;
    }

    /** Filled share of the requests at this segment; 0 before any result. */
    public double getFillRate() {
        int total = successCount + failCount;
        return total == 0 ? 0 : (double) successCount / total;
    }

    /** Whether this segment has enough results to try the next higher one. */
    public boolean canUp() {
        return successCount + failCount >= MIN_SAMPLES;
    }

    /** Whether this (higher) segment may be tried: too few results yet, or it fills well enough. */
    public boolean canUpToThisPriceSeg() {
        return successCount + failCount < MIN_SAMPLES || getFillRate() >= GOOD_FILL_RATE;
    }
}
