/*
 * Runnable that switches the notice fragment's pager to its first page without animation, then
 * starts loading push news for the given time.
 */
package app.home.jobs

import androidx.lifecycle.lifecycleScope
import app.home.push.ArticleFragment
import com.telrenia.android.localnews.ui.home.NoticeFragment
import app.ui.binding.FragmentNoticeBinding as TabPagerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoticeLoadRunnable(val homeFragment: NoticeFragment, val time: Long) : Runnable {

    override fun run() {
        val binding = homeFragment.binding as TabPagerBinding?
        if (binding != null) {
            try {
                binding.pager.setCurrentItem(0, false)
                val fragment: ArticleFragment = homeFragment.getArticleFragment()
                // Loading runs on Dispatchers.IO in the article fragment's lifecycle scope.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.loadPushNews(time)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
