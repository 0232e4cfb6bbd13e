package jh

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.ItemLocalActivityDetailBinding
import com.google.android.gms.maps.GoogleMap
import com.telrenia.android.localnews.network.rsp.ActivityDetailInfo

/**
 * The local-event detail row of LocalActivityAdapter: the event with its map. temperature is the
 * map's zoom level, stepped between 5 and 15 by the row's zoom buttons.
 */
class TemperatureSlider(
    val binding: ItemLocalActivityDetailBinding,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    var activity: FragmentActivity? = null
    var detailInfo: ActivityDetailInfo? = null
    var googleMap: GoogleMap? = null
    var temperature = 12f

    val map: GoogleMap?
        get() = googleMap

    val views: ItemLocalActivityDetailBinding
        get() = binding
}
