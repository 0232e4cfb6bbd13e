/*
 * Binds a RecyclerView of local-service cards and picks each card's content by the runtime type of
 * its data: weather, consumption category, local service, a "more" entry or an election menu.
 * Every card uses the same CardItemBinding layout and LocalServiceViewHolder. Binding toggles the
 * weather text block and the footer, loads iconFirst for the type, then attaches a throttled click
 * action built from the holder and the data. The owner fills serviceList directly and must notify
 * the adapter itself.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.election.ElectionStyleHelper
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.CardItemBinding
import app.util.AppDispatchers
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.CommonMoreModel
import com.telrenia.android.localnews.model.LocalServiceModel
import com.telrenia.android.localnews.model.election.ElectionMenu
import com.telrenia.android.localnews.network.rsp.ConsumeCategory
import com.telrenia.android.localnews.network.rsp.LocalService
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import app.city.CornerTransform
import app.newslist.ConsumeClickAction
import app.newslist.ElectionClickAction
import app.newslist.LocalServiceClickAction
import app.newslist.LocalServiceViewHolder
import app.newslist.MoreClickAction
import app.newslist.WeatherClickAction
import app.newslist.WeatherIconLoader

/**
 * onClickListener is not used while binding; it is only handed to each new LocalServiceViewHolder.
 */
class LocalServiceAdapter(
    private val onClickListener: (View, Any, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and mutable, and nothing here notifies on change, so callers must notify the adapter
     * after editing it or the shown rows drift from the list.
     */
    val serviceList = ArrayList<LocalServiceModel>()

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast holds because onCreateViewHolder returns only LocalServiceViewHolder, whatever
        // the viewType.
        val dataHolder = holder as LocalServiceViewHolder
        val item = serviceList[position]
        val data = item.data
        // When data matches none of the types, nothing is reset, so a recycled card keeps the
        // visibility, icon and click action of its earlier binding.
        when {
            data is WeatherInfo -> {
                dataHolder.binding.run {
                    // Each branch sets both containers' visibility because a recycled holder still
                    // carries the state of its previous item.
                    weatherView.visibility = View.VISIBLE
                    moreView.visibility = View.GONE
                    // The icon loads in a coroutine on the shared app scope, so iconFirst may be
                    // filled after this bind has returned.
                    AppDispatchers.scope.launch {
                        WeatherIconLoader(data, iconFirst)()
                    }
                    titleText.text = data.currentDate
                    // The two temperature strings are joined with no separator added here.
                    subtitleText.text = data.maxTempStr + data.minTempStr
                    // iconSecond shows the resource id carried by the weather data, while
                    // iconFirst gets the loaded icon.
                    iconSecond.setImageResource(data.resId)
                    root.setThrottledClickListener(WeatherClickAction(dataHolder, data))
                }
            }
            data is ConsumeCategory -> {
                dataHolder.binding.run {
                    weatherView.visibility = View.GONE
                    moreView.visibility = View.GONE
                    // Falls back to an empty url so the placeholder is shown
                    val icon = try {
                        // The icon url is read from the default MMKV store at every bind, not
                        // taken from the ConsumeCategory itself.
                        MMKV.defaultMMKV().decodeString("key_consume_inlet_image") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    Glide.with(iconFirst)
                        .load(icon).placeholder(R.drawable.img_coupons)
                        .into(iconFirst)
                    root.setThrottledClickListener(ConsumeClickAction(dataHolder, data))
                }
            }
            data is LocalService -> {
                dataHolder.binding.run {
                    weatherView.visibility = View.GONE
                    moreView.visibility = View.GONE
                    Glide.with(iconFirst)
                        .load(data.icon)
                        .transform(CornerTransform(iconFirst.context))
                        .into(iconFirst)
                    root.setThrottledClickListener(LocalServiceClickAction(dataHolder, data))
                }
            }
            data is CommonMoreModel -> {
                dataHolder.binding.run {
                    weatherView.visibility = View.GONE
                    moreView.visibility = View.VISIBLE
                    // Clearing first cancels any Glide request this view still has from an earlier
                    // binding, which could otherwise finish later and replace the static drawable.
                    Glide.with(iconFirst).clear(iconFirst)
                    iconFirst.setImageResource(R.drawable.bg_gradient_local_service_more)
                    root.setThrottledClickListener(MoreClickAction(dataHolder, data))
                }
            }
            data is ElectionMenu -> {
                dataHolder.binding.run {
                    weatherView.visibility = View.GONE
                    moreView.visibility = View.GONE
                    // A null resource empties the icon rather than leaving the previous item's
                    // image.
                    val res = ElectionStyleHelper.getElectionIconRes()
                    Glide.with(iconFirst).clear(iconFirst)
                    if (null != res) {
                        iconFirst.setImageResource(res)
                    } else {
                        iconFirst.setImageDrawable(null)
                    }
                    root.setThrottledClickListener(ElectionClickAction(dataHolder, data))
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding =
            CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Every view type gets the same layout and holder.
        return LocalServiceViewHolder(binding, onClickListener)
    }

    override fun getItemCount() = serviceList.size
}

// The card's weather texts and its "more" footer under the names the adapter uses.
private val CardItemBinding.weatherView get() = infoContainer
private val CardItemBinding.moreView get() = footerContainer
