/*
 * Accepts a loaded drawable and hands it, with the binding, news item, shared loaded flag and
 * URI-creation runnable, to a ShareImageLoadedRunnable. That runnable is posted rather than run on
 * the calling thread.
 */
package com.telrenia.android.localnews.ui.share

import android.graphics.drawable.Drawable
import app.ui.binding.ShareImageBinding
import kotlin.jvm.internal.Ref

class ShareImageLoadedCallback(
    private val activity: ShareAppActivity,
    private val binding: ShareImageBinding,
    private val news: com.telrenia.android.localnews.model.News,
    private val imageLoaded: Ref.BooleanRef,
    private val createUriRun: Runnable) : Function1<Drawable, Unit> {

    override fun invoke(drawable: Drawable) {
        // The loaded image is applied on the activity's handler thread
        ShareAppActivity.getHandler(activity).post(
            ShareImageLoadedRunnable(drawable, binding, news, imageLoaded, activity, createUriRun)
        )
    }
}
