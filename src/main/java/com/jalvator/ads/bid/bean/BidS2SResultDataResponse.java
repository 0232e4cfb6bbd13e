/*
 * Gson-mapped data of one result: the request id, a bid id, a currency string read from "cur" and
 * the single nested bid. Nothing is checked on parse, so bid is null when its key is absent.
 */
package com.jalvator.ads.bid.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BidS2SResultDataResponse {

    @SerializedName("id")
    private String id;

    @SerializedName("bidid")
    private String bidId;

    @SerializedName("cur")
    private String cur;

    @SerializedName("bid")
    private BidS2SBidResponse bid;

    public BidS2SBidResponse getBid() {
        return bid;
    }

    public String getBidId() {
        return bidId;
    }

    public String getCur() {
        return cur;
    }

    public String getId() {
        return id;
    }

    public void setBid(BidS2SBidResponse bid) {
        this.bid = bid;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }

    public void setId(String id) {
        this.id = id;
    }
}
