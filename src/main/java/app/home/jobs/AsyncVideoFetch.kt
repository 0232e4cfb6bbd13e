package app.home.jobs

/**
 * Sets shortsVideoItem, which the local feed inserts after its third news item.
 */
class AsyncVideoFetch(private val viewModel: NewsViewModel) {
    suspend operator fun invoke() {
        viewModel.shortsVideoItem = viewModel.loadShortsVideos()
    }
}
