/*
 * Load listener that reads the placement id at first load and at load end, skipping the read when
 * info is null. It holds no state, and the concurrent-load and per-instance handlers are empty.
 */
package ads.listener

import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptStatus
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener

class PlacementLoadLogger : OptAdLoadExListener {
    override fun onAdLoadFirst(info: OptAdInfo?) {
        if (info != null) {
            info.getPlacementId()
        }
    }

    override fun cannotConcurrencyLoadByPlacementIsLoading() {}

    override fun onAdLoadEnd(status: OptStatus?, info: OptAdInfo?, e: OptAdError?) {
        if (info != null) {
            info.getPlacementId()
        }
    }

    override fun onInstanceLoadEnd(status: OptStatus?, info: OptAdInfo?, e: OptAdError?) {
    }
}
