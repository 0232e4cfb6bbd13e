/*
 * Reports a tap as a CONTENT click on the given UserContent to the holder's onClickListener.
 */
package app.city

import android.view.View
import com.telrenia.android.localnews.network.rsp.UserContent

class UserContentClickListener(
    val listener: UserContentAdapter2.UserContentViewHolder, val content: UserContent
) : (View) -> Unit {
    override fun invoke(view: View) {
        listener.onClickListener(view, content, UserContentAdapter2.ClickTarget.CONTENT)
    }
}
