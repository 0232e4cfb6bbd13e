/*
 * Gson-mapped block response: status code, success flag, the AdBlockData payload and a timestamp;
 * absent code and success deserialise as 0 and false.
 */
package com.jalvator.ads.optBean.net;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class AdBlockRsp {

    @SerializedName(value = "code")
    private int code;

    @SerializedName(value = "data")
    private AdBlockData data;

    @SerializedName(value = "success")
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
