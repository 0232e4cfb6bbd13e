/*
 * Passes the holder's media and 1 to its listener; skipped when media is null.
 */
package app.newslist

import android.view.View

class NewsMediaVideoClickAction(val holder: MediaFollowHolder) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.media?.let { holder.onClickListener(view, it, 1) }
    }
}
