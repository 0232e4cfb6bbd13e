package app.localnews

import app.util.isImageClickThrottled
import home.NewsViewModel as FollowNewsViewModel
import kotlin.jvm.internal.Lambda

class RetryOnNetworkLambda(private val host: LocalNewsFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Skip when throttled or when a refresh is already running.
        if (!isImageClickThrottled() && !host.getRefreshFlag().get()) {
            host.getLocationState().requestLocation(1)
        }
    }
}

// The page's names as this load-more reads them: its running-refresh flag, its view model, and
// the view model's page load (1: the next page, as the refresh queue loads page 0).
private fun LocalNewsFragment.getRefreshFlag() = refreshFlag
private fun LocalNewsFragment.getLocationState() = locationState
private fun FollowNewsViewModel.requestLocation(requestKey: Int) = loadMoreNews(requestKey)
