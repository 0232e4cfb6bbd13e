package app.home.jobs

class NewsRefreshCoroutine(private val newsFragment: NewsFragment) {
    fun run() {
        // Safe calls skip tabs not yet created; each tab refreshes on its own.
        newsFragment.forYouFragment?.refreshFeed()
        newsFragment.commonFeedFragment?.refreshNews()
        newsFragment.topicFragment?.enqueueRefresh()
        newsFragment.headlinesFragment?.requestRefresh()
    }
}
