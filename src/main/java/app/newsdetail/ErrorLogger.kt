/*
 * Singleton handler that prints a throwable's stack trace, used as an error callback.
 */
package app.newsdetail

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
