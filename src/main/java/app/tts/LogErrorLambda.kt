/*
 * A Throwable callback that calls toString on the error and returns Unit.
 */
package app.tts

import app.runtime.Lambda

object LogErrorLambda : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        error.toString()
    }
}
