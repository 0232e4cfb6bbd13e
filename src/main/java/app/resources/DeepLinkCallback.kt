/*
 * Receives a deep-link load result: true marks content not ready and opens the resume gate, while
 * false resets the feed.
 */
package app.resources

import com.telrenia.android.localnews.ui.MainActivity

class DeepLinkCallback(private val activity: MainActivity) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        if (value) {
            activity.newsActionHandler?.contentReady = false
            activity.resumeGate.open()
        } else {
            activity.viewModel.resetFeed()
        }
    }
}
