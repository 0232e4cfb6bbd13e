/*
 * Reads the placement id at first load and at load end. For each instance load it branches on the
 * status: STATUS_SUCCESS reads the placement id and main info, while any other status reads the
 * placement id and the error code and message. A null info or error skips only its own read, and
 * the listener holds no state.
 */
package ads.listener

import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptStatus
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener

class LoadResultLogger : OptAdLoadExListener {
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
        // A null status compares unequal to STATUS_SUCCESS, so it takes the failure branch.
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
