package com.jalvator.ads.bid.bean;

import androidx.annotation.Keep;

import json.SerializedKey;

@Keep
public class BidResponse {

    @SerializedKey("code")
    private int code;

    @SerializedKey("success")
    private boolean success;

    @SerializedKey("country")
    private String country;

    @SerializedKey("ip")
    private String ip;

    @SerializedKey("data")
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
