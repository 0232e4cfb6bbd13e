package com.jalvator.ads.optBean.net;

import androidx.annotation.Keep;

import serialization.SerializedKey;

@Keep
public class AdBlockRsp {

    @SerializedKey(value = "code")
    private int code;

    @SerializedKey(value = "data")
    private AdBlockData data;

    @SerializedKey(value = "success")
    private boolean success;

    private Long timestamp;

    public int getCode() {
        return code;
    }

    public AdBlockData getData() {
        return data;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(AdBlockData data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

}
