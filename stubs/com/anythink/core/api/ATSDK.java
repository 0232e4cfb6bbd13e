// Stand-in for TopOn / AnyThink (com.anythink, not served here): the SDK entry; there is nothing to start.
package com.anythink.core.api;

import android.content.Context;

public final class ATSDK {
    private ATSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
    }
}
