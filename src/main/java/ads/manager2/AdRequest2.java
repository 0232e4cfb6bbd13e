/*
 * Carries a placement id and an AdWrapper config, which the constructor leaves null.
 */
package ads.manager2;

import ads.wrapper.AdWrapper;

public final class AdRequest2 {
    public String placementId;
    public AdWrapper config;

    public AdRequest2(String placementId) {
        this.placementId = placementId;
    }
}
