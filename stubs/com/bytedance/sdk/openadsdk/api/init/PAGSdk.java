// Stand-in for Pangle (com.bytedance.sdk.openadsdk, not served here): the SDK entry; it has no bidding token to give.
package com.bytedance.sdk.openadsdk.api.init;

public final class PAGSdk {
    private PAGSdk() {
    }

    public static String getBiddingToken() {
        return "";
    }
}
