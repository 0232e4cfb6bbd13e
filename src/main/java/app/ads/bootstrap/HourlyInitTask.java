/*
 * Runs the refresh that getPlacementRule or loadAdConfig postponed. Once its delay ends it logs
 * and calls fetchRemoteConfig with no completion action, which does nothing if a request is
 * already in flight.
 */
package app.ads.bootstrap;

import com.jalvator.ads.admanager.log.AdLog;

public final class HourlyInitTask implements Runnable {
   public final AdRuleManager adRuleManager;

   @Override
   public void run() {
      AdLog.d("framework", "后台整点初始化控制，结束");
      final AdRuleManager adRuleManager = this.adRuleManager;
      adRuleManager.fetchRemoteConfig(null);
   }

   public HourlyInitTask(AdRuleManager adRuleManager) {
      this.adRuleManager = adRuleManager;
   }
}
