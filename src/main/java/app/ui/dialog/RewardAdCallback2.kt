/*
 * Handles reward-ad events for the reward retain dialog and decides what happens when the ad
 * closes. The state ref is shared with the creator. onAdReward records in it whether any reward
 * was granted, and onAdClosed reads it, so the reward callback must come before close for the
 * reward to count. When the ad closes, there are three outcomes: a failure message, a fresh retain
 * dialog when nothing was granted, or a stored benefit timestamp plus a RewardBlockedAdEvent. In
 * every case the original dialog is dismissed.
 */
package app.ui.dialog

import androidx.fragment.app.FragmentActivity
import app.bus.AppViewModelHolder
import app.resources.Dismissible
import app.util.DateUtils
import app.util.showLoadingMessage
import ads.control.AdListener2
import com.telrenia.android.localnews.core.eventbus.RewardBlockedAdEvent
import com.telrenia.android.localnews.jp.R
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref

class RewardAdCallback2(private val activity: FragmentActivity,
                        private val state: Ref.BooleanRef,
                        private val dialog: AdRewardRetainDialogFragment) : AdListener2 {
    /**
     * Each call overwrites the flag, so the latest reward call decides; an amount of 0 clears it.
     */
    override fun onAdReward(opt: OptAdInfo?, amount: Int) {
        state.element = amount > 0
    }

    override fun onAdClosed(completed: Boolean) {
        if (!completed) {
            activity.getString(R.string.App_Common_Action_Fail).showLoadingMessage()
        } else if (!state.element) {
            // No reward granted: offer the retain dialog again
            val activity = dialog.activity
            // This shadows the constructor's activity; it is the dialog's host, which is null when
            // the dialog is no longer attached, and in that case no new dialog is shown.
            if (activity != null) {
                val adRewardRetainDialogFragment = AdRewardRetainDialogFragment()
                adRewardRetainDialogFragment.showWithDismissListener(
                        activity.supportFragmentManager, object : Dismissible {
                    override fun dismiss() {
                    }
                }
                )
            }
        } else {
            val currentTimeMillis = System.currentTimeMillis()
            DateUtils.formatDateTimeFull(currentTimeMillis)
            try {
                // The current time in milliseconds is saved under this key; a failed write is
                // caught, and the event and tip still follow.
                MMKV.defaultMMKV().encode("mmkv_key_reward_block_ads_benefit_time", currentTimeMillis)
            } catch (e: Exception) {
                e.toString()
            }
            // Posted after the timestamp write, so listeners that handle it can read the new time.
            AppViewModelHolder.getEventViewModel()?.post(false, RewardBlockedAdEvent::class.java.name, RewardBlockedAdEvent())
            activity.getString(R.string.App_NewsDetail_WatchAdTip).showLoadingMessage()
        }
        // Runs after every branch, so the original retain dialog always closes when the ad closes.
        dialog.dismiss()
    }

    override fun onAdClick(platformId: Int, price: Double) {
    }

    override fun onAdShow(platformId: Int, price: Double) {
    }

    override fun onAdReady() {
    }
}

/** The retain dialog's reward-ad listener, under the name the dialog constructs it by. */
typealias NewsDetailPopup = RewardAdCallback2
