/*
 * Sizes the web content container to a screen-high block and then marks the web content ready.
 */
package app.newsdetail

import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.FragmentNewsWebContentBinding as FragmentNewsDetailBinding
import app.ui.binding.NewsDetailBinding
import app.util.getScreenSize
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class WebContentLayoutContinuation(
    private val fragment: NewsContentWebFragment,
    private val binding: FragmentNewsDetailBinding
) {
    suspend fun run() {
        // Inside NewsDetailActivity the height comes from its binding's root view and falls back
        // to 0 when the binding or root is null. Other hosts use the y value of the screen size.
        val screenHeight =
            if (fragment.activity is NewsDetailActivity) {
                (fragment.activity as NewsDetailActivity).getViewBinding()
                    ?.root
                    ?.height ?: 0
            } else {
                fragment.requireActivity().getScreenSize().y
            }
        // The container takes the full width and exactly screenHeight. A root that has not been
        // laid out yet reports 0 and leaves the container collapsed.
        binding.webContainer.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                screenHeight
            )
        fragment.setWebContentReady(true)
    }
}
