// Stand-in for TopOn / AnyThink (com.anythink, not served here): facts of a filled ad; the stand-in fills none.
package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;

public class ATAdInfo {
    public int getNetworkFirmId() {
        return 0;
    }

    public String getAdsourceId() {
        return "";
    }

    public String getPlacementId() {
        return "";
    }

    public double getEcpm() {
        return 0;
    }

    public Map<String, Object> getExtInfoMap() {
        return new HashMap<>();
    }
}
