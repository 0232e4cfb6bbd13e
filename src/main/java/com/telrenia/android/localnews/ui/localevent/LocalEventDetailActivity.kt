/*
 * Shows a local event's detail followed by a paged list of events, with an empty state for offline
 * use. start serializes the event to JSON in the intent. init parses it or falls back to an id
 * extra, closes the screen if neither exists, sets up the list and triggers the first load.
 * initData reacts to network recovery, to list results from the view model and to scrolling for
 * further pages. All loads go through loadEvents, which runs the request in the view model's
 * scope.
 */
package com.telrenia.android.localnews.ui.localevent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.localevent.actions.DetailNetworkRetryClickListener as EventBinder
import app.localevent.actions.SearchEventViewModel
import app.ui.binding.LocalEventDetailBinding
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.ActivityListInfo
import app.util.Analytics
import app.util.AppDispatchers.errorHandler as coroutineExceptionHandler
import app.util.dpToPx
import app.util.isImageClickThrottled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import json.GsonProvider
import city.location.CityLocator
import app.news.list.BaseNotifyActivity
import app.comment2.EmptyStateView2
import app.network.api2.NetworkChecker
import app.bus.AppViewModelHolder
import app.city.LocalActivityAdapter as EventListAdapter
import app.city.NewsExposureListener
import app.decoration.DividerDecoration

class LocalEventDetailActivity : BaseNotifyActivity<LocalEventDetailBinding>() {

    internal var adapter: EventListAdapter? = null

    private val viewModel by viewModels<SearchEventViewModel>()

    private var eventInfo: ActivityListInfo? = null
    private var eventId: String? = null
    private var scrollLoader: NewsExposureListener? = null

    /**
     * Built on first access, which attaches the empty state to the root layout and wires its retry
     * action to this activity.
     */
    private val eventDetailHelper by lazy {
        EmptyStateView2(this).apply {
            attach(this@LocalEventDetailActivity.binding.rootView)
            setRetryListener(EventBinder(this, this@LocalEventDetailActivity))
        }
    }

    companion object LAUNCHER {
        fun start(
            context: Context,
            eventInfo: ActivityListInfo,
            from: String,
        ) {
            val intent = Intent(context, LocalEventDetailActivity::class.java)
            // Starting an activity from a non-Activity context requires a new task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Only the event JSON and the source are set here; KEY_EVENT_ID is never put by start.
            intent.putExtra(KEY_EVENT_INFO, GsonProvider.toJson(eventInfo))
            intent.putExtra(KEY_FROM, from)
            context.startActivity(intent)
        }

        private const val KEY_EVENT_INFO = "key_event_info"
        private const val KEY_EVENT_ID = "key_event_id"
        private const val KEY_FROM = "key_from"
    }

    override fun initData() {
        // When the network comes back while the empty state stands in for the list, reload from
        // the first page.
        AppViewModelHolder.eventViewModel?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: NetworkChangeEvent ->
            if (event.isAvailable) {
                if (eventDetailHelper.getVisibility() == View.VISIBLE
                    && binding.list.visibility == View.GONE
                ) {
                    loadEvents(true)
                }
            }
        }

        // A non-empty result replaces the list and hides the empty state. An empty result changes
        // nothing while online; offline, it shows the empty state only if the adapter holds
        // nothing yet. The refresh indicator stops in every case.
        viewModel.eventList.observe(this) {
            if (it.isNotEmpty()) {
                eventDetailHelper.visibility = View.GONE
                binding.list.visibility = View.VISIBLE
                this.adapter?.submitList(it)
            } else if (!NetworkChecker.isNetworkAvailable(this)) {
                // Show the empty state only while offline and nothing is listed
                adapter?.currentList?.let { data ->
                    if (adapter != null && data.isEmpty()) {
                        eventDetailHelper.visibility = View.VISIBLE
                        binding.list.visibility = View.GONE
                    }
                }
            }
            binding.swipeRefresh.isRefreshing = false
        }

        // Created only once; its callback asks for the next page unless the throttle check blocks
        // it.
        if (this.scrollLoader == null) {
            this.scrollLoader = NewsExposureListener("LocalEvent", {
                if (!isImageClickThrottled()) {
                    loadEvents(false)
                }
            }, null).apply {
                reset()
            }
        }
        this.scrollLoader?.let {
            binding.list.addOnScrollListener(it)
        }
    }

    /**
     * isInit true restarts at page 1 and shows the spinner; false asks for the next page. The
     * method returns without doing anything when there is neither event info nor an id.
     */
    fun loadEvents(isInit: Boolean) {
        // opened by key_event_id alone: the event of that id (its detail leads the list, then the other events)
        val eventInfo = this@LocalEventDetailActivity.eventInfo
            ?: eventId?.let { ActivityListInfo("", "", "", 0L, it, "", 0L, "", "") } ?: return

        if (isInit) {
            binding.swipeRefresh.isRefreshing = true
        }

        with(viewModel) {
            val cityId = CityLocator.getServiceCityId2()

            val tags = ""
            val keywords = ""
            eventInfo.admin
            // Next-page calls proceed only while the view model's refreshing flag is true; an
            // initial load sets it.
            if (isInit) {
                refreshing = true
                page = 1
            } else {
                if (!refreshing) {
                    return
                }
            }

            // Runs on the IO dispatcher in the view model's scope, so the request follows the view
            // model's lifetime rather than this activity's. Failures go to the shared exception
            // handler.
            this.viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
                requestEventList(
                    isInit,
                    eventInfo,
                    cityId,
                    tags,
                    keywords
                )
            }
        }
    }

    override fun init() {
        val title = getString(R.string.App_JP_EventDetail)
        setToolbarTitle(title)
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // The spinner shows from the start and stays on until the event list observer clears it.
        binding.swipeRefresh.isRefreshing = true

        var eventInfoJson = intent.getStringExtra(KEY_EVENT_INFO)
        eventId = intent.getStringExtra(KEY_EVENT_ID)
        if (eventInfoJson?.isNotEmpty() == true) {
            // A malformed JSON extra is logged and leaves eventInfo null, so the id alone can
            // still open the screen.
            runCatching {
                eventInfo = GsonProvider.fromJson<ActivityListInfo>(
                    eventInfoJson!!, ActivityListInfo::class.java
                )
            }.onFailure {
                it.printStackTrace()
            }
        }

        // With neither source, loadEvents would have nothing to request, so the screen closes.
        if (eventInfo == null && eventId == null) {
            finish()
            return
        }

        val from = intent.getStringExtra(KEY_FROM)
        if (from != null) {
            Analytics.logEvent("Sum_EventDetail_Show", "From", from)
        }

        // Tapping an event in the list opens another detail screen for it, with EventDetail as its
        // source.
        adapter = EventListAdapter(this) { view, any, _ ->
            if (any is ActivityListInfo) {
                start(view.context, any, "EventDetail")
            }
        }
        binding.list.adapter = adapter

        // The guard keeps a repeated init from stacking a second divider.
        if (binding.list.itemDecorationCount <= 0) {
            binding.list.addItemDecoration(
                DividerDecoration(
                    this.applicationContext,
                    dpToPx(6).toInt(),
                    ContextCompat.getColor(
                        this.applicationContext,
                        R.color.c3
                    )
                )
            )
        }

        binding.swipeRefresh.apply {
            setColorSchemeColors(ContextCompat.getColor(context, R.color.c5))
            // Pull-to-refresh is off; the indicator is only driven from code.
            isEnabled = false
        }

        loadEvents(true)
    }

    override fun createBinding(container: ViewGroup?): LocalEventDetailBinding {
        return LocalEventDetailBinding.inflate(layoutInflater, container, false)
    }
}
