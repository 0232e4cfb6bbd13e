/*
 * A click callback for the listening dialog that opens the detail of the host's current news with
 * upEventFrom ListeningPage. host.news must be non-null when clicked, or the call throws.
 */
package app.localnews

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.newsdetail.NewsDetailLauncher
import com.telrenia.android.localnews.network.req.LoadParamBean

class ListeningPageClickAction(
    private val activity: FragmentActivity,
    private val host: ListenNewsPlayDialog
) : Function1<View, Unit> {

    override fun invoke(v: View) {
        NewsDetailLauncher.openByUpEvent(
            activity,
            upEventFrom = "ListeningPage",
            news = host.news!!,
            newsInputBean = LoadParamBean("", 0, 0L)
        )
    }
}
