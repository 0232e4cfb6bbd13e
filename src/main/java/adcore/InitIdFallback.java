package adcore;

import android.content.Context;

import app.ads.bootstrap.AdConfig;

/**
 * The id from AdIdUtil (advertising id, else the install id) when the app gives no IdCallback.
 */
public class InitIdFallback extends InitIdCallback {
    public InitIdFallback(AdConfig adConfig, Context context) {
        super(adConfig, context);
    }
}
