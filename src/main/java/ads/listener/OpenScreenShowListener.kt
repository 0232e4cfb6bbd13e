package ads.listener

import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.listener.OptAdShowListener
import com.jalvator.ads.optAdApi.renderview.IRenderView
import ref.ValueRef

internal class OpenScreenShowListener(
    private val callback: OpenScreenCallback,
    private val renders: ValueRef<IRenderView?>,
) : OptAdShowListener {

    override fun onAdShowSuccess(optAdInfo: OptAdInfo?) {

        if (optAdInfo != null) {
            val adId = optAdInfo.placementId
            callback.onShown(optAdInfo.platformId)
            ActivityChecker.reportAdInfo(optAdInfo, false)
            ActivityChecker.reportShow(
                optAdInfo.platformId,
                optAdInfo.positionId,
                false,
                "OpenScreen"
            )
        } else {
            callback.onShown(-1)
        }

    }

    override fun onAdShowFailed(optAdInfo: OptAdInfo?, optAdError: OptAdError?) {

        if (optAdInfo != null) {
            val adId = optAdInfo.placementId
        }
        val erMsg = optAdError?.errorMsg
        callback.onShowFailed()
    }

    override fun onAdReward(optAdInfo: OptAdInfo?, errorCode: Int) {}

    override fun onAdClicked(optAdInfo: OptAdInfo?) {

        renders.value?.forceClose()
        if (optAdInfo != null) {
            callback.onClicked()
            ActivityChecker.reportClick(
                optAdInfo.platformId,
                optAdInfo.positionId,
                false,
                "OpenScreen"
            )
        }
    }

    override fun onAdClose(optAdInfo: OptAdInfo?) {
        callback.onClose()
    }

    override fun onAdmobPingBack(optAdInfo: OptAdInfo?) {
        ActivityChecker.reportAdInfo(optAdInfo, true)
    }


}
