/*
 * A function value taking a throwable that only reads its message.
 */
package app.push.hotcomment

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        t.message
    }
}
