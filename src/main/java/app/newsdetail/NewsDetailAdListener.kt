/*
 * Ad listener for an ad shown before the read source of the fragment's current news is opened. A
 * shown ad sets pendingAction to 0. A close without completion opens the source right away.
 */
package app.newsdetail

import ads.control.AdListener2
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import kotlin.jvm.internal.Ref
import androidx.viewbinding.ViewBinding

class NewsDetailAdListener(
    private val isCallbackTriggered: Ref.BooleanRef,
    private val fragment: BaseNewsContentFragment<*>
) : AdListener2 {

    override fun onAdShow(platformId: Int, price: Double) {
        this.fragment.pendingAction = 0
    }

    override fun onAdReady() {
    }

    override fun onAdReward(optAdInfo: OptAdInfo?, amount: Int) {
    }

    override fun onAdClick(platformId: Int, price: Double) {
    }

    override fun onAdClosed(completed: Boolean) {
        if (!this.isCallbackTriggered.element) {
            // A close without a completed show opens the source; either way the flag is set so later
            // closes are ignored.
            if (!completed) {
                // The news is read once into a local so the null check and the call see the same
                // value. With no news, nothing opens, but the flag is still set.
                val news = this.fragment.news
                if (news != null) {
                    this.fragment.openReadSource(news, false)
                }
            }
            this.isCallbackTriggered.element = true
        }
    }
}
