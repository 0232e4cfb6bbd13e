package app.search

class RecommendMediaErrorHandler(val viewModel: SearchViewModel) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        viewModel.loading.postValue(false)
    }
}
