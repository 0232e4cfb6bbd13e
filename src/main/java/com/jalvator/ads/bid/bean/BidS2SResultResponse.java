/*
 * Gson-mapped entry of the results list: status and error code as ints, an event id, an instance
 * id read from "instance_id", and the data block holding the bid. Primitive fields default to 0
 * when their key is missing, so a 0 cannot be told apart from an absent value.
 */
package com.jalvator.ads.bid.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BidS2SResultResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("eventid")
    private int eventId;

    /**
     * Declared long, unlike the int event id, so instance ids wider than the int range fit.
     */
    @SerializedName("instance_id")
    private long instanceId;

    @SerializedName("errorcode")
    private int errorCode;


    @SerializedName("data")
    private BidS2SResultDataResponse data;

    public BidS2SResultDataResponse getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getEventId() {
        return eventId;
    }

    public long getInstanceId() {
        return instanceId;
    }

    public int getStatus() {
        return status;
    }

    public void setData(BidS2SResultDataResponse data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setInstanceId(long instanceId) {
        this.instanceId = instanceId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
