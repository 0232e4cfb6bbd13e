/*
 * Suspends while the view model's repository clears continue-read state for the given parameter.
 */
package app.newsdetail

import com.telrenia.android.localnews.model.ContinueNewsParameter

suspend fun NewsDetailViewModel.clearContinueRead(parameter: ContinueNewsParameter) {
    newsRepository.clearContinueRead(parameter)
}
