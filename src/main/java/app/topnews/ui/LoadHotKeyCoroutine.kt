/*
 * Loads hot keys on the IO dispatcher, then returns to the caller's context to show or hide the
 * hot-key row and bind the keys to the fragment's holder.
 */
package app.topnews.ui

import android.view.View
import app.ui.binding.FragmentTopNewsBinding as TopNewsBinding
import com.telrenia.android.localnews.model.NewsModel
import hotkey.NewsHotKeyRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载热词协程
 */
class LoadHotKeyCoroutine(
    val fragment: TopNewsFragment
) {

    suspend operator fun invoke() {
        val hotKeys = withContext(Dispatchers.IO) {
            NewsHotKeyRepository.loadHotKey(false)
        }
        // The binding is null once the fragment's view is gone, and the loaded keys are then
        // dropped.
        val binding = fragment.binding as TopNewsBinding?
        if (binding != null) {
            if (hotKeys.isNotEmpty()) {
                binding.hotKeyLayout.visibility = View.VISIBLE
                fragment.hotSearchTermHolder.bindHotSearchTerms(NewsModel.HotSearchTermItem(hotKeys))
            } else {
                // An empty result hides the row with GONE, so the row takes no space.
                binding.hotKeyLayout.visibility = View.GONE
            }
        }
    }
}
