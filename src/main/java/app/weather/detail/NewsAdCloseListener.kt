/*
 * Ad listener that, on the first ad close, opens the news held by the activity's ad helper. It
 * does this only while the helper's own activity is not finishing. The shared flag is set after
 * the first close whether or not news was opened, so later closes do nothing.
 */
package app.weather.detail

import app.ads.AdShowListener
import app.newsdetail.NewsDetailLauncher
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import kotlin.jvm.internal.Ref

internal class NewsAdCloseListener(
    private val handled: Ref.BooleanRef,
    private val activity: WeatherDetailActivity
) : AdShowListener {
    override fun onAdClose(completed: Boolean) {
        // The flag is shared with the code that showed the ad, so only one close per showing acts.
        if (handled.element) return
        val helper = activity.adHelper
        if (helper != null && !helper.activity.isFinishing) {
            try {
                val news = helper.news
                if (news != null) {
                    // The news opens from the helper's activity, not from the weather activity
                    // held by this listener.
                    NewsDetailLauncher.openNews(helper.activity, news)
                }
            } catch (e: Exception) {
                // A failure while opening is only logged, and the flag below is still set.
                e.printStackTrace()
            }
        }
        handled.element = true
    }

    override fun onAdShow() {
    }

    override fun onAdPaid(platformId: Int, price: Double) {
    }

    override fun onAdReward(info: OptAdInfo?, amount: Int) {
    }

    override fun onAdError(errorCode: Int, errorMsg: Double) {
    }
}

// the popup's host activity (BasePopup.getActivity())
private val app.popup.RecommendNewsPop.activity get() = getActivity()
