/*
 * Each invocation builds a new HotTagPagingSource that shares one PostViewModel's dedupe state.
 */
package app.post

class HotTagPagingSourceFactory constructor(private val viewModel: PostViewModel) : () -> HotTagPagingSource {
    override fun invoke(): HotTagPagingSource {
        return HotTagPagingSource(viewModel)
    }
}
