/*
 * Kind 5 shows a Bigo splash ad. Any other kind ends an ad cache strategy's loading by marking it
 * as not loading and complete, and then logs the placement id.
 */
package tasks

import ad.loader.AdCacheStrategy
import app.ads.bigo.BigoSplashAdapter
import logging.AdLogger

class MixedTaskRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            5 -> { (target as BigoSplashAdapter).splashAd.show() }
            else -> {
                val strategy = target as AdCacheStrategy<*, *>
                strategy.loading.set(false)
                strategy.loadComplete.set(true)
                // Logs under the algorithm tag, with the placement id in brackets.
                AdLogger.log(
                    StringBuilder().append("["),
                    strategy.placementId,
                    "] stopWork10s\u540e\u7ed3\u675f\u7011\u5e03\u6d41",
                    "algorithm"
                )
            }
        }
    }
}
