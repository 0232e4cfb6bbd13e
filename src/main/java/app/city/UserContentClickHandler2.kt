/*
 * Forwards a click on a user content item to its view holder's listener, always tagged as NEWS
 * content.
 */
package app.city

import android.view.View
import com.telrenia.android.localnews.network.rsp.UserContent

class UserContentClickHandler2(
    val owner: UserContentAdapter.UserContentViewHolder,
    val content: UserContent,
) : (View) -> Unit {
    override fun invoke(v: View) {
        owner.onClickLister(v, content, UserContentAdapter.ContentType.NEWS)
    }
}
