package app.ui.action

import app.ui.binding.SearchResultsBinding
import app.ui.binding.TabPagerBinding5
import app.callbacks2.Logger
import com.telrenia.android.localnews.ui.post.PostActivity
import ad.loader.AdLoader2
import app.home.jobs.HomeFragment
import app.home.jobs.TopNewsSelector
import me.ProgressTracker
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PostActionRunnable(
    val target: Any,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> (this.target as ActivityImageViewerBinding).hideControls()
            1 -> (this.target as ProgressTracker)._setLoading(false)
            2 -> {
                val homeFragment = this.target as HomeFragment
                (homeFragment.binding as TabPagerBinding5?)?.let {
                    // This runs only while binding is non-null, and the job lives in the
                    // fragment's lifecycleScope.
                    homeFragment.lifecycleScope.launch(block = TopNewsSelector(homeFragment, it, null))
                }
            }
            3 -> {
                val postActivity = this.target as PostActivity
                // A delayed run can arrive after the activity is finishing or destroyed, and view
                // work is then skipped.
                if (postActivity.isDestroyed || postActivity.isFinishing) {
                    return
                }
                val searchResultsBinding = postActivity.binding as SearchResultsBinding
                postActivity.focusInput(searchResultsBinding.etContent)
                postActivity.refreshState()
            }
            else -> {
                val adLoader2 = this.target as AdLoader2
                // The checking flag is cleared and loading is marked complete whether or not any
                // load finished, and only then is the log written.
                adLoader2.checking.set(false)
                adLoader2.loadComplete.set(true)
                Logger.log(
                    StringBuilder().append("["),
                    adLoader2.placementId,
                    "] 50s\u540e\u76f4\u63a5\u7ed3\u675f\u7011\u5e03\u6d41",
                    "algorithm"
                )
            }
        }
    }
}
