/*
 * Ad listener for an ad shown before a news item is opened. When the ad shows, it sets the
 * fragment's pendingAction. On the first close, it opens the news itself if the ad did not
 * complete. The caller passes in the shared BooleanRef, so repeated close events act only once.
 */
package app.newsdetail

import ads.control.AdListener2
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import kotlin.jvm.internal.Ref
import androidx.viewbinding.ViewBinding

class NewsAdEndListener(
    private val isCallbackTriggered: Ref.BooleanRef,
    private val type: Int,
    private val fragment: BaseNewsContentFragment<*>,
    private val news: Any?
) : AdListener2 {

    /**
     * Type 55 maps to pendingAction 3, and any other type maps to 1.
     */
    override fun onAdShow(platformId: Int, price: Double) {
        this.fragment.pendingAction =
            if (this.type == 55) {
                3
            } else {
                1
            }
    }

    override fun onAdReady() {
    }

    override fun onAdReward(optAdInfo: OptAdInfo?, amount: Int) {
    }

    override fun onAdClick(platformId: Int, price: Double) {
    }

    override fun onAdClosed(completed: Boolean) {
        // Only the first close acts; the shared flag is set whether or not the ad was shown.
        if (!this.isCallbackTriggered.element) {
            // A close without completion opens the news directly. Type 55 goes through
            // openPridaNex. Other types go through openNewsDetail with the fragment's source,
            // search key, load parameters and category, and use id 0 when the fragment has no
            // news.
            if (!completed) {
                if (this.type == 55) {
                    NewsDetailLauncher.openPridaNex(
                        this.fragment.requireActivity(),
                        this.news as News
                    )
                } else {
                    NewsDetailLauncher.openNewsDetail(
                        this.fragment.requireActivity(),
                        this.news as News,
                        this.fragment.newsFrom,
                        this.fragment.searchKey,
                        this.fragment.loadParam,
                        this.fragment.news?.newsId ?: 0L,
                        this.fragment.categoryId
                    )
                }
            }
            this.isCallbackTriggered.element = true
        }
    }
}
