/*
 * Menu for a favorited news item that offers share and delete, with a tap on the root dismissing
 * it. The caller sets news before showing it. Both actions log analytics, send a news event for
 * the item and then dismiss. Delete stores the item in the shared companion field removedNews and
 * posts an empty fragment result under one of two request keys, chosen by whether the item is a
 * short video, so a listener on the matching key can read removedNews.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.setFragmentResult
import app.resources.BaseDialogFragment
import app.ui.binding.DialogFavorNewsMenuBinding
import app.util.Analytics
import app.util.openShareActivity
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import androidx.viewbinding.ViewBinding

class FavorNewsMenuDialog : BaseDialogFragment<ViewBinding>() {

    companion object {
        /**
         * Shared across instances and set on delete, so a result listener, which receives only an
         * empty Bundle, can find which item was removed.
         */
        var removedNews: News? = null
    }

    var news: News? = null

    override fun createBinding(): ViewBinding {
        return DialogFavorNewsMenuBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {

    }

    override fun initListeners() {
        (binding as DialogFavorNewsMenuBinding?)?.apply {
            root.setThrottledClickListener {
                dismiss()
            }
            // Empty listener on the content area so taps there are consumed instead of reaching
            // the root, which dismisses.
            rateLayout.setThrottledClickListener {}
            menuShare.setThrottledClickListener {
                Analytics.logEvent2("Me_Collection_Share_Click")
                news?.let {
                    Analytics.logEventWithArgs(
                        "Share_Click",
                        "Loction",
                        "Me_Collection",
                        "NewsID",
                        "${it.newsId}",
                        "KeyWord",
                        it.getReportKeyword()
                    )
                    NewsEvent.onNewsEvent(it, NewsInterActiveEnum.ActionShare)
                }
                // Runs even when news is null, after the event logging that only happens for a
                // non-null item.
                openShareActivity(requireContext(), news)
                dismiss()
            }
            menuDelete.setThrottledClickListener {
                Analytics.logEvent2("Me_Collection_Delete_Click")
                val result = Bundle()
                removedNews = news
                NewsEvent.onNewsEvent(removedNews, NewsInterActiveEnum.ActionNotFavorites)
                news?.let {
                    if (it.isShortVideo()) {
                        setFragmentResult("favor_dialog_request_key", result)
                    } else {
                        setFragmentResult("favor_dialog_request_news_key", result)
                    }
                }
                dismiss()
            }
        }
    }
}
