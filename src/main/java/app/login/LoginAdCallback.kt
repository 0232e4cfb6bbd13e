/*
 * Ad listener for the login screen. Showing and closing an ad both record the current time in
 * epoch seconds under key_ad_open_ad_show_last_time and set the activity's pendingMainNavigation,
 * which makes showSupplementCommonInsert skip its own navigation. Reward, click and ready events
 * do nothing.
 */
package app.login

import android.text.format.DateFormat
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV
import ads.control.AdListener2

class LoginAdCallback(private val activity: LoginActivity) : AdListener2 {
    override fun onAdReward(optAdInfo: OptAdInfo?, rewardAmount: Int) {
    }

    override fun onAdShow(i: Int, cpm: Double) {
        activity.pendingMainNavigation = true
        val showTime = System.currentTimeMillis() / 1000
        try {
            MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time", showTime)
        } catch (e: Exception) {
            e.toString()
        }

        val format = DateFormat.format(
                "hh:mm:ss",
                showTime * 1000
        ).toString()

        format.toString()
    }

    override fun onAdClosed(isEarlier: Boolean) {
        val showTime = System.currentTimeMillis() / 1000
        // A failed write is swallowed, so pendingMainNavigation is still set below.
        try {
            MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time", showTime)
        } catch (e: Exception) {
            e.toString()
        }

        val format = DateFormat.format(
                "hh:mm:ss",
                showTime * 1000
        ).toString()

        format.toString()

        activity.pendingMainNavigation = true
    }

    override fun onAdClick(i: Int, d: Double) {
        //no-op
    }

    override fun onAdReady() {
        //no-op
    }
}
