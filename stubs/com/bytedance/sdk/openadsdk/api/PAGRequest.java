// Stand-in for Pangle (com.bytedance.sdk.openadsdk, not served here): an ad request.
package com.bytedance.sdk.openadsdk.api;

public class PAGRequest {
    private String adString;
    private int timeout;

    public void setAdString(String adString) {
        this.adString = adString;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
