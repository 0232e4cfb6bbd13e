/*
 * Load listener that reads the placement id at first load and at load end. At the end of each
 * instance load it reads the main info on STATUS_SUCCESS, or the error code and message otherwise,
 * and reads the placement id in both cases. Each read is guarded by a null check, and no state is
 * kept between calls.
 */
package ads.listener

import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptStatus
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener

class LoadResultTracker : OptAdLoadExListener {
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
        // Any status other than STATUS_SUCCESS, null included, is handled as a failure.
        if (status == OptStatus.STATUS_SUCCESS) {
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
}
