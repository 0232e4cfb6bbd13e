/*
 * Reports the pending news as a favorites interaction, clears it so a later pause commits nothing,
 * cancels any running favor job and reloads.
 */
package favor

import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum

class FavorRemoveAction(private val fragment: FavorVideoFragment) : () -> Unit {
    override fun invoke() {
        NewsEvent.onNewsEvent(fragment.pendingNews, NewsInterActiveEnum.ActionFavorites)
        fragment.pendingNews = null
        fragment.favorJob?.cancel(null)
        fragment.reloadData()
    }
}
