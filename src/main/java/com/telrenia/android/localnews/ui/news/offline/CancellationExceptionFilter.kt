/*
 * Reports a retry as wanted only when the failure is a java.util.concurrent CancellationException.
 */
package com.telrenia.android.localnews.ui.news.offline

import java.util.concurrent.CancellationException
import app.network.api2.CancellationPredicate

class CancellationExceptionFilter : CancellationPredicate {
    override fun shouldRetry(e: Throwable): Boolean = e is CancellationException
}
