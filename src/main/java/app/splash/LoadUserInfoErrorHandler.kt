/*
 * Reacts to a flow failure by printing the throwable's stack trace, emitting nothing.
 */
package app.splash

import kotlinx.coroutines.flow.FlowCollector

suspend fun LoadUserInfoErrorHandler(collector: FlowCollector<*>, th: Throwable) {
    th.toString()
    th.printStackTrace()
}
