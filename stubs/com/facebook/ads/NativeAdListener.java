// Stand-in for Meta Audience Network (com.facebook.ads, not served here).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
