/*
 * Handles a rewarded ad shown from the block-ads dialog. onAdReward writes to the shared
 * rewardState and onAdClosed reads it. An incomplete close shows a fail message. A close without
 * reward offers a retain dialog. A rewarded close stores the benefit time and posts a
 * RewardBlockedAdEvent.
 */
package app.ui.dialog

import androidx.fragment.app.FragmentActivity
import app.bus.AppViewModelHolder
import app.resources.Dismissible
import kotlin.jvm.internal.Ref.BooleanRef
import app.util.AppSettings
import app.util.showLoadingMessage
import ads.control.AdListener2
import com.telrenia.android.localnews.core.eventbus.RewardBlockedAdEvent
import com.telrenia.android.localnews.jp.R
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV

class RewardAdCallback(
    private val activity: FragmentActivity,
    private val rewardState: BooleanRef,
    private val dialog: BlockAdsRewardDialog
) : AdListener2 {

    /**
     * Passed to the retain dialog as a listener whose dismiss does nothing.
     */
    class DismissListener : Dismissible {
        override fun dismiss() {

        }

    }

    override fun onAdClick(platformId: Int, price: Double) {

    }

    override fun onAdClosed(completed: Boolean) {
        if (!completed) {
            showLoadingMessage(activity.getString(R.string.App_Common_Action_Fail))
        } else {
            // The ad closed but no reward came through, so offer the retain dialog, but only
            // while the block dialog still has an activity.
            if (!rewardState.element) {
                // Shadows the constructor's activity, so the retain dialog goes on the block
                // dialog's host and is skipped if that dialog has none.
                val activity = dialog.activity

                if (activity != null) {
                    AdRewardRetainDialogFragment().also { dialog ->
                        dialog.showWithDismissListener(
                            activity.supportFragmentManager,
                            DismissListener()
                        )
                    }
                }

            } else {
                showLoadingMessage(activity.getString(R.string.App_NewsDetail_WatchAdTip))
                // One timestamp goes to both AppSettings and the MMKV key, so the two stores keep
                // the same benefit time.
                val currTimeInMs = System.currentTimeMillis()
                AppSettings.setRewardBlockAdsBenefitTime(currTimeInMs)

                // An MMKV failure is caught, so the event below is still posted.
                try {
                    MMKV.defaultMMKV()
                        .encode(
                            "mmkv_key_reward_block_ads_benefit_time",
                            currTimeInMs
                        )
                } catch (e: Exception) {
                    e.toString()
                }
                // With no event view model, the post is skipped.
                AppViewModelHolder.getEventViewModel()
                    ?.post(isUIJob = false, eventName = RewardBlockedAdEvent::class.java.name, value = RewardBlockedAdEvent())
            }
        }
        // Runs after every branch, including the incomplete close.
        dialog.dismissSafely()
    }

    override fun onAdReady() {

    }

    override fun onAdReward(optAdInfo: OptAdInfo?, amount: Int) {
        // onAdClosed reads this flag, so a zero or negative amount counts as no reward.
        rewardState.element = amount > 0
    }

    override fun onAdShow(platformId: Int, price: Double) {

    }
}
