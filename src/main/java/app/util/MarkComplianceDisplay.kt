/*
 * Sends the chosen user type to the user service and, on a response, refreshes the locally held
 * user. The request is built as a flow and then collected with a retry policy and an error
 * handler. The result block clears a cached user-type key, then passes the returned user to the
 * user center.
 */
package app.util

import app.network.api.UserServiceProvider
import app.network.api.UserCenter
import app.network.api2.CancellationPredicate
import app.network.api2.RetryPolicy
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CancellationException

object MarkComplianceDisplay {
    //合规类型
    suspend fun markAsComplianceDisplay(vip: Boolean, type: Int) {
        // Builds the request without sending it; the single field sent is the type argument, while
        // the vip argument is not used here.
        val request = UserServiceProvider.requestFlow {
            this.updateUserType(
                hashMapOf(
                    "user_type" to type,
                )
            )
        }
        UserServiceProvider.collect(
            request,
            // Cancellation is not treated as a request error
            RetryPolicy(true, object : CancellationPredicate {
                // The predicate returns true only for CancellationException; any other throwable
                // returns false.
                override fun shouldRetry(e: Throwable): Boolean = e is CancellationException
            }),
            onError = { it.message },
        ) {
            // Removing the stored key is wrapped so that a storage failure cannot stop the user
            // update below.
            try {
                MMKV.defaultMMKV().removeValueForKey("key_from_e_user_type")
            } catch (e: Exception) {
                e.toString()
            }
            try {
                it.toString()
                it?.user?.userType?.toInt()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // With a null response nothing is uploaded or updated; otherwise the info check runs
            // before the user is replaced.
            if (it != null) {
                UserCenter.checkAndUploadInfo(it.user)
                UserCenter.updateUser(it.user)
            }
        }
    }
}
