/*
 * On any non-null signal, flips the current news item's followed flag (0 becomes 1, any other
 * value becomes 0) and refreshes the adapter's follow display; null is ignored.
 */
package app.newsdetail

import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import kotlin.jvm.internal.Lambda

class FollowToggleAction(private val viewModel: NewsDetailBaseFragment<*>) : Lambda<Unit>(1), Function1<Boolean?, Unit> {
    override fun invoke(b: Boolean?) {
        if (b == null) return
        viewModel.news?.apply {
            followed = if (followed == 0) {
                1
            } else {
                0
            }
            viewModel.paragraphAdapter?.updateFollow(this)
        }
    }
}
