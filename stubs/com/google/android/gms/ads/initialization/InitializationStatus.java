// Stand-in for Google Mobile Ads (play-services-ads) com.google.android.gms.ads.initialization.InitializationStatus: no adapters here.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
