// Stand-in for Meta Audience Network (com.facebook.ads, not served here): an ad; none is ever filled.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    boolean isAdInvalidated();

    void destroy();
}
