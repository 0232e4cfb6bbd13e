package app.util

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body UserTypeUpdater launches: MarkComplianceDisplay tells the server the user's
 * new type, clears the pending type Analytics.saveUserType kept and saves the user it answers with.
 */
class UpdateUserTypeTask(
    private val notifyChange: Boolean,
    private val userType: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private val body: suspend CoroutineScope.() -> Unit = {
        MarkComplianceDisplay.markAsComplianceDisplay(notifyChange, userType)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (body as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(scope, continuation)
}
