/*
 * Shows a paged list of local events for the admin name passed in the launch intent, with a
 * horizontal row of hot tags above it and a location row that opens a region picker. init reads
 * the extras, sets up both lists and starts the first load. initData wires paging on scroll, the
 * clicks and the observers of SearchEventViewModel. Loads go out through loadEvents to the view
 * model, and the results come back through its LiveData to the adapters. The shared loading dialog
 * is shown on a refresh and closed by the event observers.
 */
package com.telrenia.android.localnews.ui.localevent

import app.city.LocalActivityAdapter
import app.city.LocalEventTagAdapter
import app.city.NewsExposureListener
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.LocalActivityModel
import app.ui.binding.DualListBinding
import app.decoration.DividerDecoration
import app.decoration.ItemSpacingDecoration
import app.ui.dialog.AppealViewModel
import app.ui.dialog.RegionPickerDialog
import app.localevent.actions.AdminNameSelectedHandler
import app.localevent.actions.SearchEventViewModel
import city.location.CityLocator
import app.network.api2.NetworkChecker
import app.util.Analytics
import app.util.dpToPx
import app.util.isImageClickThrottled
import app.util.setThrottledClickListener
import app.comment2.EmptyStateView2

class LocalEventHomeActivity : BaseNotifyActivity<DualListBinding>() {

    private val viewModel: SearchEventViewModel by viewModels()
    private val dialog by lazy { AppealViewModel() }
    /**
     * Filled from the intent in init and read by loadEvents, the search button and the location
     * row; it is empty when the extra is missing.
     */
    var adminName: String = ""
    private var eventAdapter: LocalActivityAdapter? = null
    private var scrollListener: NewsExposureListener? = null
    /**
     * Lazy, so the click handler and adapter are built only when init first assigns the tag list's
     * adapter.
     */
    private val tagAdapter: LocalEventTagAdapter by lazy {
        LocalEventTagAdapter(EventHomeTagClick(this))
    }
    /**
     * Created and attached to the root view the first time its visibility is touched. Retry hides
     * it, shows the list again and runs a full refresh.
     */
    private val emptyView: EmptyStateView2 by lazy {
        EmptyStateView2(this).apply {
            attachTo(this@LocalEventHomeActivity.binding.rootView)
            bindRetry {
                emptyView.visibility = View.GONE
                this@LocalEventHomeActivity.binding.eventList.visibility = View.VISIBLE
                loadEvents(true)
            }
        }
    }

    override fun init() {
        adminName = intent.getStringExtra(KEY_ADMIN_NAME).orEmpty()
        binding.tvCurCityName.text = adminName
        if (adminName == null) {
            finish()
            return
        }
        // The show event is logged only when the caller passed a source page.
        val from = intent.getStringExtra(KEY_FROM)
        if (from != null) {
            Analytics.logSubEvent("Event_Home_Show", "From", from)
        }
        // Adds the decoration only while the list has none, so running init again does not stack
        // the spacing. Items are 10dp apart, with 16dp before the first item and after the last.
        if (binding.eventTagList.itemDecorationCount <= 0) {
            val spaceDecoration = ItemSpacingDecoration(
                applicationContext,
                10f.dpToPx().toInt(),
                ContextCompat.getColor(applicationContext, R.color.transparent)
            ).apply {
                firstItemOffset = 16f.dpToPx().toInt()
                lastItemOffset = 16f.dpToPx().toInt()
            }
            binding.eventTagList.addItemDecoration(spaceDecoration)
        }
        binding.eventTagList.adapter = tagAdapter

        // A new adapter is built on each init call and replaces the list's current adapter.
        eventAdapter = LocalActivityAdapter(this, EventHomeItemClick)
        binding.eventList.adapter = eventAdapter
        // Same guard as the tag list: at most one 6dp divider in color c3.
        if (binding.eventList.itemDecorationCount <= 0) {
            binding.eventList.addItemDecoration(
                DividerDecoration(
                    applicationContext,
                    6f.dpToPx().toInt(),
                    ContextCompat.getColor(applicationContext, R.color.c3)
                )
            )
        }
        loadEvents(true)
    }

    override fun initData() {

        // Built once and reset before use. Its callback asks for the next page (refresh = false)
        // only when isImageClickThrottled() returns false.
        if (scrollListener == null) {
            scrollListener = NewsExposureListener("LocalEvent", {
                if (!isImageClickThrottled()) {
                    loadEvents(false)
                }
            }, null).apply { reset() }
        }
        scrollListener?.run {
            binding.eventList.addOnScrollListener(this)
        }

        // Opens search with the current admin name and the service city id read at the moment of
        // the tap.
        binding.actionSearch.setThrottledClickListener {
            SearchEventActivity.start(
                this, 1, adminName, CityLocator.getServiceCityId2()
            )
        }

        // This stream only closes the loading dialog.
        viewModel.localEventsLiveData.observe(this) {
            if (dialog.isShowing) {
                dialog.dismissDialog()
            }
        }

        // Each result closes the dialog and shows its count before touching the list.
        viewModel.eventListLiveData.observe(this) { listResp ->
            if (dialog.isShowing) {
                dialog.dismissDialog()
            }
            binding.tvEventCount.text = getString(
                R.string.App_JP_EventNum,
                listResp.count.toString()
            )
            // A null list leaves the list views unchanged. appendItems adds the wrapped items
            // after the adapter's current ones.
            listResp.list?.run {
                if (isNotEmpty()) {
                    val localEventItems = ArrayList<LocalActivityModel.LocalEventItem>()
                    for (item in this) {
                        localEventItems.add(LocalActivityModel.LocalEventItem(item))
                    }
                    emptyView.visibility = View.GONE
                    binding.eventList.visibility = View.VISIBLE
                    eventAdapter?.appendItems(localEventItems)
                } else if (!NetworkChecker.isNetworkAvailable(this@LocalEventHomeActivity)
                    && eventAdapter?.currentList?.isEmpty() == true
                ) {
                    emptyView.visibility = View.VISIBLE
                    binding.eventList.visibility = View.GONE
                }
            }
        }

        viewModel.hotTagsLiveData.observe(this) {
            // A null or empty tag list keeps the tags already shown.
            if (!it?.list.isNullOrEmpty()) {
                tagAdapter.setTags(it.list)
            }
        }

        viewModel.adminListLiveData.observe(this) { adminListResp ->
            if (!adminListResp.list.isNullOrEmpty()) {
                val dialog = RegionPickerDialog()
                dialog.setRegionData(
                    adminListResp.adminName,
                    adminListResp.list,
                    AdminNameSelectedHandler(this, dialog)

                )
                dialog.show(supportFragmentManager)
            }
        }

        binding.ivBack.setThrottledClickListener {
            finish()
        }
        binding.llLocation.setThrottledClickListener {
            // The result arrives through adminListLiveData above, which opens the picker.
            viewModel.getAdminList(adminName, CityLocator.getServiceCityId2())
        }
    }

    // A refresh also shows the loading dialog and reloads the hot tags.
    fun loadEvents(refresh: Boolean) {
        val adminName = adminName ?: return
        if (refresh) {
            if (!dialog.isShowing) {
                dialog.showDefault(supportFragmentManager)
            }
            viewModel.loadHotTags(adminName, CityLocator.getServiceCityId2())
        }
        // The city id is read again from CityLocator on every load.
        viewModel.loadEventList(
            adminName, CityLocator.getServiceCityId2(), more = refresh
        )
    }

    override fun createBinding(parent: ViewGroup?): DualListBinding {
        return DualListBinding.inflate(layoutInflater, parent, false)
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    companion object {

        /**
         * Only startIntent writes these extras.
         */
        private const val KEY_ADMIN_NAME = "key_admin_name"
        private const val KEY_FROM = "key_from"

        /** Opens the local events of [adminName] (the state); [from] is the page that opened it. */
        fun startIntent(context: android.content.Context, adminName: String, from: String) {
            context.startActivity(
                android.content.Intent(context, LocalEventHomeActivity::class.java)
                    .putExtra(KEY_ADMIN_NAME, adminName)
                    .putExtra(KEY_FROM, from)
            )
        }
    }

}
