/*
 * Starts one AdMob rewarded-ad load for an adapter's ad unit, using the app context and an empty
 * ad-manager request; the result comes back through a RewardedLoadCallback holding the same
 * adapter and adId.
 */
package tasks

import app.AppContext
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.jalvator.ads.admanager.log.AdLog
import com.jalvator.ads.admanager.log.ThrowableLogHelper

/**
 * The AdMob rewarded load obvenor.RewardedAdapter.load hands to the executor (kind 2): loads the
 * ad unit and reports through obvenor.RewardedLoadCallback.
 */
class RewardedLoadTask(
    @JvmField val adapter: obvenor.RewardedAdapter,
    @JvmField val adId: String,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        try {
            AdLog.d("third", "[A4G] [\u6fc0\u52b1] \u5f00\u59cb\u52a0\u8f7d\uff0cadId\uff1a" + adId)
            com.google.android.gms.ads.rewarded.RewardedAd.load(
                AppContext.getInstance().getContext(),
                adId,
                AdManagerAdRequest.Builder().build(),
                obvenor.RewardedLoadCallback(adapter, adId)
            )
        } catch (e: Exception) {
            // Only a throw while starting the load reaches here, and the adapter hears it as a
            // load failure carrying the exception's log text.
            adapter.notifyLoadFailed(
                -2006,
                0,
                "load rewarded exception, platformId = 4error : " + ThrowableLogHelper.exception(e)
            )
        }
    }
}
