/*
 * On any error from the media recommendation request, it clears the loading flag.
 */
package app.search

class RecommendMediaErrorHandler(val viewModel: SearchViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        viewModel.loading.postValue(false)
    }
}
