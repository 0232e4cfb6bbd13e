/*
 * On any video search error, it posts an empty list as the video results.
 */
package app.search

class SearchVideoErrorHandler(val viewModel: SearchViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        viewModel.videoResults.postValue(emptyList())
    }
}
