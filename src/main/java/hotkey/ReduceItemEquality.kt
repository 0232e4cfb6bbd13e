/*
 * Equality test for removing followed cities: two items match only when == holds.
 */
package hotkey

import com.telrenia.android.localnews.network.rsp.FollowCityListItem

object ReduceItemEquality : (FollowCityListItem, FollowCityListItem) -> Boolean {
    override fun invoke(item1: FollowCityListItem, item2: FollowCityListItem): Boolean {
        return item1 == item2
    }
}
