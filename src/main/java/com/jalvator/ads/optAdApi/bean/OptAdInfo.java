/*
 * Holds one ad's public description: placement, instance, ad and position ids, platform ids, ad
 * type and style, and revenue data (ecpm, currency, precision). setValueFromInner fills most
 * fields from an OptAdInfoInner, getMainInfo turns a subset into a log string, and isAdmob checks
 * the platform ids against OptAdPlatform's ids. All fields are plain mutable values with getters
 * and setters.
 */
package com.jalvator.ads.optAdApi.bean;

import com.jalvator.ads.ad.data.OptAdInfoInner;

public class OptAdInfo {
    private String placementId;
    private long instanceId;
    private String adId;
    private String positionId;
    private int platformId;
    private int subPlatformId;

    private int adType;
    private int adStyle;
    private double ecpm;
    private String currency;
    private int precision;

    /**
     * Prints only placementId, platformId, adType, ecpm, positionId and adId, in that order. For
     * example, placement "p1", platform 4, type 2, ecpm 1.5, no position id and ad id "a9" gives
     * "OptAdInfo[placementId=p1, platformId=4, adType=2, ecpm=1.5, positionId=null, adId=a9]".
     */
    public String getMainInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append("OptAdInfo[");
        builder.append("placementId=").append(placementId).append(", ");
        builder.append("platformId=").append(platformId).append(", ");
        builder.append("adType=").append(adType).append(", ");
        builder.append("ecpm=").append(ecpm).append(", ");
        builder.append("positionId=").append(positionId).append(", ");
        builder.append("adId=").append(adId).append(']');
        return builder.toString();
    }

    /**
     * A null source leaves every field as it was.
     */
    public void setValueFromInner(OptAdInfoInner optAdInfoInner) {
        if (optAdInfoInner == null) {
            return;
        }
        // positionId is never copied here, so it keeps whatever setPositionId last stored, or
        // null.
        setPlacementId(optAdInfoInner.getPlacementId());
        setInstanceId(optAdInfoInner.getInstanceId());
        setAdId(optAdInfoInner.getAdId());
        setAdType(optAdInfoInner.getAdType());
        setAdStyle(optAdInfoInner.getAdStyle());
        // The ecpm, currency and precision come from the source's "real" getters, not from any
        // other revenue fields it may have.
        setEcpm(optAdInfoInner.getRealEcpm());
        setCurrency(optAdInfoInner.getRealCurrency());
        setPrecision(optAdInfoInner.getRealPrecision());
        setPlatformId(optAdInfoInner.getPlatformId());
        setSubPlatformId(optAdInfoInner.getPlatformId());
    }

    public String getAdId() {
        return adId;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getAdType() {
        return adType;
    }

    public String getCurrency() {
        return currency;
    }

    public double getEcpm() {
        return ecpm;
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

    public String getPositionId() {
        return positionId;
    }

    public int getPrecision() {
        return precision;
    }

    public int getSubPlatformId() {
        return subPlatformId;
    }

    // 是否为 admob
    public boolean isAdmob() {
        // True when either id equals OptAdPlatform.AdPlatFormId.AD_MOB (4). For example,
        // platformId 20 with subPlatformId 4 still counts as admob.
        return platformId == OptAdPlatform.AdPlatFormId.AD_MOB || subPlatformId == OptAdPlatform.AdPlatFormId.AD_MOB;
    }


    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }



    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setInstanceId(long instanceId) {
        this.instanceId = instanceId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setSubPlatformId(int subPlatformId) {
        this.subPlatformId = subPlatformId;
    }
}
