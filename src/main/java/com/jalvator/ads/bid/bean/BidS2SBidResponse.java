/*
 * Gson-mapped single bid inside a result: the impression id it answers, its price, an opaque
 * payload string, the bid id and three URL strings read from the "burl", "lurl" and "nurl" keys.
 * The getters use names such as getbUrl, so the @SerializedName keys, not the accessor names, fix
 * the wire format.
 */
package com.jalvator.ads.bid.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BidS2SBidResponse {
    @SerializedName("impid")
    private String impId;

    /**
     * Stays 0.0 when the reply has no "price" key, because a primitive double cannot hold null, so
     * a missing price and a zero price look the same.
     */
    @SerializedName("price")
    private double price;

    @SerializedName("payload")
    private String payload;


    @SerializedName("id")
    private String id;

    @SerializedName("burl")
    private String bUrl;

    @SerializedName("lurl")
    private String lUrl;

    @SerializedName("nurl")
    private String nUrl;


    public String getId() {
        return id;
    }

    public String getImpId() {
        return impId;
    }

    public String getPayload() {
        return payload;
    }

    public double getPrice() {
        return price;
    }

    public String getbUrl() {
        return bUrl;
    }

    public String getlUrl() {
        return lUrl;
    }

    public String getnUrl() {
        return nUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImpId(String impId) {
        this.impId = impId;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setbUrl(String bUrl) {
        this.bUrl = bUrl;
    }

    public void setlUrl(String lUrl) {
        this.lUrl = lUrl;
    }

    public void setnUrl(String nUrl) {
        this.nUrl = nUrl;
    }
}
