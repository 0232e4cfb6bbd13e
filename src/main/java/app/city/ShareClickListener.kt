/*
 * Click handler that calls LikeShareView.show with the clicked view's context, its news item and
 * the label Video.
 */
package app.city

import android.view.View
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.LikeShareView

class ShareClickListener(
    private val news: News,
) : (View) -> Unit {
    override fun invoke(v: View) {
        LikeShareView.show(
            v.context, news, "Video"
        )
    }
}
