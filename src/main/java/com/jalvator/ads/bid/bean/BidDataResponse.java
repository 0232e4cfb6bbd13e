/*
 * Gson-mapped "data" block of a bid reply: success and total counts plus the list of per-request
 * results. Any key missing from the JSON leaves its field at 0 or null.
 */
package com.jalvator.ads.bid.bean;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class BidDataResponse {

    @SerializedName("success")
    private int success;

    @SerializedName("total")
    private int total;

    /**
     * Each element carries one request's status, error code and, when present, its winning bid.
     */
    @SerializedName("results")
    private List<BidS2SResultResponse> results;


    public List<BidS2SResultResponse> getResults() {
        return results;
    }

    public int getSuccess() {
        return success;
    }

    public int getTotal() {
        return total;
    }

    public void setResults(List<BidS2SResultResponse> results) {
        this.results = results;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
