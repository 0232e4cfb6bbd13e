/*
 * Waits for the first layout pass of a view, then detaches itself and posts a ShareBindRunnable
 * that fills the activity's blackViewBing binding and renders the share image.
 */
package share

import android.view.View
import android.view.View.OnLayoutChangeListener
import android.net.Uri
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity

internal class ShareLayoutListener(
    val activity: ShareAppActivity,
    val news: News,
    val callback: (Uri) -> Unit,
    val size: Pair<Int, Int>
) : OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Removed first so later layout changes on the same view do not start another render.
        view.removeOnLayoutChangeListener(this)
        view.post(
            ShareBindRunnable(
                activity.blackViewBing, news, activity, view, callback, size
            )
        )
    }
}
