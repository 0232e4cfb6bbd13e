/*
 * Adapts a click on a view into the holder's onClickLister call, passing the bound UserContent and
 * the CONTENT type.
 */
package app.city

import android.view.View
import com.telrenia.android.localnews.network.rsp.UserContent

class UserContentClickHandler(val host: UserContentAdapter.UserContentViewHolder, val content: UserContent) : Function1<View, Unit>{
    override fun invoke(view: View) {
        host.onClickLister(view, content, UserContentAdapter.ContentType.CONTENT)
    }
}
