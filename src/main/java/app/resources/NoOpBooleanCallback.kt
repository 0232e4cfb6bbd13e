/*
 * Singleton Boolean callback that ignores its value.
 */
package app.resources

import kotlin.jvm.functions.Function1

internal object NoOpBooleanCallback : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // No-op callback.
    }
}
