/*
 * Carries a placement id for a load; the AppOpenAdWrapper field is left unset.
 */
package adloader;

import ads.wrapper.AppOpenAdWrapper;

public final class AdRequest2 {

    public AppOpenAdWrapper config;
    public String placementId;

    public AdRequest2(String placementId){
        this.placementId = placementId;
    }

}
