/*
 * Ad listener for a recommended-news tap on the weather page. When the ad first closes, it opens
 * the detail page of the tapped news. The page is given "Weather" as the entry point and "foryou"
 * as the recommend type, which the private overload passes on as alg. The shared flag stops repeat
 * closes from opening the page again.
 */
package app.weather.detail

import app.ads.AdShowListener
import app.newsdetail.NewsDetailLauncher
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import kotlin.jvm.internal.Ref

internal class RecommendedNewsAdListener(
    private val handled: Ref.BooleanRef,
    private val activity: WeatherDetailActivity,
    private val news: News
) : AdShowListener {
    override fun onAdClose(completed: Boolean) {
        // The flag starts false per click, so the first close opens the page.
        if (handled.element) return
        // Both ids of the news are passed. The from and searchKey arguments are null for this
        // entry point.
        NewsDetailLauncher.startDetail(
            activity,
            news.id,
            news.newsId,
            null,
            null,
            enterFrom = "Weather",
            recommendType = "foryou"
        )
        // The flag is set only after startDetail returns, so if startDetail throws, the flag stays
        // false and a later close tries again.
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

// the recommended news opened from the weather page: enterFrom is where it was opened, recommendType the feed tag
private fun NewsDetailLauncher.startDetail(
    activity: androidx.fragment.app.FragmentActivity, autoId: Long, newsId: Long, from: Int?, searchKey: String?,
    enterFrom: String, recommendType: String,
) = startDetail(activity, autoId, newsId, from, searchKey, enterFrom, alg = recommendType)
