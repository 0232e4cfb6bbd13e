/*
 * Fills the favourites empty view with the no-video text and image, plus a button that opens other
 * news.
 */
package favor

import com.telrenia.android.localnews.jp.R
import app.comment2.EmptyStateView

class EmptyStateInitializer(private val fragment: FavorVideoFragment):(EmptyStateView) -> Unit {
    override fun invoke(emptyView: EmptyStateView) {
emptyView.show(
    R.string.App_Video_NoneData,
    R.drawable.no_video,
    OpenOthersNewsAction(fragment)
)
    }

}
