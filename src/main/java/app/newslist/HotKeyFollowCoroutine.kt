package app.newslist

import hotkey.NewsTagRepository
import app.util.showLoadingMessage
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Toggles the follow state of the keyword and confirms a new follow on the main thread
suspend fun followHotKey(
    info: DailyTrendingNewsInfo,
    follow: Boolean,
    holder: NewsHotKeyHolder.HotKeyHolder
) {
    // follow is the current state, so the opposite is requested. A false result shows nothing.
    if (NewsTagRepository.followTag(listOf(info.keywords ?: ""), !follow)) {
        // The message is shown on the main thread whichever dispatcher runs this.
        withContext(Dispatchers.Main) {
            // Only a new follow is confirmed; unfollowing stays silent.
            if (!follow) {
                showLoadingMessage(
                    holder.binding.root.context.getString(R.string.App_Me_Followed_Media)
                )
            }
        }
    }
}
