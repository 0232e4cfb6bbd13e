/*
 * Backs a RecyclerView list of cities, where every row is either a followed-city row or an add
 * row, chosen by showHistory, which is fixed for the adapter. setCities replaces the data and
 * addCity grows the shown list. Binding hands each row's item to remove, follow or click actions
 * that hold a reference back to this adapter.
 */
package app.city

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TitleSourceBinding
import app.ui.binding.TwoTextBinding2
import app.util.Analytics
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import java.util.Objects

class CityListAdapter(
    val context: Context,
    val showHistory: Boolean,
    val onItemClick: ((FollowCityListItem, Boolean) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Copy of the last list given to setCities, which addCity never changes: after
     * setCities([A,B]) and addCity(C, true) this stays [A,B] while auxList is [A,B,C].
     */
    val auxList2 = mutableListOf<FollowCityListItem>()
    /**
     * Set to true by addCity only when a city is actually inserted; nothing here resets it.
     */
    var changed = false

    /**
     * The list that is shown: the item count and every bind read from it.
     */
    val auxList = mutableListOf<FollowCityListItem>()

    /**
     * Returns a new list built from the shown list, leaving out recommended entries.
     */
    fun nonRecommendCities(): List<FollowCityListItem> =
        auxList.filterNot { it.isRecommend }.toList()

    inner class FollowedCityViewHolder(val binding: TwoTextBinding2) : RecyclerView.ViewHolder(binding.root)
    inner class AddCityViewHolder(val binding: TitleSourceBinding) : RecyclerView.ViewHolder(binding.root)

    fun setCities(list: List<FollowCityListItem>) {
        auxList2.clear()
        auxList2.addAll(list)

        auxList.clear()
        auxList.addAll(list)

        notifyDataSetChanged()
    }

    fun addCity(city: FollowCityListItem, add: Boolean) {
        // Membership uses the item's equals, so a city that is already shown is ignored and
        // changed keeps its value.
        if (city in auxList) {
            Objects.toString(city)
            return
        }
        // With add true the city is appended and the list refreshed. With add false it goes to
        // index 0 with no notify call, so [A,B] becomes [C,A,B] without the view being told.
        auxList.add(if (add) auxList.size else 0, city)
        changed = true
        if (add) notifyDataSetChanged()
    }

    override fun getItemCount() = auxList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is not consulted: showHistory alone picks the layout for every row.
        return if (showHistory) {
            val binding = TitleSourceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AddCityViewHolder(binding)
        } else {
            val binding = TwoTextBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            FollowedCityViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FollowedCityViewHolder) {
            val binding = holder.binding
            val followCity = auxList[position]

            binding.subtitleText.text = followCity.getFullDisplayName()

            binding.actionRemove.setThrottledClickListener(FollowCityRemoveAction(this, followCity))
            binding.root.setThrottledClickListener {
                Analytics.logEvent2("ManageCities_FollowedClick")
                // A click on a followed row always passes false as the second argument.
                onItemClick?.invoke(followCity, false)
            }

        } else if (holder is AddCityViewHolder) {
            val binding = holder.binding
            val followCity = auxList[position]

            binding.subtitleText.text = followCity.getFullDisplayName()

            if (followCity.isRecommend)
                binding.closeIcon.setImageResource(R.drawable.icon_location)
            else
                binding.closeIcon.setImageResource(R.drawable.history)

            binding.actionAdd.setThrottledClickListener(UnfollowCityAction(this, followCity))
        }
    }
}
