/*
 * Handles the server's answer to the config request that loadAdConfig starts. A usable response is
 * installed and saved just as in fetchRemoteConfig's inline callback, and code 10004 moves the
 * request time back for an early refresh. In every case it then drains pendingCallbacks and clears
 * loadingFlag. It polls the queue without taking its lock and clears the flag only after the
 * listeners have run.
 */
package app.ads.bootstrap;

import android.content.Context;

import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optAdApi.helper.OptLoaderHelper;
import com.jalvator.ads.optBean.net.AdConfigRsp;
import com.jalvator.ads.optLib.net.ApiException;

import ad.frequency.AdLoadHelper;
import app.AppContext;
import app.storage.PrefStore;
import utils.AdUtils;
import callback.ApiCallback;
import app.report.EventReporter;
import ad.events.AppOpenEvent;
import placement.PlacementConfig;

public final class ConfigLoadCallback implements ApiCallback {
   public final AdRuleManager manager;
   /**
    * Always true from the constructor; it decides whether queued listeners are polled and told.
    */
   public final boolean notifyCallbacks;

   @Override
   public final void onError(final ApiException e) {
      final StringBuilder sb = new StringBuilder("加载远程配置失败：");
      sb.append(e.toString());
      AdLog.d("framework", sb.toString());
      // On error every queued listener gets onFailure, even when an older config is loaded.
      if (this.notifyCallbacks) {
         AdRuleManager.LoadListener loadListener;
         while ((loadListener = this.manager.pendingCallbacks.poll()) != null) {
            loadListener.onFailure();
         }
      }

      this.manager.loadingFlag.set(false);
   }

   @Override
   public final void onSuccess(final Object result) {
      final AdConfigRsp adConfigRsp = (AdConfigRsp)result;
      if (adConfigRsp != null && adConfigRsp.getCode() == 10004) {
         AdLog.d("framework", "加载远程配置10004");
         // Back off: the next refresh becomes due 1 to 5 minutes from now.
         final int intValue = new Double(Math.random() * 240000.0).intValue();
         // intValue = 0 gives d = 10800000 - 60000 = 10740000, so a refresh comes due 60000 ms
         // (one minute) later.
         final long d = 10800000L - (60000 + intValue);
         PrefStore.putLong("key_ad_request_time", System.currentTimeMillis() - d);
      }
      else if (adConfigRsp != null && adConfigRsp.isSuccess() && adConfigRsp.getAdConfigData() != null && adConfigRsp.getAdConfigData().getPlacements() != null && !adConfigRsp.getAdConfigData().getPlacements().isEmpty()) {
         AdLog.d("framework", "加载远程配置成功");
         final AdRuleManager manager = this.manager;
         manager.adConfig = new PlacementConfig(adConfigRsp, false);
         PrefStore.putObject("key_ad_request_data", adConfigRsp);
         PrefStore.putLong("key_ad_request_time", System.currentTimeMillis());
         final Context context = AppContext.getInstance().getContext();
         AdLoadHelper.clearStaleAdRecords(context, this.manager.adConfig);
         PrefStore.putString("key_config_loaded_app_version", AdUtils.getAppVersion(context));
         EventReporter.reportEvent(new AppOpenEvent());
         OptLoaderHelper.resetAllAutoLoader();
         if (!AdConfig.getInstance().isTestDevice) {
            AdRuleManager.syncAdPlatforms(this.manager);
         }
      }

      if (this.notifyCallbacks) {
         while (true) {
            final AdRuleManager.LoadListener loadListener = this.manager.pendingCallbacks.poll();
            if (loadListener == null) {
               break;
            }

            // Checked for each listener, so after a rejected response a config loaded earlier
            // still yields onReady.
            if (this.manager.adConfig != null) {
               loadListener.onReady();
            }
            else {
               loadListener.onFailure();
            }
         }
      }

      this.manager.loadingFlag.set(false);
   }

   public ConfigLoadCallback(final AdRuleManager manager) {
      this.manager = manager;
      this.notifyCallbacks = true;
   }
}
