/*
 * Fetches one page of a user's content, saves each item to the repository and posts (next page,
 * items) to newsListLiveData. A thrown exception, a missing body, a nonzero code or missing data
 * each post (-1, empty list), so -1 marks failure for observers.
 */
package app.mycontent.fullnews

import app.network.api.UserServiceProvider

class UserContentListLoader(private val viewModelRef: MyContentPostViewModel, private val userId: Long, private val page: Int) {

    suspend fun load() {
        val params = HashMap<String, Any>().apply {
            // A userId of zero or less leaves user_id out of the request.
            if (userId > 0) {
                this["user_id"] = userId
            }
            this["page_no"] = page.toString()
        }

        val result = UserServiceProvider.request { getUserContentList(params) }
        val pageRsp = result.value
        if (result.exception != null || pageRsp == null) {
            viewModelRef.newsListLiveData.postValue(Pair(-1, listOf()))
        } else {
            if (pageRsp.code != 0 || pageRsp.data == null) {
                viewModelRef.newsListLiveData.postValue(Pair(-1, listOf()))
            } else {
                val pageResponse = pageRsp.data
                val list = pageResponse.list
                if (list != null) {
                    list.forEach {
                        // Items without their own id take it from the embedded post or election content
                        if (it.newsId == 0L) {
                            // For example, an item with newsId 0 whose post content has id 42
                            // becomes 42. With neither kind of content it stays 0.
                            val newsId = it.userContent?.newsId ?: it.electionContent?.newsId ?: 0L
                            it.newsId = newsId
                        }
                        viewModelRef.newsRepository.saveNews(it, false, false)
                    }
                }
                viewModelRef.newsListLiveData.postValue(Pair(pageResponse.nextPage, pageResponse.list ?: listOf()))
            }
        }
    }

}
