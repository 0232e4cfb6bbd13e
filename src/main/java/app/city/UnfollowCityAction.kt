/*
 * Unfollows a city from the adapter's list: it marks the adapter changed, removes the item from
 * auxList, logs an event chosen by isRecommend, clears that flag, reports the item to onItemClick
 * with true, and redraws the whole list.
 */
package app.city

import android.view.View
import app.util.Analytics
import com.telrenia.android.localnews.network.rsp.FollowCityListItem

class UnfollowCityAction(
    private val adapter: CityListAdapter,
    private val item: FollowCityListItem
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.changed = true
        adapter.auxList.remove(item)
        // The event must be chosen before isRecommend is cleared below, otherwise every click
        // would be logged as a followed-again click.
        if (item.isRecommend)
            Analytics.trackEvent("ManageCities_RecommendedClick")
        else {
            Analytics.trackEvent("ManageCities_FollowedAgainClick")
        }
        item.isRecommend = false
        (adapter.onItemClick)?.invoke(item, true)
        adapter.notifyDataSetChanged()
    }
}
