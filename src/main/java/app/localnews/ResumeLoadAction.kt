/*
 * Restarts the news request when the host resumes, unless the image-click throttle is active.
 */
package app.localnews

import app.util.isImageClickThrottled

class ResumeLoadAction(private val newsFragment: RefreshableHost) : () -> Unit {
    override fun invoke() {
        if (!isImageClickThrottled()) {
            // The adapter is unlocked before the request is made.
            newsFragment.adapter?.foryouLocked = false
            newsFragment.viewModel.requestNews(1)
        }
    }
}
