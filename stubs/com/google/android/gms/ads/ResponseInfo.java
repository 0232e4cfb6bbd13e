// Stand-in for Google Mobile Ads (play-services-ads) com.google.android.gms.ads.ResponseInfo: the empty answer of a request that filled nothing.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ResponseInfo {
    private final List<AdapterResponseInfo> adapterResponses = new ArrayList<>();

    public ResponseInfo() {
    }

    public String getResponseId() {
        return null;
    }

    public String getMediationAdapterClassName() {
        return null;
    }

    public List<AdapterResponseInfo> getAdapterResponses() {
        return adapterResponses;
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return null;
    }

    public Bundle getResponseExtras() {
        return new Bundle();
    }
}
