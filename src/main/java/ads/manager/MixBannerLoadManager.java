/*
 * Picks and keeps one loader per banner placement, chosen by the strategy mode in the placement's
 * fetched ad rule. load waits for rules, then reuses or creates the placement's loader, stores it
 * in strategies and starts loading; with auto-load, loading may be stopped at once per SDK config.
 * refreshStrategies walks the stored loaders and swaps in a new one wherever the rule's mode
 * differs from the old loader's status, carrying over its listener and auto-refresh flag. A
 * missing rule is reported to the listener as a no-config failure.
 */
package ads.manager;

import android.content.Context;

import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;
import com.jalvator.ads.optBean.net.AdPlacementData;

import ad.loader.AdLoader3;
import ad.loader2.AutoLoadAdLoader;
import ad.loader2.AutoLoadSecondAdLoader;
import ad.loader2.AutoLoadVariantAdLoader;
import app.ads.bootstrap.AdConfig;
import app.ads.bootstrap.AdRuleManager;
import app.AppContext;
import lifecycle.ActivityStack;

import java.util.HashMap;
import java.util.Map;

public final class MixBannerLoadManager {

    public volatile static MixBannerLoadManager instance;
    /**
     * Loaders keyed by placement id; load adds entries and refreshStrategies replaces them.
     */
    public HashMap<String, AdLoader3> strategies = new HashMap<>();

    public static MixBannerLoadManager getInstance() {
        if (instance == null) {
            synchronized (MixBannerLoadManager.class) {
                if (instance == null) {
                    instance = new MixBannerLoadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when the placement has no rule or setting, which callers report as no-config.
     * Any mode other than waterfall or the lite mix variant, including plain mix, gets
     * AutoLoadSecondAdLoader.
     */
    public AdLoader3 createStrategy(String placementId) {
        Context context = AppContext.getInstance().getContext();
        AdPlacementData.AdPlacementRule rule = AdRuleManager.getInstance().getRule(context, placementId);
        if (rule != null && rule.getSetting() != null) {
            AdLoader3 result;
            if (rule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
                result = new AutoLoadSecondAdLoader(placementId);
            } else if (rule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_WATERFALL) {
                result = new AutoLoadAdLoader(placementId);
            } else if (rule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_MIX_LITE) {
                result = new AutoLoadVariantAdLoader(placementId);
            } else {
                result = new AutoLoadSecondAdLoader(placementId);
            }
            return result;
        }
        return null;
    }

    public void load(final String placementId, final boolean autoLoad, final OptAdLoadListener callback) {

        Context context = AppContext.getInstance().getContext();
        // Loader work runs inside the rule-fetch callback, so createStrategy always sees fetched
        // rules.
        AdRuleManager.getInstance().fetchRules(context, new AdRuleManager.LoadListener() {
            @Override
            public void onReady() {

                AdLoader3 loader = strategies.get(placementId);
                if (loader == null) {
                    loader = createStrategy(placementId);
                    if (loader == null) {
                        if (callback != null) {
                            OptStatus status = OptStatus.STATUS_FAILED;
                            callback.onAdLoadEnd(status, null, new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0,
                                    OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getMsg()));
                        }
                        return;
                    }
                    // Stored only after creation succeeds, so a placement without config is tried
                    // again on the next load.
                    strategies.put(placementId, loader);
                }

                loader.loadAd(autoLoad, callback);

                // The loader starts first and is then stopped if background auto-loading is
                // disabled and no activity is in the foreground.
                if (autoLoad) {
                    if (AdConfig.getInstance().sdkConfig != null
                            && AdConfig.getInstance().sdkConfig.isDisableAutoLoadInBackground()
                            && !ActivityStack.Holder.ActivityTracker.isForeground) {
                        loader.stopWork();
                    }
                }

            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    OptStatus status = OptStatus.STATUS_FAILED;
                    callback.onAdLoadEnd(status, null, new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0,
                            OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getMsg()));
                }
            }
        });

    }

    public void refreshStrategies() {

        Context context = AppContext.getInstance().getContext();
        // put only replaces values of existing keys, so the key set does not change during this
        // loop.
        for (Map.Entry<String, AdLoader3> entry : strategies.entrySet()) {
            AdLoader3 oldStrategy = entry.getValue();
            if (oldStrategy == null) {
                continue;
            }

            // Flag and listener are read before the old loader is stopped, so the replacement
            // inherits them.
            boolean autoRefresh = oldStrategy.isAutoRefresh();

            String placementId = entry.getKey();
            OptAdLoadListener loadListener = oldStrategy.getLoadListener();

            AdPlacementData.AdPlacementRule rule = AdRuleManager.getInstance().getRule(context, placementId);
            if (rule != null && rule.getSetting() != null) {
                // A loader whose status equals the rule's mode is kept; placements with no rule
                // are also left as they are.
                if (rule.getSetting().getStrategyMode() == oldStrategy.getStatus()) {
                    continue;
                }
            } else {
                continue;
            }

            oldStrategy.stopAutoLoad();

            AdLoader3 newStrategy = createStrategy(placementId);
            // On failure the old loader stays in the map with auto-load stopped, and its listener
            // gets the no-config error.
            if (newStrategy == null) {
                if (loadListener != null) {
                    loadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0,
                            OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getMsg()));
                }
                continue;
            }

            strategies.put(placementId, newStrategy);

            // Only loaders that were auto-refreshing restart; others stay idle until load next
            // uses them.
            if (autoRefresh) {
                newStrategy.loadAd(true, loadListener);

                if (AdConfig.getInstance().sdkConfig != null
                        && AdConfig.getInstance().sdkConfig.isDisableAutoLoadInBackground()
                        && !ActivityStack.Holder.ActivityTracker.isForeground) {
                    newStrategy.stopWork();
                }
            }

        }
    }

}
