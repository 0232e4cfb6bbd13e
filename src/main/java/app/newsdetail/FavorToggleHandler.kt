/*
 * Applies the result of a favorite toggle on the news detail screen: a null status is ignored,
 * otherwise a FavorNewsEvent is posted, the activity's favorite flag is set, and the flag read
 * back through isFavor picks the analytics action and the toast.
 */
package app.newsdetail

import app.bus.AppViewModelHolder
import app.util.showLoadingMessage
import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.core.eventbus.FAVOR_ACTION_FROM_DETAIL
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

/**
 * Toggle-favorites callback. Posts a [FavorNewsEvent], stores the new favorite
 * state, then reports the action and shows the matching message.
 */
internal class FavorToggleHandler(
    private val activity: NewsDetailActivity,
) : (Int?) -> Unit {
    override fun invoke(status: Int?) {
        val s = status ?: return
        AppViewModelHolder.eventViewModel?.post(false, FavorNewsEvent::class.java.name, FavorNewsEvent(FAVOR_ACTION_FROM_DETAIL))
        // Status 1 means favored; 0 or any other non-null value means not favored.
        val favored = s == 1
        activity.setFavor(favored)
        if (NewsDetailActivity.isFavor(activity)) {
            NewsEvent.onNewsEvent(activity.news, NewsInterActiveEnum.ActionFavorites)
            showLoadingMessage(activity.getString(R.string.App_Favor_Success))
        } else {
            NewsEvent.onNewsEvent(activity.news, NewsInterActiveEnum.ActionNotFavorites)
            showLoadingMessage(activity.getString(R.string.App_CancelCollected))
        }
    }
}
