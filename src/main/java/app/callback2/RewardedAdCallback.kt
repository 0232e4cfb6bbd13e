/*
 * Joins two callbacks over one owner field. An activity result dismisses CameraPermissionDialog.
 * An earned reward on a rewarded interstitial is logged and reported back to its
 * RewardedInterstitialWrapper.
 */
package app.callback2

import admob.ads.AdmobUtils
import admob.ads.RewardedInterstitialWrapper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import app.ui.dialog.CameraPermissionDialog
import logging.AdLogger

/**
 * The owner's type is fixed per callback: CameraPermissionDialog or RewardedInterstitialWrapper.
 */
class RewardedAdCallback(private val owner: Any) :
    ActivityResultCallback<ActivityResult>,
    OnUserEarnedRewardListener {
    override fun onActivityResult(result: ActivityResult) {
        val fragment = owner as CameraPermissionDialog
        val activityResult = result as ActivityResult
        // The result code is not checked, so the dialog closes after cancelled results too.
        fragment.dismiss()
    }

    override fun onUserEarnedReward(reward: RewardItem) {
        // The cast fails with ClassCastException if this callback was built around any other
        // owner.
        val wrapper = owner as RewardedInterstitialWrapper
        val builder = StringBuilder()
        builder.append("[Admob] [激励式插页] 获奖，adId：")
        AdLogger.log(builder, wrapper.adId, "third")
        val networkId = AdmobUtils.getNetworkId(wrapper.adSourceId)
        // A negative network id is not passed on. Ids of 0 and above are reported together with
        // the reward amount.
        if (networkId > -1) {
            wrapper.notifyRewarded(reward.amount, networkId)
        } else {
            wrapper.notifyRewarded(reward.amount)
        }
    }
}
