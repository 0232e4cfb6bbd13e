/*
 * Keeps one ad loader per placement id, choosing the loader class from the placement's strategy
 * mode in the ad rules. load waits for the rule configuration, reuses or creates the loader, and
 * starts it. In the background, when the SDK config disables auto-load there, it pauses the loader
 * at once. refreshStrategies revisits every stored loader and replaces any whose mode no longer
 * matches its rule. The replacement keeps the old listener and restarts only if the old loader
 * auto-refreshed.
 */
package app.ads.loader;

import android.content.Context;

import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;
import com.jalvator.ads.optBean.net.AdPlacementData;

import ad.loader.AdLoader3;
import ad.strategy.MixAdLoader;
import ad.strategy.MixLiteAdLoader;
import ad.strategy.WaterfallAdLoader;

import app.ads.bootstrap.AdConfig;
import app.ads.bootstrap.AdRuleManager;

import app.AppContext;
import lifecycle.ActivityStack;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class NativeLoadManager {
    public static volatile NativeLoadManager instance;
    /**
     * Maps placement id to AdLoader3. It is a raw map, so reads are cast. Entries are written by
     * load, refreshStrategies and NativeContentUrlTask, and they are never removed here.
     */
    public HashMap loaders = new HashMap();

    public static NativeLoadManager getInstance() {
        if (instance == null) {
            synchronized (NativeLoadManager.class) {
                if (instance == null) {
                    instance = new NativeLoadManager();
                }
            }
        }
        return instance;
    }

    public final AdLoader3 createLoader(String placementId) {
        Context context = AppContext.getInstance().getContext();
        AdPlacementData.AdPlacementRule placementRule = AdRuleManager.getInstance().getPlacementRule(context, placementId);
        // A missing rule or setting returns null. Callers report ERROR_LOAD_NO_CONFIG or give up.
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
        // Any unrecognised strategy mode falls back to MixAdLoader, the same as MIX.
        return new MixAdLoader(placementId);
    }

    public final void load(final String placementId, final boolean autoLoad, final OptAdLoadListener listener) {
        // Nothing is loaded until the configuration is available. A configuration failure reaches
        // the listener as a no-config error with sub-code 0.
        AdRuleManager.getInstance().loadAdConfig(AppContext.getInstance().getContext(), new AdRuleManager.LoadListener() {
            @Override
            public final void onFailure() {
                OptAdLoadListener loadListener = listener;
                if (loadListener != null) {
                    OptAdErrorEnum optAdErrorEnum = OptAdErrorEnum.ERROR_LOAD_NO_CONFIG;
                    loadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(optAdErrorEnum.getCode(), 0, optAdErrorEnum.getMsg()));
                }
            }

            @Override
            public final void onReady() {
                // An existing loader is reused, so repeated loads for one placement all go to the
                // same loader.
                AdLoader3 loader = (AdLoader3) NativeLoadManager.this.loaders.get(placementId);
                if (loader == null) {
                    loader = NativeLoadManager.this.createLoader(placementId);
                    if (loader != null) {
                        NativeLoadManager.this.loaders.put(placementId, loader);
                    } else {
                        OptAdLoadListener loadListener = listener;
                        if (loadListener != null) {
                            OptAdErrorEnum optAdErrorEnum = OptAdErrorEnum.ERROR_LOAD_NO_CONFIG;
                            loadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(optAdErrorEnum.getCode(), 0, optAdErrorEnum.getMsg()));
                            return;
                        }
                        return;
                    }
                }
                // The loader is always started first. For example, with autoLoad true, background
                // auto-load disabled and the app in the background, loadAd runs and stopWork
                // pauses it immediately.
                loader.loadAd(autoLoad, listener);
                if (autoLoad && AdConfig.getInstance().sdkConfig != null && AdConfig.getInstance().sdkConfig.isDisableAutoLoadInBackground()
                        && !ActivityStack.ActivityHolder.INSTANCE.foreground) {
                    loader.stopWork();
                }
            }
        });
    }

    public final void refreshStrategies() {
        Context context = AppContext.getInstance().getContext();
        for (Iterator it = this.loaders.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            AdLoader3 loader = (AdLoader3) entry.getValue();
            if (loader != null) {
                boolean isAutoRefresh = loader.isAutoRefresh();
                String placementId = (String) entry.getKey();
                OptAdLoadListener loadListener = loader.getLoadListener();
                AdPlacementData.AdPlacementRule placementRule = AdRuleManager.getInstance().getPlacementRule(context, placementId);
                // A loader is replaced only when its rule exists and the rule's strategy mode
                // differs from loader.getStatus(). Without a rule, the old loader is kept
                // untouched.
                if (placementRule != null && placementRule.getSetting() != null && placementRule.getSetting().getStrategyMode() != loader.getStatus()) {
                    // Auto-load is stopped on the old loader before anything replaces it.
                    loader.stopAutoLoad();
                    AdLoader3 createLoader = createLoader(placementId);
                    // If no replacement can be built, the stopped old loader stays in the map and
                    // the listener gets a no-config error.
                    if (createLoader == null) {
                        if (loadListener != null) {
                            OptAdErrorEnum optAdErrorEnum = OptAdErrorEnum.ERROR_LOAD_NO_CONFIG;
                            loadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(optAdErrorEnum.getCode(), 0, optAdErrorEnum.getMsg()));
                        }
                    } else {
                        // Replacing the value of an existing key is not a structural change to a
                        // HashMap, so the ongoing entry iteration does not throw
                        // ConcurrentModificationException.
                        this.loaders.put(placementId, createLoader);
                        // Only loaders that were auto-refreshing are restarted, with the old
                        // listener. The background pause rule from load applies here too.
                        if (isAutoRefresh) {
                            createLoader.loadAd(true, loadListener);
                            if (AdConfig.getInstance().sdkConfig != null && AdConfig.getInstance().sdkConfig.isDisableAutoLoadInBackground()
                                    && !ActivityStack.ActivityHolder.INSTANCE.foreground) {
                                createLoader.stopWork();
                            }
                        }
                    }
                }
            }
        }
    }
}
