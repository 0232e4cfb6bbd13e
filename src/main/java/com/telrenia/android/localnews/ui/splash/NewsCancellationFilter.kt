/*
 * Cancellation check for the non-video full-news request: true only for CancellationException.
 */
package com.telrenia.android.localnews.ui.splash

import app.network.api2.CancellationPredicate
import java.util.concurrent.CancellationException

class NewsCancellationFilter : CancellationPredicate {
    override fun shouldRetry(e: Throwable): Boolean = e is CancellationException
}
