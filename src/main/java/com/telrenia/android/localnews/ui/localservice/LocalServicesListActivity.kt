/*
 * Shows a grid of local service entries (weather, coupon, election and plain service cards) and
 * routes each tap to the matching screen. init takes the list handed over through the companion's
 * pendingServices, or else rebuilds it from the view model or the JSON cached in MMKV, and
 * finishes the activity when it is still empty. It then resolves a weather background URL on the
 * IO dispatcher and only afterwards attaches the adapter on the main thread, so weather cells bind
 * with that URL already set. The adapter reads the shared services and backgroundUrl fields and
 * adds one trailing blank row.
 */
package com.telrenia.android.localnews.ui.localservice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.LocalServiceModel
import com.telrenia.android.localnews.model.election.ElectionMenu
import com.telrenia.android.localnews.network.rsp.ConsumeCategory
import com.telrenia.android.localnews.network.rsp.LocalService
import com.telrenia.android.localnews.network.rsp.LocalServiceResp
import com.telrenia.android.localnews.ui.home.coupon.CouponActivity
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import app.ui.binding.ActivityLocalServiceListBinding
import app.ui.binding.ItemLocalServiceActivityListBinding
import app.election.ElectionStyleHelper
import home.NewsViewModel as FollowNewsViewModel
import app.home.jobs.LocalServicesLoader
import com.bumptech.glide.Glide
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import city.location.CityLocator
import app.news.repository.WeatherRepository
import app.util.AppDispatchers
import app.util.dpToPx
import app.util.setThrottledClickListener
import app.city.CornerTransform
import app.comment2.SpacingItemDecoration

class LocalServicesListActivity : BaseNotifyActivity<ViewBinding>() {
    /**
     * Created only in init's fallback path, when no list was handed over; otherwise it stays null.
     */
    var viewModel: FollowNewsViewModel? = null
    /**
     * The list the adapter renders; the adapter reads it live on every count and bind rather than
     * holding its own copy.
     */
    var services: List<LocalServiceModel>? = null
    /**
     * An empty string means no remote background was found, and weather cells then show the
     * bundled drawable.
     */
    var backgroundUrl: String = ""

    companion object {
        /**
         * One-shot handoff slot, set before this activity starts; init copies it and clears it, so
         * it is never read twice.
         */
        var pendingServices: List<LocalServiceModel>? = null
    }

    override fun createBinding(container: ViewGroup?): ViewBinding {
        return ActivityLocalServiceListBinding.inflate(layoutInflater, container, false)
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Manange))
        // toList takes a separate list, so later changes to the handed-over list do not reach the
        // adapter.
        services = pendingServices?.toList()
        pendingServices = null
        if (services == null || services?.isEmpty() == true) {
            val realServices = arrayListOf<LocalServiceModel>()
            viewModel = FollowNewsViewModel()
            lifecycleScope.launch {
                val vm = viewModel
                run {
                    if (vm != null) {
                        // This local val shadows the services property inside this block; the
                        // property itself is only assigned below, from realServices.
                        val services =
                            if (vm.localServices.isEmpty()) {
                                val localServiceResp =
                                    try {
                                        // Any failure reading MMKV falls back to an empty string,
                                        // and Gson returns null for empty input, which leads to
                                        // the reload branch.
                                        val raw = try {
                                            MMKV.defaultMMKV().decodeString("key_local_service") ?: ""
                                        } catch (e: Exception) {
                                            e.toString()
                                            ""
                                        }
                                        GsonProvider.getGson()
                                            .fromJson(raw, LocalServiceResp::class.java)
                                    } catch (e: Exception) {
                                        e.toString()
                                        null
                                    }
                                // With no cached list, a reload is started on the app IO scope and
                                // not awaited, and this pass yields null, so realServices stays
                                // empty.
                                if (localServiceResp == null || localServiceResp.list.isEmpty()) {
                                    AppDispatchers.ioScope.launch {
                                        LocalServicesLoader().load()
                                    }
                                    null
                                } else {
                                    // The parsed items are kept in the view model, and the next
                                    // lookup in the same model uses them without parsing again.
                                    vm.localServices.addAll(localServiceResp.list)
                                    vm.localServices
                                }
                            } else {
                                vm.localServices
                            }
                        services?.forEach { service ->
                            realServices.add(LocalServiceModel(service))
                        }
                    }
                }
                // Assigns the property with a separate snapshot; when nothing was found it is an
                // empty list, not null.
                services = realServices.toList()
            }

            // An empty list after both attempts means there is nothing to show, so the screen
            // closes before the toolbar and the grid are set up.
            if (services.isNullOrEmpty()) {
                finish()
                return
            }
        }

        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // Uses the first weather item only; with no weather item or no description, the
                // block returns early and backgroundUrl keeps its empty value.
                val weatherInfo =
                    services?.firstOrNull { bean -> bean.data is WeatherInfo }?.data as? WeatherInfo
                        ?: return@withContext
                // A null result from the repository is stored as an empty string, so the adapter's
                // empty check covers both cases.
                backgroundUrl = WeatherRepository.getWeatherBackground(
                    weatherInfo.weather?.description ?: return@withContext,
                    weatherInfo.isNightBackgroundFromNet
                ) ?: ""
            }
            // The decoration and span lookup are applied only when the layout manager is a
            // GridLayoutManager; the adapter is attached either way.
            withContext(Dispatchers.Main) {
                ((binding as ActivityLocalServiceListBinding).recyclerView.layoutManager as? GridLayoutManager)?.apply {
                    ((binding as ActivityLocalServiceListBinding).recyclerView).addItemDecoration(
                        SpacingItemDecoration(spanCount, 12.dpToPx().toInt())
                    )
                    // Position services.size is the trailing blank row, so it spans the full
                    // width. For example, with 6 services and 4 spans, positions 0 to 5 take one
                    // span each and position 6 takes all 4.
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int) =
                            if (position == services?.size ?: 0) spanCount else 1
                    }
                }
                (binding as ActivityLocalServiceListBinding).recyclerView.adapter =
                    LocalServiceAdapter()
            }
        }
    }

    override fun initData() {

    }

    inner class LocalServiceAdapter : RecyclerView.Adapter<BaseVH>() {
        // The extra last item is an empty row spanning the full width
        override fun getItemCount() = (services?.size ?: 0) + 1
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH {
            return BaseVH(
                ItemLocalServiceActivityListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: BaseVH, p: Int) {
            // getOrNull returns null only for the trailing extra position, which is hidden
            // completely and gets no click listener.
            val en = services?.getOrNull(p) ?: let {
                holder.binding.weatherView.visibility = View.GONE
                holder.binding.cardView.visibility = View.GONE
                return
            }
            // Holders are recycled, including the one used for the hidden trailing row, so the
            // card is made visible again and each branch sets weatherView visibility itself.
            holder.binding.cardView.visibility = View.VISIBLE
            val data = en.data

            if (data is WeatherInfo) {
                holder.binding.weatherView.visibility = View.VISIBLE
                // The pending Glide request is cleared first so that an earlier load into this
                // recycled view cannot replace the local drawable later.
                if (backgroundUrl.isEmpty()) {
                    holder.binding.ivIcon.apply {
                        Glide.with(this).clear(this)
                        setImageResource(R.drawable.bg_realistic_weather_1)
                    }
                } else {
                    holder.binding.ivIcon.apply {
                        Glide.with(this)
                            .load(backgroundUrl)
                            .placeholder(R.drawable.bg_realistic_weather_1)
                            .into(this)
                    }
                }
                holder.binding.tvDate.text = data.currentDate
                // The max and min strings are joined with nothing in between, so any separator
                // must already be part of those strings.
                holder.binding.tvTemperature.text =
                    "${data.maxTempStr}${data.minTempStr}"
                holder.binding.ivWeather.setImageResource(data.resId)
                holder.binding.root. setThrottledClickListener {
                    WeatherDetailActivity.start(
                        this@LocalServicesListActivity,
                        CityLocator.getCurrentCity(),
                        "Local"
                    )
                }
            } else if (data is ConsumeCategory) {
                holder.binding.weatherView.visibility = View.GONE
                // The coupon icon URL is read from MMKV on every bind; a read failure or a missing
                // key gives an empty string, which is passed to Glide as the model.
                val icon = try {
                    MMKV.defaultMMKV().decodeString("key_consume_inlet_image") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                holder.binding.ivIcon.apply {
                    Glide.with(this)
                        .load(icon)
                        .placeholder(R.drawable.img_coupons)
                        .into(this)
                }
                holder.binding.root.setThrottledClickListener {
                    CouponActivity.start(this@LocalServicesListActivity)
                }
            } else if (data is LocalService) {
                holder.binding.weatherView.visibility = View.GONE

                // Service icons get CornerTransform and no placeholder.
                holder.binding.ivIcon.apply {
                    Glide.with(this)
                        .load(data.icon)
                        .transform(CornerTransform(context))
                        .into(this)
                }

                // Click behaviour for plain services is handled entirely by ServiceClickHandler,
                // given the item and this activity.
                holder.binding.root.setThrottledClickListener(
                    ServiceClickHandler(
                        data,
                        this@LocalServicesListActivity
                    )
                )
            } else if (data is ElectionMenu) {
                holder.binding.weatherView.visibility = View.GONE
                // Clearing first stops an image load left on this recycled view from overwriting
                // the election icon set below.
                Glide.with(holder.binding.ivIcon).clear(holder.binding.ivIcon)
                // When the helper returns no resource, the drawable is set to null so no icon from
                // a previous binding stays visible.
                ElectionStyleHelper.getElectionIconRes()?.let {
                    holder.binding.ivIcon.setImageResource(it)
                } ?: holder.binding.ivIcon.setImageDrawable(null)
                holder.binding.root.setThrottledClickListener(
                    ElectionEntryClickHandler(
                        this@LocalServicesListActivity
                    )
                )
            }
        }
    }

    /**
     * Keeps the item binding so that onBindViewHolder can reach the card, weather and icon views
     * without looking them up.
     */
    inner class BaseVH(val binding: ItemLocalServiceActivityListBinding) :
        RecyclerView.ViewHolder(binding.root)
}
