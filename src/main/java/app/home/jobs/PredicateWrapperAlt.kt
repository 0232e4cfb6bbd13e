package app.home.jobs

import com.telrenia.android.localnews.network.rsp.FollowCityListItem

/**
 * Predicate that delegates to a Kotlin function.
 */
internal class PredicateWrapperAlt(
    private val function: (FollowCityListItem) -> Boolean,
) : java.util.function.Predicate<FollowCityListItem> {
    /**
     * Same delegation as PredicateWrapper; the lambda alone decides each result.
     */
    override fun test(item: FollowCityListItem): Boolean =
        function(item)
}
