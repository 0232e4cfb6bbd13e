/*
 * Requests one page of UGC subjects through UserServiceProvider and posts a Triple of flag, list
 * and page number to the view model's subjectListLiveData.
 */
package app.post

import app.network.api.UserServiceProvider

class SubjectListFetcher(
    private val pageNo: Int,
    private val viewModel: PostViewModel
) {
    suspend fun fetch() {
        val params = hashMapOf("page_no" to pageNo.toString())
        val result = UserServiceProvider.request { getUgcSubjects(params) }
        val data = result.value?.data
        // Reads the page number back from params, so it equals pageNo and falls back to 1 only if
        // the entry is missing.
        val destPageNo = params["page_no"]?.toInt() ?: 1
        val hasData = data != null
        if (hasData) {
            viewModel.subjectListLiveData.postValue(
                Triple(
                    destPageNo != data!!.nextPage,
                    data.list ?: emptyList(),
                    destPageNo
                )
            )
        } else {
            // When no data comes back, the flag is true and the list is empty.
            viewModel.subjectListLiveData.postValue(
                Triple(
                    true,
                    emptyList(),
                    destPageNo
                )
            )
        }
    }
}
