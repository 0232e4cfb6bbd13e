/*
 * Counts successful instance loads in MMKV under key_ad_mate_cache. When the count starts from
 * zero, it also stores the current time under key_last_preload_meta_ad_time.
 * InterstitialShowListener sets the count back to 0 after a platform 11 show, so the next success
 * here records a new timestamp. Failed loads and the other callbacks only read fields from their
 * arguments.
 */
package ads.listener

import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptStatus
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener
import com.tencent.mmkv.MMKV

class MetaAdCacheCounter : OptAdLoadExListener {
    override fun onAdLoadFirst(info: OptAdInfo?) {
        if (info != null) {
            info.getPlacementId()
        }
    }

    override fun onInstanceLoadEnd(status: OptStatus?, info: OptAdInfo?, e: OptAdError?) {
        // A null status is not STATUS_SUCCESS, so it goes to the failure branch and leaves the
        // stored count unchanged.
        if (status == OptStatus.STATUS_SUCCESS) {
            // If the read throws, the count stays 0, which also refreshes the timestamp below and
            // stores 1.
            var preLoadAdCount = 0
            try {
                preLoadAdCount =
                    MMKV.defaultMMKV()!!.decodeInt("key_ad_mate_cache", 0)
            } catch (e: Exception) {
                e.toString()
            }
            // For example, a stored 0 records the current time and then stores 1, while a stored 2
            // keeps the old time and stores 3.
            if (preLoadAdCount == 0) {
                val currentTime = System.currentTimeMillis()
                try {
                    MMKV.defaultMMKV()!!
                        .encode("key_last_preload_meta_ad_time", currentTime)
                } catch (e: Exception) {
                    e.toString()
                }
            }
            try {
                MMKV.defaultMMKV()?.encode("key_ad_mate_cache", ++preLoadAdCount)
            } catch (e: Exception) {
                e.toString()
            }
            if (info != null) {
                info.getPlacementId()
            }
            if (info != null) {
                info.getMainInfo()
            }
        } else {
            if (info != null) {
                info.getPlacementId()
            }
            if (e != null) {
                e.getErrorCode()
            }
            if (e != null) {
                e.getErrorMsg()
            }
        }
    }

    override fun cannotConcurrencyLoadByPlacementIsLoading() {}

    override fun onAdLoadEnd(status: OptStatus?, info: OptAdInfo?, e: OptAdError?) {
        if (info != null) {
            info.getPlacementId()
        }
    }
}
