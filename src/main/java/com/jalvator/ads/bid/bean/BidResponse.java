/*
 * Gson-mapped top level of a bid reply: a numeric code, a success flag, country and ip strings,
 * and the nested data block whose results hold the bids. Absent keys leave code at 0, success
 * false and the references null.
 */
package com.jalvator.ads.bid.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BidResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("success")
    private boolean success;

    @SerializedName("country")
    private String country;

    @SerializedName("ip")
    private String ip;

    /**
     * Null when the reply has no "data" key, so it must be checked before getResults() is reached
     * through it.
     */
    @SerializedName("data")
    private BidDataResponse data;

    public int getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public BidDataResponse getData() {
        return data;
    }

    public String getIp() {
        return ip;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setData(BidDataResponse data) {
        this.data = data;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
