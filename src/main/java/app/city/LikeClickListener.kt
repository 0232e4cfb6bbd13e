/*
 * Toggles a news item's like state on click. Both branches change isLiked and likeCount on the
 * model in place, redraw the count label and swap the icons. They then pass the item to
 * LikeShareView for a state update and a view record.
 */
package app.city

import android.view.View
import app.ui.binding.NewsActionBarBinding
import app.util.Analytics
import app.util.CountFormatter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.LikeShareView

class LikeClickListener(
    private val news: News,
    private val binding: NewsActionBarBinding,
) : (View) -> Unit {
    override fun invoke(v: View) {
        // Only 0 counts as not liked; any other value takes the unlike path.
        if (news.isLiked == 0) {
            Analytics.logEventWithArgs(
                "Like_Click",
                "Loction",
                "Video",
                "ObjType",
                news.objType.toString()
            )
            news.isLiked = 1
            news.likeCount += 1
            binding.textLike.text = CountFormatter.formatCount(news.showLikeCount)
            binding.ivLike.setVisibility(View.GONE)
            binding.lottieLike.setVisibility(View.VISIBLE)
            // Rewinding to frame 0 makes every like replay the animation from its start.
            binding.lottieLike.setProgress(0F)
            binding.lottieLike.playAnimation()
            LikeShareView
                .updateNewsState(news, false)
            LikeShareView
                .recordNewsView(news)
        } else {
            news.isLiked = 0
            binding.ivLike.setVisibility(View.VISIBLE)
            // INVISIBLE keeps the animation view's space in the layout while the static icon
            // shows.
            binding.lottieLike.setVisibility(View.INVISIBLE)
            news.likeCount -= 1
            binding.textLike.text = CountFormatter.formatCount(news.showLikeCount)
            LikeShareView
                .updateNewsState(news, false)
            LikeShareView
                .recordNewsView(news)
        }
    }
}

// the like count label takes the Int count
private fun CountFormatter.formatCount(count: Int) = formatCount(count.toLong())
