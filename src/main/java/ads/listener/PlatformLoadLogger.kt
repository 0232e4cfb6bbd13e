/*
 * Load listener that, at first load, at load end and at the end of each instance load, resolves
 * the platform name and reads the main info. At the two end stages it also takes the status text
 * and formats any error through NovamobAdUtil. It holds no state between calls.
 */
package ads.listener

import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptAdPlatform
import com.jalvator.ads.optAdApi.bean.OptStatus
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener

class PlatformLoadLogger : OptAdLoadExListener {
    override fun onAdLoadFirst(info: OptAdInfo?) {
        // A null info resolves the name for platform id 0 instead of skipping the lookup.
        OptAdPlatform.getPlatFormName((if (info != null) info.getPlatformId() else 0)!!)
        if (info != null) {
            info.getMainInfo()
        }
    }

    override fun cannotConcurrencyLoadByPlacementIsLoading() {}

    override fun onAdLoadEnd(status: OptStatus?, info: OptAdInfo?, e: OptAdError?) {
        OptAdPlatform.getPlatFormName((if (info != null) info.getPlatformId() else 0)!!)
        if (info != null) {
            info.getMainInfo()
        }
        // Kotlin's toString on a nullable receiver gives "null" instead of throwing, so a null
        // status is tolerated.
        status.toString()
        if (e != null) {
            NovamobAdUtil.formatError(e)
        }
    }

    override fun onInstanceLoadEnd(status: OptStatus?, info: OptAdInfo?, e: OptAdError?) {
        OptAdPlatform.getPlatFormName((if (info != null) info.getPlatformId() else 0)!!)
        if (info != null) {
            info.getMainInfo()
        }
        status.toString()
        if (e != null) {
            NovamobAdUtil.formatError(e)
        }
    }
}
