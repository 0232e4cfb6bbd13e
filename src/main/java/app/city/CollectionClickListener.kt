/*
 * Toggles a News item's collection state on tap, telling the owning VideoFeedAdapter, updating the
 * count text and icon, and broadcasting the change through LikeShareView.
 */
package app.city

import android.view.View
import app.ui.binding.ItemCollectionBinding
import app.util.Analytics
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.LikeShareView

internal class CollectionClickListener(
    private val news: News,
    private val owner: VideoFeedAdapter,
    private val binding: ItemCollectionBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Only 0 counts as not collected; any other value takes the uncollect branch.
        // updateCollection runs before the flag flips, so the owner is called while the old state
        // is still set.
        if (news.isCollection == 0) {
            Analytics.logEvent("Video_Collection_Click")
            owner.updateCollection(news, false)
            news.isCollection = 1
            news.collectionCount++
            binding.collectionText.text = news.formatCollection
            binding.ivCollection.visibility = View.GONE
            binding.lottieCollection.visibility = View.VISIBLE
            // Rewinding to 0 makes the animation start from its first frame on every collect.
            binding.lottieCollection.progress = 0f
            binding.lottieCollection.playAnimation()
            LikeShareView.notifyNewsChanged(news, false)
        } else {
            owner.updateCollection(news, true)
            news.isCollection = 0
            binding.ivCollection.visibility = View.VISIBLE
            binding.lottieCollection.visibility = View.INVISIBLE
            news.collectionCount--
            binding.collectionText.text = news.formatCollection
            LikeShareView.notifyNewsChanged(news, false)
        }
    }
}
