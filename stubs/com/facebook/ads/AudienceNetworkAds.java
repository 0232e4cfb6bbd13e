// Stand-in for Meta Audience Network (com.facebook.ads, not served here): the SDK entry; there is nothing to start.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
