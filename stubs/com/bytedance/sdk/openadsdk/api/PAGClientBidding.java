// Stand-in for Pangle (com.bytedance.sdk.openadsdk, not served here): win and loss notices of client bidding.
package com.bytedance.sdk.openadsdk.api;

import java.util.Map;

public abstract class PAGClientBidding {
    public void win(Double auctionBidPrice) {
    }

    public void loss(Double auctionPrice, String lossReason, String winBidder) {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }
}
