/*
 * Retry goes through the fragment's enqueueRefresh instead of calling loadNews directly.
 */
package app.topic

class RetryAction(private val fragment: TopicFragment) : Function0<Unit> {
    override fun invoke(): Unit =
        fragment.enqueueRefresh()
}
