/*
 * Sets the activity's loading flag from a state value: 1 sets it, any other value clears it, and
 * null leaves it unchanged.
 */
package app.newsdetail

import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class LoadingStateObserver(
    private val activity: NewsDetailActivity
) : (Int?) -> Unit {

    override fun invoke(state: Int?) {
        if (state != null) {
            activity.isLoading = state == 1
        }
    }
}
