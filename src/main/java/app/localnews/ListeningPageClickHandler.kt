/*
 * Opens the detail screen for the listening dialog's news whenever the bound view is clicked, with
 * the source "ListeningPage".
 */
package app.localnews

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.newsdetail.NewsDetailLauncher
import com.telrenia.android.localnews.network.req.LoadParamBean

internal class ListeningPageClickHandler(
    activityRef: FragmentActivity,
    private val dialogFragment: ListenNewsPlayDialog,
) : Function1<View, Unit> {
    private val activityRef: FragmentActivity = activityRef

    override fun invoke(view: View) {
        val loadParamBean = LoadParamBean("", 0, 0L)
        // Throws when the dialog holds no news at click time.
        val news = dialogFragment.news!!
        NewsDetailLauncher.openByUpEvent(activityRef, "ListeningPage", news, loadParamBean)
    }
}
