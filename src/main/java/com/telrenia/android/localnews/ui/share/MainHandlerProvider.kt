/*
 * Function object returning a new Handler bound to the main looper per call.
 */
package com.telrenia.android.localnews.ui.share

import android.os.Handler
import android.os.Looper

object MainHandlerProvider : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
