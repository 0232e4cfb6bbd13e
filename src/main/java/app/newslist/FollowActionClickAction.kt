/*
 * Switches a news tag between followed and not followed when its button is tapped. It logs the
 * click, sends the opposite of the current state in a coroutine on the IO dispatcher, and flips
 * the holder's button straight away.
 */
package app.newslist

import android.view.View
import app.util.Analytics
import app.util.AppDispatchers.errorHandler as AppCoroutineContext
import app.util.showLoadingMessage
import com.telrenia.android.localnews.jp.R
import hotkey.NewsTagRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FollowActionClickAction(
    val holder: HeaderTagViewHolder, val tag: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        Analytics.logEventWithArgs(
            "NewsTag_Click",
            "Type", "News", "From", holder.event
        )
        val list = ArrayList<String>()
        list.add(tag)
        // Read once before the launch, so the request and the button update use the same toggled
        // value.
        val isFollow = NewsTagRepository.hasFollowTag(tag)
        CoroutineScope(Dispatchers.IO + AppCoroutineContext).launch {
            val result = NewsTagRepository.followTag(list, !isFollow)
            if (result) {
                withContext(Dispatchers.Main) {
                    // Only a new follow shows a confirmation message; an unfollow completes
                    // without one.
                    if (!isFollow) {
                        showLoadingMessage(holder.binding.root.context.getString(R.string.App_Me_Followed_Media))
                    }
                }
            }
        }
        // Runs right after the launch, before the request returns, whatever its result is.
        holder.updateFollowState(!isFollow)
    }
}
