/*
 * Passes the holder's media and 0 to its listener; no media, no call.
 */
package app.newslist

import android.view.View

class NewsMediaClickAction(val holder: MediaFollowHolder) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.media?.let { holder.onClickListener(view, it, 0) }
    }
}
