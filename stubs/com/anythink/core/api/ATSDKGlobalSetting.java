// Stand-in for TopOn / AnyThink (com.anythink, not served here): global settings; no review rules are set here, so every review answers -1.
package com.anythink.core.api;

import java.util.List;

public class ATSDKGlobalSetting {
    private ATSDKGlobalSetting() {
    }

    public static ATCustomContentResult customContentReviewResult(List<ATCustomContentInfo> contents) {
        return new ATCustomContentResult(-1.0);
    }
}
