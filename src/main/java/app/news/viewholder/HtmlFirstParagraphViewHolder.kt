package app.news.viewholder

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.FirstParagraphBinding

/**
 * The item root is binding.paragraphView, whose root view retryAction reloads (its ad).
 */
class HtmlFirstParagraphViewHolder(
    val context: FragmentActivity,
    val binding: FirstParagraphBinding,
    private val onClickLister: (android.view.View, Any, NewsFeedTrackEvent) -> Unit,
) :
    RecyclerView.ViewHolder(binding.paragraphView) {
    private val retryAction: () -> Unit = {
        binding.rootView.loadAd()
    }
}
