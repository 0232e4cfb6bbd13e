package app.mycontent.fullnews

/** Loads the next page of the reaction or post list when the list nears its end. */
internal class PagingCallback(private val fragment: UserReactionAndPostFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadData(false, true)
    }
}
