/*
 * A suspend task that sends a NewsLinkActivity's news id, jump URL and load outcome to the server
 * through UserServiceProvider.
 */
package com.telrenia.android.localnews.ui.news.detail

import app.network.api.UserServiceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class LoadFinishTask(
    private val error: Boolean,
    private val activity: NewsLinkActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An error value of true maps to 1 and false maps to 0, and the result is sent under the
        // error key.
        val success = if (error) 1 else 0
        HashMap<String, Any>().apply {
            put("id", activity.newsId)
            put("jump_url", activity.browserUrl)
            put("error", success)
            toString()
        }.let { params ->
            val newsFlow = UserServiceProvider.requestFlow {
                reportLocalService(params)
            }.catch { }
            UserServiceProvider.collect(newsFlow) { }
        }
    }
}
