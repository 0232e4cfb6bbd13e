// Stand-in for Meta Audience Network (com.facebook.ads, not served here): no bidding here, so no token.
package com.facebook.ads;

import android.content.Context;

public class BidderTokenProvider {
    public static String getBidderToken(Context context) {
        return "";
    }
}
