/*
 * Caches one ad loader per placement id and starts loads through it. loadAd waits for
 * AdRuleManager to load rules. It then looks up or creates the loader whose class follows the
 * placement's strategy mode, stores it and starts it. refreshStrategies later walks the same map
 * and swaps loaders whose mode changed.
 */
package ads.manager2;

import android.content.Context;

import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;
import com.jalvator.ads.optBean.net.AdPlacementData;

import ad.loader.AdLoader3;

import app.ads.bootstrap.AdConfig;
import app.ads.bootstrap.AdRuleManager;

import app.AppContext;

import lifecycle.ActivityStack;

import strategy.MixAdLoader;
import strategy.MixLiteAdLoader;
import strategy.WaterfallAdLoader;

import java.util.HashMap;
import java.util.Objects;

public final class AdLoadController {
    /**
     * Set by getInstance with double-checked locking; volatile lets other threads see the fully
     * built controller.
     */
    public static volatile AdLoadController instance;
    /**
     * Maps placement id to its AdLoader3; entries are added by loadAd and replaced by
     * refreshStrategies, and are never removed here.
     */
    public HashMap loaders = new HashMap<>();

    public static AdLoadController getInstance() {
        if (instance == null) {
            synchronized (AdLoadController.class) {
                if (instance == null) {
                    instance = new AdLoadController();
                }
            }
        }
        return instance;
    }

    /**
     * listener may be null, in which case failures go unreported; autoLoad is handed to the loader
     * unchanged.
     */
    public final void loadAd(final String placementId, final boolean autoLoad, final OptAdLoadListener listener) {
        Context context = AppContext.getInstance().getContext();
        AdRuleManager.getInstance().loadRules(context, new AdRuleManager.LoadListener() {
            @Override
            public final void onReady() {
                AdLoader3 adLoader3 = (AdLoader3) AdLoadController.this.loaders.get(placementId);
                AdLoader3 cacheAdLoader3 = adLoader3;
                if (cacheAdLoader3 == null) {
                    AdLoadController adLoadController = AdLoadController.this;
                    String str = placementId;
                    Objects.requireNonNull(adLoadController);
                    adLoader3 = null;
                    Context appContext = AppContext.getInstance().getContext();
                    AdPlacementData.AdPlacementRule placementRule = AdRuleManager.getInstance().getPlacementRule(appContext, str);
                    // No rule or no setting leaves adLoader3 null, which ends in the no-config
                    // failure below.
                    if (placementRule != null && placementRule.getSetting() != null) {
                        // Worked example: a rule with STRATEGY_MODE_WATERFALL yields a
                        // WaterfallAdLoader; any mode other than the three known ones falls back
                        // to MixAdLoader.
                        if (placementRule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
                            adLoader3 = new MixAdLoader(str);
                        } else if (placementRule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_WATERFALL) {
                            adLoader3 = new WaterfallAdLoader(str);
                        } else if (placementRule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_MIX_LITE) {
                            adLoader3 = new MixLiteAdLoader(str);
                        } else {
                            adLoader3 = new MixAdLoader(str);
                        }
                    }
                    // Nothing is cached on this path, so a later call for the same placement reads
                    // the rule again.
                    if (adLoader3 == null) {
                        OptAdLoadListener optAdLoadListener = listener;
                        if (optAdLoadListener != null) {
                            optAdLoadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0, OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getMsg()));
                            return;
                        }
                        return;
                    }
                    AdLoadController.this.loaders.put(placementId, adLoader3);
                }
                adLoader3.loadAd(autoLoad, listener);
                // The load is started first; when auto-loading while the app is not in the
                // foreground and the SDK config disables that, the loader's work is then stopped.
                if (autoLoad && AdConfig.getInstance().sdkConfig != null && AdConfig.getInstance().sdkConfig.isDisableAutoLoadInBackground() && !ActivityStack.Holder.INSTANCE.isForeground) {
                    adLoader3.stopWork();
                }
            }

            // Rule loading failed: report the same no-config error as a missing placement rule.
            @Override
            public final void onFailure() {
                OptAdLoadListener optAdLoadListener = listener;
                if (optAdLoadListener != null) {
                    optAdLoadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0, OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getMsg()));
                }
            }
        });
    }

    /**
     * A new ad config may change a placement's strategy: each cached loader whose strategy no
     * longer matches its rule is stopped and replaced; the new one takes the old listener and
     * loads at once when the old one was auto-loading.
     */
    public final void refreshStrategies() {
        Context context = AppContext.getInstance().getContext();
        // Iterates over a copy of the keys, since the loop body writes back into loaders.
        for (Object key : new java.util.ArrayList<Object>(loaders.keySet())) {
            String placementId = (String) key;
            AdLoader3 loader = (AdLoader3) loaders.get(placementId);
            if (loader == null) {
                continue;
            }
            AdPlacementData.AdPlacementRule rule = AdRuleManager.getInstance().getPlacementRule(context, placementId);
            // Skips placements with no rule or setting, and those whose strategy mode equals the
            // loader's getStatus() value.
            if (rule == null || rule.getSetting() == null || rule.getSetting().getStrategyMode() == loader.getStatus()) {
                continue;
            }
            // Flag and listener are read before stopAutoLoad so the replacement can inherit them.
            boolean autoRefresh = loader.isAutoRefresh();
            OptAdLoadListener listener = loader.getLoadListener();
            loader.stopAutoLoad();
            int mode = rule.getSetting().getStrategyMode();
            // Same choice as in loadAd, so STRATEGY_MODE_MIX and unknown modes both give
            // MixAdLoader.
            AdLoader3 created = mode == ControllerData.STRATEGY_MODE_WATERFALL ? new WaterfallAdLoader(placementId)
                    : mode == ControllerData.STRATEGY_MODE_MIX_LITE ? new MixLiteAdLoader(placementId)
                    : new MixAdLoader(placementId);
            loaders.put(placementId, created);
            // A loader that was not auto-refreshing is replaced but not loaded; it starts on the
            // next loadAd call for that placement.
            if (autoRefresh) {
                created.loadAd(true, listener);
            }
        }
    }
}
