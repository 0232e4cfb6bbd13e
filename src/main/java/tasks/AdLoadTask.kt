package tasks

import app.AppContext
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.jalvator.ads.admanager.log.AdLog
import com.jalvator.ads.admanager.log.ThrowableLogHelper

/**
 * The AdMob native load obvenor.NativeAdAdapter.load hands to the executor (kind 1): the loaded
 * ad is stored on the adapter before notifyLoaded, so show can use it; load failures, clicks and
 * impressions reach the adapter through obvenor.NativeAdListener.
 */
class AdLoadTask(
    @JvmField val adapter: obvenor.NativeAdAdapter,
    @JvmField val adId: String,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        try {
            AdLog.d("third", "[A4G] [\u539f\u751f] \u5f00\u59cb\u52a0\u8f7d\uff0cadId\uff1a" + adId)
            com.google.android.gms.ads.AdLoader.Builder(AppContext.getInstance().getContext(), adId)
                .forNativeAd { ad ->
                    adapter.nativeAd = ad
                    adapter.notifyLoaded()
                }
                .withAdListener(obvenor.NativeAdListener(adapter, adId))
                .build()
                .loadAd(AdManagerAdRequest.Builder().build())
        } catch (e: Exception) {
            adapter.notifyLoadFailed(
                -2006,
                0,
                "load native exception, platformId = 4error : " + ThrowableLogHelper.exception(e)
            )
        }
    }
}
