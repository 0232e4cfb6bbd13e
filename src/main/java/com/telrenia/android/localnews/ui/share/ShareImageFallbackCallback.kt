/*
 * Turns a drawable-receiving callback into deferred work: each call wraps the drawable, the shared
 * loaded flag, the binding and the URI-creation runnable in a ShareImageFallbackRunnable and posts
 * it to the activity's handler.
 */
package com.telrenia.android.localnews.ui.share

import android.graphics.drawable.Drawable
import app.ui.binding.ShareImageBinding
import kotlin.jvm.internal.Ref

class ShareImageFallbackCallback(private val activity: ShareAppActivity,
                                 private val imageLoaded: Ref.BooleanRef,
                                 private val binding: ShareImageBinding,
                                 private val createUriRun: Runnable) : Function1<Drawable, Unit> {

    override fun invoke(drawable: Drawable) {
        ShareAppActivity.getHandler(activity).post(
            ShareImageFallbackRunnable(imageLoaded, drawable, binding, activity, createUriRun)
        )
    }
}
