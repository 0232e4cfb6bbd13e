/*
 * Routes activity results and rewarded-ad rewards through one owner. Kind 1 passes the
 * ActivityResult to a stored function. Every other kind treats the owner as CitySearchActivity and
 * starts city location. An earned reward is logged and reported to the RewardedAdWrapper, along
 * with the network id when that id is not negative.
 */
package app.callback2

import admob.ads.AdmobUtils
import admob.ads.RewardedAdWrapper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.util.Analytics
import city.location.CityLocator
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import androidx.core.content.ContextCompat
import logging.AdLogger

class ShowCallback(private val owner: Any, private val kind: Int) :
    ActivityResultCallback<Any>,
    OnUserEarnedRewardListener {
    override fun onActivityResult(result: Any) {
        if (kind == 1) {
            val block = owner as Function1<Any?, Any?>
            val activityResult = result as ActivityResult
            block.invoke(activityResult)
        } else {
            val activity = owner as CitySearchActivity
            val activityResult = result as ActivityResult
            val permission = "android.permission.ACCESS_COARSE_LOCATION"
            // 0 is PackageManager.PERMISSION_GRANTED; the result object is not inspected.
            if (ContextCompat.checkSelfPermission(activity, permission) == 0) {
                Analytics.logSubEvent(
                    "Location_Permission_Opened",
                    "location", "CityChoose"
                )
                Analytics.reportLocationUpEvent()
            }
            // Unlike LocationActivity's handler, this starts location whether or not coarse
            // location is granted. The grant only decides whether the analytics events are sent.
            CityLocator.Companion.locate(activity)
        }
    }

    override fun onUserEarnedReward(reward: RewardItem) {
        val wrapper = owner as RewardedAdWrapper
        val builder = StringBuilder()
        builder.append("[Admob] [激励] 获奖，adId：")
        AdLogger.log(builder, wrapper.adId, "third")
        val sourceId = wrapper.adSourceId
        val networkId = AdmobUtils.getNetworkId(sourceId)
        // Same split as the interstitial callback: negative ids are dropped and only the amount is
        // reported.
        if (networkId > -1) {
            wrapper.notifyRewarded(reward.amount, networkId)
        } else {
            wrapper.notifyRewarded(reward.amount)
        }
    }
}
