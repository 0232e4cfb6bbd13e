/*
 * Replaces the view model's shorts video item with a freshly loaded one.
 */
package app.home.jobs

import home.NewsViewModel

class AsyncVideoFetch(private val viewModel: NewsViewModel) {
    suspend operator fun invoke() {
        viewModel.shortsVideoItem = viewModel.loadShortsVideos()
    }
}
