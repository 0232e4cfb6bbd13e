package adcore;

import android.content.Context;

import com.jalvator.ads.optAdApi.helper.OnIdGotCallback;

import app.ads.bootstrap.AdConfig;

/**
 * Takes the user id the app's IdCallback hands over at the SDK start and keeps it in AdConfig.
 */
public class InitIdCallback implements OnIdGotCallback {
    public final AdConfig adConfig;
    public final Context context;

    public InitIdCallback(AdConfig adConfig, Context context) {
        this.adConfig = adConfig;
        this.context = context;
    }

    @Override
    public void onIdGot(String id, String idType) {
        adConfig.userId = id;
        adConfig.userIdType = idType;
    }
}
