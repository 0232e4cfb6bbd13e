package app.topic

/** Reloads the topic list when the notification permission changed (the list's notice hint item follows it). */
class NetworkChangeHandler(private val fragment: TopicNewsFragment) : () -> Unit {
    override fun invoke() = fragment.enqueueRefresh()
}
