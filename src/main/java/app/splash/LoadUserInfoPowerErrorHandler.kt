/*
 * Takes a flow failure and reads its message, neither rethrowing nor emitting.
 */
package app.splash

import kotlinx.coroutines.flow.FlowCollector

suspend fun LoadUserInfoPowerErrorHandler(collector: FlowCollector<*>, th: Throwable) {
    th.message
}
