/*
 * Removes one followed city from the owning CityListAdapter's auxList, marks the adapter changed,
 * reports it, and redraws the whole list.
 */
package app.city

import android.view.View
import app.util.Analytics
import com.telrenia.android.localnews.network.rsp.FollowCityListItem

class FollowCityRemoveAction(
    private val owner: CityListAdapter,
    private val item: FollowCityListItem
) : (View) -> Unit {
    override fun invoke(it: View) {
        owner.changed = true
        Analytics.logEvent2("ManageCities_FollowedRemove")
        owner.auxList.remove(item)
        // The true argument goes to onItemClick together with the removed item.
        owner.onItemClick?.invoke(item, true)
        owner.notifyDataSetChanged()
    }
}
