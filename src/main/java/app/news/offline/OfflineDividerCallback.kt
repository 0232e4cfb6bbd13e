package app.news.offline

import app.decoration.DividerDecoration
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity

internal class OfflineDividerCallback(private val activity: OfflineNewsActivity) : DividerDecoration.DividerCheck {
    // Draws the divider unless the item at this position says otherwise
    override fun invoke(position: Int): Boolean {
        // A missing adapter, list or item returns true.
        return activity.adapter?.currentList?.get(position)?.checkDrawDivider() ?: true
    }
}
