/*
 * Asks each child feed fragment of the home fragment to refresh, skipping any whose getter returns
 * null.
 */
package app.home.jobs

class NewsRefreshCoroutine(private val newsFragment: HomeFragment) {
    fun run() {
        newsFragment.getForyouFragment()?.refreshFeed()
        newsFragment.getLocalNewsFragment()?.refreshNews()
        newsFragment.getTopicFragment()?.enqueueRefresh()
        newsFragment.getHeadlinesFragment()?.requestRefresh()
    }
}
