/*
 * Acts as a position-change callback that opens the news screen with the fragment's news ids, the
 * new position and an empty string.
 */
package app.newsdetail

import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment

internal class OnPositionChangedAction(private val fragment: NewsDetailBaseFragment<*>) :
    (Int) -> Unit {
    override fun invoke(position: Int) {
        startNewsActivity(
            fragment,
            fragment.newsAutoId,
            fragment.newsIdFromIntent,
            position,
            ""
        )
    }
}
