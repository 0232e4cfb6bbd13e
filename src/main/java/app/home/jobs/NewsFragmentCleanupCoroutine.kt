package app.home.jobs

/**
 * Each child is optional; a null one is skipped and the rest still refresh.
 */
internal fun NewsFragment.cleanupNewsFragments() {
    foryouFragment?.refreshFeed()
    localNewsFragment?.refreshNews()
    topicFragment?.enqueueRefresh()
    headlinesFragment?.requestRefresh()
}
