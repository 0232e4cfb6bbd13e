/*
 * Implements the extended load listener by reading the main info, status name, error code, error
 * message and third-party error code as loading starts and ends. Each read has its own null check,
 * so null arguments never throw. The listener holds no state, and its per-instance and
 * concurrent-load handlers have empty bodies.
 */
package ads.listener

import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptStatus
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener

class LoadErrorLogger : OptAdLoadExListener {
    override fun onAdLoadFirst(info: OptAdInfo?) {
        if (info != null) {
            info.getMainInfo()
        }
    }

    override fun cannotConcurrencyLoadByPlacementIsLoading() {}

    override fun onAdLoadEnd(status: OptStatus?, info: OptAdInfo?, e: OptAdError?) {
        if (status != null) {
            status.name
        }
        if (info != null) {
            info.getMainInfo()
        }
        if (e != null) {
            e.getErrorCode()
        }
        if (e != null) {
            e.getErrorMsg()
        }
        if (e != null) {
            e.getThirdErrorCode()
        }
    }

    override fun onInstanceLoadEnd(status: OptStatus?, info: OptAdInfo?, e: OptAdError?) {
    }
}
