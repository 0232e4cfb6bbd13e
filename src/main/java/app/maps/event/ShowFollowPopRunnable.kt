/*
 * Runnable that shows a PopupHelper anchored to the given binding's root for an
 * EventNewsListFragment. The popup's action logs an analytics event and follows the fragment's
 * category through NewsTagRepository on the IO dispatcher, inside the fragment's lifecycleScope.
 * It shows a followed message only when that call returns true.
 */
package app.maps.event

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.binding.NewsListBinding
import androidx.viewbinding.ViewBinding
import app.ui.dialog.PopupHelper
import app.util.Analytics
import app.util.showLoadingView
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import hotkey.NewsTagRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShowFollowPopRunnable(
    private val view: View,
    private val fragment: EventNewsListFragment,
    private val binding: ViewBinding
) : Runnable {
    override fun run() {
        try {
            // requireActivity throws when the fragment is not attached to an activity; the
            // Throwable catch below absorbs this, and no popup is shown.
            val activity = fragment.requireActivity()
            val showPop = PopupHelper(activity) {
                Analytics.trackEvent("CrimeMap_Event_Follow_Click")
                // Runs in the fragment's lifecycleScope, so the follow request is cancelled if the
                // fragment is destroyed before it finishes.
                fragment.lifecycleScope.launch {
                    val success = withContext(Dispatchers.IO) {
                        NewsTagRepository.followTag(listOf(fragment.category), true)
                    }
                    if (success) {
                        withContext(Dispatchers.Main) {
                            showLoadingView(R.string.App_Me_Followed_Media)
                        }
                    }
                }
            }
            showPop.show(binding.root)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
