/*
 * On request failure, ends the loading state and posts a null news value.
 */
package app.home.jobs

class UgcErrorHandler(
    private val viewModel: NoticeViewModel
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        viewModel.loading.postValue(false)
        viewModel.newsLiveData.postValue(null)
    }
}
