/*
 * Error handler that takes a Throwable and only converts it to a string.
 */
package app.splash

object ErrorLogger: (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            throwable.toString()
        }
    }
