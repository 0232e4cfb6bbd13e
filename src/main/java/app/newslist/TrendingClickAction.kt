/*
 * Click handler for a trending hot-key item. When the item has info, it checks whether its
 * keywords are already a followed tag and passes that flag, the item and the holder to
 * followHotKey on an IO coroutine.
 */
package app.newslist

import android.view.View
import app.util.AppDispatchers
import hotkey.NewsTagRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrendingClickAction(val it: NewsHotKeyHolder.HotKeyHolder) : (View) -> Unit {
    override fun invoke(view: View) {
        it.info?.apply {
            val enable = NewsTagRepository.hasFollowTag(keywords.orEmpty())
            CoroutineScope(Dispatchers.IO + AppDispatchers.errorHandler).launch {
                followHotKey(this@apply, enable, it)
            }
        }
    }
}
