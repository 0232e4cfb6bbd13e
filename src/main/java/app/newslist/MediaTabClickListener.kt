/*
 * Forwards a tab tap to the callback, with the tab this listener was created for and that tab's
 * position.
 */
package app.newslist

import android.view.View
import com.telrenia.android.localnews.model.MediaDetailModel

class MediaTabClickListener(
    private val onClickListener: (View, MediaDetailModel, Int) -> Unit,
    private val tab: MediaDetailModel,
    private val position: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        onClickListener.invoke(view, tab, position)
    }
}
