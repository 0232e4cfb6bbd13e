/*
 * Keeps one ad loader per placement id in a process-wide singleton and picks the loader class from
 * the placement's strategy mode in the rule config. loadAd first waits for the ad config to load.
 * It then reuses or creates the placement's loader and starts it, halting it at once when
 * background auto-loading is disabled and the app is not in the foreground. refreshStrategies
 * walks the cached loaders and replaces each one whose status no longer equals the configured
 * strategy mode, carrying over its listener and auto-refresh flag. loaderMap is a plain HashMap
 * shared by both paths without locking.
 */
package adloader;

import android.content.Context;

import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;
import com.jalvator.ads.optBean.net.AdPlacementData;

import ad.loader.AdLoader3;
import app.AppContext;
import app.ads.bootstrap.AdConfig;
import app.ads.bootstrap.AdRuleManager;
import lifecycle.ActivityStack;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 全局管理 adLoader
 */
public final class AdLoaderManager {

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from building two instances; this relies on instance being volatile.
     */
    public static AdLoaderManager getInstance() {
        if (instance == null) {
            synchronized (AdLoaderManager.class) {
                if (instance == null) {
                    instance = new AdLoaderManager();
                }
            }
        }
        return instance;
    }

    public static volatile AdLoaderManager instance;
    /**
     * Placement id to its loader; loadAd fills entries lazily and refreshStrategies swaps them
     * when the strategy mode changes.
     */
    public HashMap<String, AdLoader3> loaderMap = new HashMap<>();

    /**
     * Returns null when the placement has no rule or the rule has no setting, and callers report
     * that as a no-config failure. Mix, waterfall and mix-lite modes map to their own loaders, and
     * any other mode falls back to MixAdLoader.
     */
    public AdLoader3 createLoader(String placementId) {
        final Context context = AppContext.getInstance().getContext();
        final AdPlacementData.AdPlacementRule placementRule = AdRuleManager.getInstance().getPlacementRule(context, placementId);
        if (placementRule == null || placementRule.getSetting() == null) {
            return null;
        }

        if (placementRule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
            return new MixAdLoader(placementId);
        }

        if (placementRule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_WATERFALL) {
            return new WaterfallAdLoader(placementId);
        }
        if (placementRule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_MIX_LITE) {
            return new MixLiteAdLoader(placementId);
        }
        return new MixAdLoader(placementId);
    }

    public void loadAd(final String placementId, final boolean autoLoad, final OptAdLoadListener listener) {

        final Context context = AppContext.getInstance().getContext();
        // The loader is resolved only in onReady, so createLoader reads placement rules from the
        // loaded config.
        AdRuleManager.getInstance().loadAdConfig(context, new AdRuleManager.LoadListener() {
            @Override
            public void onReady() {

                // Reuses the cached loader, so repeated loads for one placement share a single
                // loader and keep its state.
                AdLoader3 adLoader = loaderMap.get(placementId);
                if (adLoader == null) {
                    adLoader = createLoader(placementId);
                    if (adLoader == null) {
                        if (listener != null)
                            listener.onAdLoadEnd(OptStatus.STATUS_FAILED, null,
                                    new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0,
                                            OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getMsg()));
                        return;
                    }
                    loaderMap.put(placementId, adLoader);
                }
                // The loader is started even when it is stopped on the next step, so it is
                // created, cached and given the listener either way.
                adLoader.loadAd(autoLoad, listener);

                // With autoLoad on, background auto-loading disabled in sdkConfig and the app not
                // in the foreground, the loader is halted right after it starts. A null sdkConfig
                // skips this check.
                if (autoLoad
                        && AdConfig.getInstance().sdkConfig != null
                        && AdConfig.getInstance().sdkConfig.isDisableAutoLoadInBackground()
                        && !ActivityStack.Holder.ActivityTracker.isForeground)
                    adLoader.stopWork();
            }

            @Override
            public void onFailure() {
                // When the config fails to load, the listener gets the same ERROR_LOAD_NO_CONFIG
                // failure as a placement without a rule.
                if (listener != null)
                    listener.onAdLoadEnd(OptStatus.STATUS_FAILED, null,
                            new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0,
                                    OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getMsg()));
            }
        });
    }

    public void refreshStrategies() {

        final Context context = AppContext.getInstance().getContext();

        // Calling put inside this loop only replaces values of existing keys, which is not a
        // structural change to the HashMap, so the iteration does not throw
        // ConcurrentModificationException.
        Set<Map.Entry<String, AdLoader3>> entrySet = loaderMap.entrySet();
        for (Map.Entry<String, AdLoader3> entry : entrySet) {
            AdLoader3 adLoader = entry.getValue();
            if (adLoader == null) {
                continue;
            }
            // The auto-refresh flag and listener are read from the old loader before it is
            // replaced, so the new loader continues with the same settings.
            boolean autoRefresh = adLoader.isAutoRefresh();
            String placementId = entry.getKey();
            final OptAdLoadListener loadListener = adLoader.getLoadListener();

            final AdPlacementData.AdPlacementRule placementRule = AdRuleManager.getInstance().getPlacementRule(context, placementId);
            if (placementRule == null || placementRule.getSetting() == null) {
                continue;
            }
            // getStatus is compared directly with the strategy mode constants; equal values mean
            // the loader already fits the config.
            if (placementRule.getSetting().getStrategyMode() == adLoader.getStatus()) {
                continue;
            }

            // The old loader's auto load is stopped before the loader is dropped from the map.
            adLoader.stopAutoLoad();
            //create new adLoader
            AdLoader3 newLoader = createLoader(placementId);
            // If no replacement can be built, the old loader stays in the map with auto load
            // stopped, and its listener gets a no-config failure.
            if (newLoader == null) {
                if (loadListener != null)
                    loadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null,
                            new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0,
                                    OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getMsg()));
                continue;
            }
            loaderMap.put(placementId, newLoader);
            // Only loaders that were auto-refreshing start loading again; the others are just
            // swapped in and wait for the next loadAd call.
            if (autoRefresh) {
                newLoader.loadAd(true, loadListener);
                // Same background check as in loadAd, applied to the replacement loader.
                if (AdConfig.getInstance().sdkConfig != null && AdConfig.getInstance().sdkConfig.isDisableAutoLoadInBackground() && !ActivityStack.Holder.ActivityTracker.isForeground)
                    newLoader.stopWork();
            }
        }

    }
}
