/*
 * Redraws the first hot-search-term row with a "like_share" payload; a null adapter, null list or
 * missing row does nothing.
 */
package app.localnews

import com.telrenia.android.localnews.model.NewsModel

class ForyouLikeShareUpdate(private val fragment: RefreshableHost) {
    fun update() {
        val position = fragment.adapter?.currentList?.indexOfFirst { it is NewsModel.HotSearchTermItem } ?: -1
        if (position != -1) {
            fragment.adapter?.notifyItemChanged(position, "like_share")
        }
    }
}
