/*
 * Runs on the UI thread once the media icon load finishes. It marks the icon as loaded, shows the
 * drawable or a fallback icon, then queues the completion check on the activity's handler.
 */
package com.telrenia.android.localnews.ui.share

import android.graphics.drawable.Drawable
import app.ui.binding.MediaItemBinding
import com.telrenia.android.localnews.jp.R
import kotlin.jvm.internal.Ref.BooleanRef

class PlaceholderImageApplier(
    private val imageLoaded: BooleanRef,
    private val drawable: Drawable?,
    private val binding: MediaItemBinding,
    private val activity: ShareAppActivity,
    private val callback: Runnable
) : Runnable {

    override fun run() {
        // Set before posting, so the queued check sees this part as ready.
        imageLoaded.element = true
        // A null drawable, from a failed load, falls back to menu_icon_bg so the card still
        // renders.
        drawable?.let { binding.thumbnail.setImageDrawable(drawable) } ?: binding.thumbnail.setImageResource(
            R.drawable.menu_icon_bg
        )
        ShareAppActivity.getHandler(activity).post(callback)
    }

}
