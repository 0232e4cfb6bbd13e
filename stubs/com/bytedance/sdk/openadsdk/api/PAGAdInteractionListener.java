// Stand-in for Pangle (com.bytedance.sdk.openadsdk, not served here): events of a shown ad.
package com.bytedance.sdk.openadsdk.api;

public interface PAGAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
