/*
 * Handles a tap on an area keyword tag: it forwards the tap to the holder's callback, logs it with
 * the holder's event source, then toggles the word's follow flag and redraws the holder's follow
 * state.
 */
package app.newslist

import android.view.View
import app.news.list.NewsFeedTrackEvent
import app.util.Analytics
import app.util.showLoadingMessage
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.AreaKeyWord

class AreaClickAction(
    private val holder: TagViewHolder, private val word: AreaKeyWord
) : (View) -> Unit {
    override fun invoke(view: View) {
        // This runs before the toggle below, so the callback sees the old follow value.
        holder.onClickLister.invoke(view, word, NewsFeedTrackEvent.DETAIL_CLICK_TAG_OTHERS)

        Analytics.logEventWithArgs(
            "NewsTag_Click", "Type", "Location", "From", holder.event
        )
        word.follow = !word.follow
        if (word.follow) {
            showLoadingMessage(
                holder.binding.root.context.getString(R.string.App_Followed, word.getShowName())
            )
        }
        holder.setFollowed(word.follow)
    }
}
