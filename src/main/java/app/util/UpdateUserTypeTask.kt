package app.util

import app.network.api.UserCenter
import app.network.api.UserServiceProvider
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body UserTypeUpdater launches: tells the server the user's new type. With
 * notifyChange the user the server answers with replaces the saved one.
 */
class UpdateUserTypeTask(
    private val notifyChange: Boolean,
    private val userType: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private val body: suspend CoroutineScope.() -> Unit = {
        val params = hashMapOf("user_type" to userType)
        val flow = UserServiceProvider.requestFlow { updateUserType(params) }
        UserServiceProvider.collect(flow) { rsp ->
            if (notifyChange && rsp != null) UserCenter.updateUser(rsp.user)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (body as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(scope, continuation)
}
