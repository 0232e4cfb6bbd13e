// Stand-in for Google Mobile Ads (play-services-ads) com.google.ads.mediation.admob.AdMobAdapter: only the key of the network extras of a request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
