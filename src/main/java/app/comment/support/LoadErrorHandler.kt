/*
 * On failure, publishes an empty page for the requested page (1 if none), keeps the previous
 * hasMore and clears loading.
 */
package app.comment.support

class LoadErrorHandler(private val params: HashMap<String, String>,
                       private val viewModel: CommentListViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val pageNo = params["page_no"]?.toInt() ?: 1
        viewModel.resultLiveData.postValue(Triple(viewModel.hasMore, arrayListOf(), pageNo))
        viewModel.loading = false
    }
}
