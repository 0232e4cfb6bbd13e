/*
 * Failure callback taking a Throwable: invoke reads the activity's TAG and the throwable's message
 * and returns Unit.
 */
package app.push

import com.telrenia.android.localnews.ui.push.MorningNightPaperActivity
import kotlin.jvm.internal.Lambda

class ErrorLogLambda(@JvmField val activity: MorningNightPaperActivity, newsId: Long) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        val logTag = activity.TAG
        p1.message
    }
}
