/*
 * Stores the given result, then calls scrollToNewsId with id zero and returns its value.
 */
package app.home.push

class ScrollToNewsIdContinuation
(private val outerFragment: PushNewsFragment) {
    private var result: Any? = null

    suspend fun invokeSuspend(result: Any?): Any?{
        this.result = result
        return outerFragment.scrollToNewsId(0.toLong())
    }
}
