/*
 * Runs a media search in the view model for each recommendation the user submits.
 */
package app.search

import app.comment2.RecommendMediaCallback

class RecommendMediaListener(private val fragment: SearchMediasFragment) :
    RecommendMediaCallback {
    override fun onSubmit(recommendMedia: String) {
        fragment.viewModel.searchMedias(recommendMedia)
    }

}
