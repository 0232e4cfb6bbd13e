package app.search

import app.widget.RecommendMediaCallback

class RecommendMediaListener(private val fragment: SearchMediasFragment) :
    RecommendMediaCallback {
    override fun onRecommendMediaSelected(recommendMedia: String) {
        fragment.viewModel.searchMedias(recommendMedia)
    }

}
