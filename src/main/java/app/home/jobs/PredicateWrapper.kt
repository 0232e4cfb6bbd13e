/*
 * Adapts a Kotlin (FollowCityListItem) -> Boolean function into a java.util.function.Predicate, so
 * it can go to Java APIs that take a Predicate.
 */
package app.home.jobs

import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import java.util.function.Predicate

/**
 * Predicate that delegates to a Kotlin function.
 */
internal class PredicateWrapper(
    private val function: (FollowCityListItem) -> Boolean,
) : Predicate<FollowCityListItem> {
    override fun test(item: FollowCityListItem): Boolean =
        function(item)
}
