/*
 * Shows a per-category safety report for one city and one period, and opens a news list for a
 * category when its row is tapped. Launcher.launch packs the city as JSON along with the other
 * arguments into intent extras. init reads those extras back, fills the header card and prepares
 * the swipe layout and list. initData then subscribes to network changes, wires the city and day
 * pickers and calls loadData, which runs at most one fetch job at a time and hands its results to
 * handler objects built around this activity. The needReload flag is shared with the network
 * observer so that a report can be fetched again once connectivity returns.
 */
package com.telrenia.android.localnews.ui.maps

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.binding.ItemSafetyReportBinding as NewsCardBinding
import app.ui.binding.SafetyReportBinding
import com.applovin.exoplayer2.a.z_2
import com.google.android.material.card.MaterialCardView
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.rsp.SafetyCityReport
import app.network.api.UserServiceProvider
import app.maps.event.CrimeMapLabels
import app.util.Analytics
import app.util.AppDispatchers
import app.util.px
import app.util.setThrottledClickListener
import app.util.showLoadingView as toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import json.GsonProvider
import city.location.CityLocator
import app.news.list.BaseNotifyActivity
import app.comment2.EmptyStateView2
import app.comment2.SpacingItemDecoration
import app.bus.EventViewModel as EventBusCore
import app.bus.AppViewModelHolder
import app.popup.SafeMapSwitchCityTipPop
import app.city.ClickHandler2

class SafetyReportActivity : BaseNotifyActivity<SafetyReportBinding>() {

    companion object Launcher {
        /**
         * Builds the intent and starts the screen. FLAG_ACTIVITY_NEW_TASK is added only for a
         * non-Activity context, because Android requires it when starting an activity from outside
         * an activity task. A null lat or lon is stored as a null extra, and the lazy lat and lon
         * fields then read it back as 0.0.
         */
        fun launch(
            context: Context,
            city: City,
            lat: Double?,
            lon: Double?,
            type: Int,
            forCity: Int,
            fromEvent: String
        ) {
            val intent = Intent(context, SafetyReportActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(KEY_CITY, GsonProvider.toJson(city))
            intent.putExtra(KEY_LAT, lat)
            intent.putExtra(KEY_LON, lon)
            intent.putExtra(KEY_REPORT_TYPE, type)
            intent.putExtra(KEY_FOR_CITY, forCity)
            intent.putExtra(KEY_FROM_EVENT, fromEvent)
            context.startActivity(intent)
        }

        /**
         * Extra keys shared by launch and by the reads in init and the lazy fields; a rename must
         * be made on both sides.
         */
        private const val KEY_CITY = "KEY_CITY"

        private const val KEY_LAT = "KEY_LAT"

        private const val KEY_LON = "KEY_LON"

        private const val KEY_REPORT_TYPE = "KEY_REPORT_TYPE"

        private const val KEY_FOR_CITY = "KEY_FOR_CITY"

        private const val KEY_FROM_EVENT = "KEY_FROM_EVENT"

        /** The screen's empty/error view, for the load callbacks. */
        fun getHelper(activity: SafetyReportActivity): EmptyStateView2 = activity.stateView

        /**
         * Forwards to the instance method so that code holding only the activity reference can
         * build the styled text.
         */
        fun highlightKeywords(activity: SafetyReportActivity, source: String, vararg keywords: String) =
            activity.highlightKeywords(source, *keywords)
    }

    val tag = "SafetyReportActivity"

    /**
     * Starts as the located city and is replaced in init only when the intent carries a city that
     * parses to a non-null value.
     */
    var city = CityLocator.getCurrentCity()

    /**
     * Lazy, so the intent is read on first access; a missing extra gives an empty string here and
     * 0.0 for lat and lon.
     */
    private val fromEvent by lazy { intent?.getStringExtra(KEY_FROM_EVENT).orEmpty() }

    val lat by lazy { intent?.getDoubleExtra(KEY_LAT, 0.0) ?: 0.0 }

    val lon by lazy { intent?.getDoubleExtra(KEY_LON, 0.0) ?: 0.0 }

    /**
     * Overwritten in init from the intent with a default of 1; the value 1 shows the city card,
     * and any other value hides it.
     */
    var forCity = 1

    /**
     * Overwritten in init with a default of 1; it picks the day label in init and is passed on to
     * the news list when a row is tapped.
     */
    var reportType = 1

    internal var isTipShown = false

    /** Set when the user is sent to the network settings, so the report is loaded again once the network is back. */
    internal var needReload = false

    internal var switchCityTipPop: SafeMapSwitchCityTipPop? = null

    /** Makes each keyword bold and 22dp within the given text. */
    internal fun highlightKeywords(source: String, vararg keywords: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder(source)
        for (keyword in keywords) {
            val keyWordOffset = builder.indexOf(keyword)
            if (keyWordOffset != -1) {
                val end = keyword.length + keyWordOffset
                builder.setSpan(StyleSpan(Typeface.BOLD), keyWordOffset, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(
                    AbsoluteSizeSpan(
                        22, true
                    ), keyWordOffset, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return builder
    }

    /**
     * Binds the layout by hand, looking up each required child in a fixed order. The variable id
     * always holds the ID of the lookup just made, so on the first null result the exception names
     * that exact view.
     */
    override fun createBinding(root: ViewGroup?): SafetyReportBinding {
        val view = layoutInflater
            .inflate(R.layout.activity_safety_report, root, false)

        var id = R.id.card_city
        val cardCity = ViewBindings.findChildViewById<MaterialCardView>(view, id)
        if (cardCity != null) {
            id = R.id.fl_content
            val flContent = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (flContent != null) {
                id = R.id.iv_city_arrow
                val ivCityArrow = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (ivCityArrow != null) {
                    id = R.id.iv_day_arrow
                    val ivDayArrow = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (ivDayArrow != null) {
                        id = R.id.ll_city
                        val llCity = ViewBindings.findChildViewById<LinearLayout>(view, id)
                        if (llCity != null) {
                            id = R.id.ll_day
                            val llDay = ViewBindings.findChildViewById<LinearLayout>(view, id)
                            if (llDay != null) {
                                id = R.id.rv_list
                                val rvList = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                if (rvList != null) {
                                    id = R.id.sv_content
                                    val svContent = ViewBindings.findChildViewById<NestedScrollView>(view, id)
                                    if (svContent != null) {
                                        // The layout root must itself be a SwipeRefreshLayout, or
                                        // this cast throws. The root is passed twice, once as the
                                        // binding root and once as the swipe layout.
                                        val swipeLayout = view as SwipeRefreshLayout
                                        id = R.id.tv_city
                                        val tvCity = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                        if (tvCity != null) {
                                            id = R.id.tv_day
                                            val tvDay = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                            if (tvDay != null) {
                                                id = R.id.tv_detail1
                                                val tvDetail1 =
                                                    ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                if (tvDetail1 != null) {
                                                    id = R.id.tv_detail2
                                                    val tvDetail2 =
                                                        ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                    if (tvDetail2 != null) {
                                                        id = R.id.tv_total
                                                        val tvTotal =
                                                            ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                        if (tvTotal != null) {
                                                            return SafetyReportBinding(
                                                                swipeLayout,
                                                                cardCity,
                                                                flContent,
                                                                ivCityArrow,
                                                                ivDayArrow,
                                                                llCity,
                                                                llDay,
                                                                rvList,
                                                                svContent,
                                                                swipeLayout,
                                                                tvCity,
                                                                tvDay,
                                                                tvDetail1,
                                                                tvDetail2,
                                                                tvTotal
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; id still holds that view's ID, which is
        // turned into a readable resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Reads the launch arguments, then fills the header and sets up the swipe layout and list. The
     * order matters: city, reportType and forCity must be set before the binding is filled from
     * them.
     */
    override fun init() {
        val title = getString(R.string.App_Map_Report_Title)
        setToolbarTitle(title)

        Analytics.logEvent("CrimeMap_CrimeReport_Show", "From", fromEvent)

        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        // A parse failure or a null result leaves the located city in place instead of failing the
        // screen.
        try {
            val json = intent?.getStringExtra(KEY_CITY)
            val intentCity = GsonProvider.fromJson(json, City::class.java)
            if (intentCity != null) {
                city = intentCity
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        reportType = intent?.getIntExtra(KEY_REPORT_TYPE, 1) ?: 1
        forCity = intent?.getIntExtra(KEY_FOR_CITY, 1) ?: 1

        (binding as SafetyReportBinding).let { reportBinding ->
            reportBinding.cardCity.visibility = if (forCity == 1) View.VISIBLE else View.GONE
            reportBinding.tvCity.text = city.displayCityName
            // Looks up the period label by reportType; a type with no entry falls back to the
            // resource ID 0.
            reportBinding.tvDay.text = getString(CrimeMapLabels.dayLabels[reportType] ?: 0)
            reportBinding.swipeLayout.run {
                setColorSchemeColors(ContextCompat.getColor(this@SafetyReportActivity, R.color.c5))
                // Shows the refresh spinner before the first load starts, since initData calls
                // loadData right after init.
                setRefreshing(true)
                setOnRefreshListener(
                    z_2(
                        this@SafetyReportActivity
                    )
                )
            }
            reportBinding.rvList.run {
                // This is the first access to the lazy adapter, so the adapter is created at this
                // point.
                adapter = this@SafetyReportActivity.adapter
                addItemDecoration(
                    SpacingItemDecoration(
                        3,
                        px(8).toInt()
                    )
                )
            }
        }
    }

    /**
     * Subscribes to network changes while the screen is at least CREATED, wires the two pickers
     * and then starts the first load. The observer acts only when needReload is set, and it clears
     * the flag on any network event. So if needReload is true and an "unavailable" event arrives,
     * the flag is cleared with no load, and a later "available" event will not reload either.
     */
    override fun initData() {
        val onNetworkChange: (NetworkChangeEvent) -> Unit = { event ->
            if (needReload) {
                needReload = false
                if (event.isAvailable) {
                    loadData()
                }
            }
        }
        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            onNetworkChange
        )

        (binding as SafetyReportBinding).let { binding ->
            binding.llCity.setThrottledClickListener(CityPickerClickHandler(binding, this))

            // Both pickers get the binding and the activity, so a choice made in them can update
            // the header and this activity's state.
            binding.llDay.setThrottledClickListener(StatePickerClickHandler(binding, this))
        }

        loadData()
    }

    val adapter by lazy { ReportAdapter() }

    /**
     * Created on first use and attached inside flContent. The retry listener gets both the view
     * and the activity, so a retry can reach back into this screen.
     */
    internal val stateView by lazy {
        EmptyStateView2(this@SafetyReportActivity).apply {
            attachTo((this@SafetyReportActivity.binding as SafetyReportBinding).flContent)
            setOnRetryListener(ClickHandler2(this, this@SafetyReportActivity, 2))
        }
    }

    /**
     * Holds the running fetch so that loadData can tell whether one is still in progress.
     */
    private var loadJob: Job? = null

    /**
     * Does nothing while a previous job is still active, so repeated pulls or retries cannot start
     * two fetches at once; a null or finished job lets a new one start. Inside the job, the
     * request is built on IO and the start handler runs on Main. The result is then collected,
     * with errors going to the error handler and data going to the success handler. Uncaught
     * exceptions go to AppDispatchers.errorHandler.
     */
    fun loadData() {
        if (loadJob?.isActive != true) {
            loadJob = lifecycleScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
                val request = UserServiceProvider.requestFlow(
                    request = ReportRequestBuilder(this@SafetyReportActivity)
                )
                withContext(Dispatchers.Main, LoadDataStartCoroutine(this@SafetyReportActivity))
                UserServiceProvider.collect(
                    request,
                    onError = LoadDataErrorHandler(this@SafetyReportActivity),
                    onSuccess = ReportFetchCoroutine(this@SafetyReportActivity)
                )
            }
        }
    }

    /**
     * Keeps its own copy of the rows; setData replaces the whole list and redraws every item.
     */
    inner class ReportAdapter : RecyclerView.Adapter<ReportViewHolder>() {

        private val items = ArrayList<SafetyCityReport>()

        fun setData(list: List<SafetyCityReport>) {
            items.run {
                clear()
                addAll(list)
            }
            notifyDataSetChanged()
        }

        /**
         * Binds each row by hand in the same way as createBinding, with a CardView as the row
         * root; the exception names the first missing child.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
            val view = layoutInflater.inflate(R.layout.item_safety_report, parent, false)
            var id = R.id.iv
            val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (imageView != null) {
                val root = view as CardView
                id = R.id.tv_count
                val tvCount = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (tvCount != null) {
                    id = R.id.tv_name
                    val tvName = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (tvName != null) {
                        return ReportViewHolder(NewsCardBinding(root, imageView, tvCount, tvName))
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        override fun getItemCount(): Int = items.size

        /**
         * Stores the item on the holder so that its click handler sees the row currently shown.
         * For the label, a category with a non-zero mapped resource shows that string; otherwise
         * the raw topCategory text is shown. For example, an unmapped "theft" displays as "theft".
         * changeFlag -1 shows the decline icon, 1 shows rise, and any other value shows no change.
         */
        override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
            val item = items[position]
            holder.report = item
            holder.binding.run {
                textSecondary.text = item.count.toString()
                textPrimary.text =
                    CrimeMapLabels.categoryNames[item.topCategory]?.run { takeIf { it != 0 }?.let { getString(it) } }
                        ?: item.topCategory

                when (item.changeFlag) {
                    -1 -> {
                        imageView.setImageResource(R.drawable.decline)
                    }

                    1 -> {
                        imageView.setImageResource(R.drawable.rise)
                    }

                    else -> {
                        imageView.setImageResource(R.drawable.no_change)
                    }
                }
            }
        }
    }

    /**
     * Sets one click listener per holder when it is created, instead of one per bind. The listener
     * reads report at click time, so it acts on whatever item was bound last; before the first
     * bind, report is null and a tap does nothing.
     */
    inner class ReportViewHolder(binding: NewsCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val binding: NewsCardBinding

        var report: SafetyCityReport? = null

        init {
            this.binding = binding
            binding.root.setThrottledClickListener {
                report?.run {
                    // A category with zero cases opens no list and only shows a message.
                    if (count == 0) {
                        toast(R.string.App_Map_ReportToast)
                    } else {
                        val idx = CrimeMapLabels.categoryNames[topCategory] ?: 0
                        // The title is the category label followed by the count, using the same
                        // fallback as the row label. For example, a mapped label "Theft" with
                        // count 5 gives "Theft 5", and an unmapped "theft" gives "theft 5".
                        val title =
                            "${idx.takeUnless { it == 0 }?.let {
                                getString(
                                    it
                                )
                            } ?: topCategory} $count"

                        val activity = this@SafetyReportActivity
                        // Opens the news list with this screen's reportType, the city's codes,
                        // service ID and forCity, passing an empty string and 0.0 for both
                        // coordinates in place of the screen's lat and lon.
                        EventNewsListActivity.launch(
                            activity,
                            title,
                            2,
                            activity.reportType,
                            topCategory,
                            "",
                            0.0,
                            0.0,
                            activity.city.iso,
                            activity.city.stateNameAscii,
                            activity.city.cityNameAscii,
                            activity.city.serviceCityId,
                            activity.forCity
                        )
                    }
                }

            }
        }
    }

}
