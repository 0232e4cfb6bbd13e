/*
 * Asks each of the home screen's four child news fragments that currently exists to refresh its
 * content.
 */
package app.home.jobs

internal fun HomeFragment.cleanupNewsFragments() {
    getForyouFragment()?.refreshFeed()
    getLocalNewsFragment()?.refreshNews()
    getTopicFragment()?.enqueueRefresh()
    getHeadlinesFragment()?.requestRefresh()
}
