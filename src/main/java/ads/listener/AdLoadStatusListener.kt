/*
 * Receives load-progress callbacks from the OptAd SDK: the end of a placement load, the end of
 * each instance load, the first loaded ad, and a refused concurrent load on a placement that is
 * already loading. The handlers read values only through safe calls, so null status, info or error
 * arguments are tolerated.
 */
package ads.listener

import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptStatus
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener

internal class AdLoadStatusListener : OptAdLoadExListener {

    override fun onAdLoadEnd(status: OptStatus?, optAdInfo: OptAdInfo?, optAdError: OptAdError?) {
        val statusName = status?.name
        val mainInfo = optAdInfo?.mainInfo
        val errorCode = optAdError?.errorCode
        val errorMsg = optAdError?.errorMsg
        val thirdErrorCode = optAdError?.thirdErrorCode
    }

    override fun onInstanceLoadEnd(
        status: OptStatus?,
        optAdInfo: OptAdInfo?,
        optAdError: OptAdError?
    ) {

    }

    override fun onAdLoadFirst(optAdInfo: OptAdInfo?) {
        val mainInfo = optAdInfo?.mainInfo

    }

    override fun cannotConcurrencyLoadByPlacementIsLoading() {


    }
}
