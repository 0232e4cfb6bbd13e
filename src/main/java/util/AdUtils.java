package util;

import android.content.res.Resources;

import com.jalvator.ads.ad.data.GlobalConfig;

import app.ads.bootstrap.AdRuleManager;

/**
 * The ad adapters' helpers: sizes in dp, and whether ads run in test mode (the config lists test
 * ad networks, testmode_adn_id) or on one of those networks.
 */
public final class AdUtils {

    private AdUtils() {
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    /** Test mode: the config lists test ad networks (AdRuleManager then logs verbosely and keeps only those). */
    public static boolean isTestMode() {
        GlobalConfig globalConfig = AdRuleManager.getInstance().getGlobalConfig();
        return globalConfig != null && globalConfig.getTestModeAdnId() != null
                && !globalConfig.getTestModeAdnId().isEmpty();
    }

    /** The adapters pass their platform config; test mode is the SDK's for every platform. */
    public static boolean isTestMode(Object platformConfig) {
        return isTestMode();
    }

    public static boolean isTestPlatform(int adnId) {
        GlobalConfig globalConfig = AdRuleManager.getInstance().getGlobalConfig();
        return globalConfig != null && globalConfig.getTestModeAdnId() != null
                && globalConfig.getTestModeAdnId().contains(adnId);
    }
}
