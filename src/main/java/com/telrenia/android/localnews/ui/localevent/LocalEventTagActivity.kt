/*
 * Shows the local events for one tag. init reads the tag and admin names from the launch intent,
 * sets up the list and starts the first load. initData wires the search button, observes the view
 * model's event list to switch between the list and the empty view, and attaches a scroll listener
 * that asks for further pages. A dialog from tagModel is shown on refresh loads and dismissed when
 * any result arrives. start writes the same extra keys that init reads.
 */
package com.telrenia.android.localnews.ui.localevent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import app.localevent.actions.TagNetworkRetryClickListener as RetryClickListener
import app.localevent.actions.SearchEventViewModel
import app.ui.binding.ActivityLocalEventTagBinding
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.LocalActivityModel
import androidx.core.content.ContextCompat
import app.util.dpToPx
import app.util.isImageClickThrottled
import app.util.setThrottledClickListener as setOnThrottleClickListener
import city.location.CityLocator
import app.news.list.BaseNotifyActivity
import app.comment2.EmptyStateView2
import app.network.api2.NetworkChecker
import app.ui.dialog.AppealViewModel
import app.city.LocalActivityAdapter as EventAdapter
import app.city.LoadMoreScrollListener
import app.decoration.DividerDecoration

class LocalEventTagActivity: BaseNotifyActivity<ActivityLocalEventTagBinding>() {
    private val viewModel by viewModels<SearchEventViewModel>()
    private val tagModel by lazy { AppealViewModel() }
    private var adapter: EventAdapter? = null
    private var scrollListener: LoadMoreScrollListener? = null
    private var adminName = ""
    private var tagName = ""

    /**
     * Built on first use, so the empty view is only attached to the root view once a result first
     * shows or hides it.
     */
    private val emptyView by lazy {
        EmptyStateView2(this).apply {
            attachTo(this@LocalEventTagActivity.binding.rootView)
            setRetryListener(RetryClickListener(this, this@LocalEventTagActivity))
        }
    }

    override fun createBinding(root: ViewGroup?): ActivityLocalEventTagBinding {
        return ActivityLocalEventTagBinding.inflate(layoutInflater, root, false)
    }

    override fun init() {
        // Missing extras become empty strings, so the later calls never receive null.
        tagName = intent.getStringExtra("key_tag_name") ?: ""
        adminName = intent.getStringExtra("key_admin_name") ?: ""
        // A tag of "food" gives the title "#food".
        setToolbarTitle("#${tagName}")
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        adapter = EventAdapter(this, EventTagItemClick)
        binding.eventList.adapter = adapter
        // Adds the divider only when the list has no decoration yet, so running init again does
        // not stack dividers.
        if (binding.eventList.itemDecorationCount <= 0) {
            binding.eventList.addItemDecoration(
                DividerDecoration(applicationContext,
                    dpToPx(6).toInt(), ContextCompat.getColor(applicationContext, R.color.c3))
            )
        }
        loadEvents(true)
    }

    fun loadEvents(isRefresh: Boolean) {
        adminName?.let {
            // Only refresh loads show the dialog, and not when it is already showing.
            if (isRefresh && !tagModel.isShowing) {
                tagModel.showDefault(supportFragmentManager)
            }
            viewModel.loadEventList(it, CityLocator.getServiceCityId2(), tagName, more = isRefresh)
        }
    }

    override fun initData() {
        binding.actionSearch.setOnThrottleClickListener {
            SearchEventActivity.start(this, 2, adminName, CityLocator.getServiceCityId2())
        }
        viewModel.eventListLiveData.observe(this) {
            // Dismissed on every emission, including null or empty lists, so the dialog never
            // outlives a response.
            if (tagModel.isShowing) {
                tagModel.dismiss()
            }
            val list = it.list
            // A null list changes nothing on screen, and neither does an empty list while the
            // network is available.
            if (list != null) {
                if (list.isNotEmpty()) {
                    val tempList = list.map { info ->
                        LocalActivityModel.LocalEventItem(info)
                    }
                    emptyView.setVisibility(View.GONE)
                    binding.eventList.visibility = View.VISIBLE
                    // Replaces the adapter's contents with the items from this emission.
                    adapter?.submitList(tempList)
                } else if (!NetworkChecker.isNetworkAvailable(this)) {
                    // Only show the empty state when nothing has been loaded yet
                    if (adapter?.currentList?.isEmpty() == true) {
                        emptyView.setVisibility(View.VISIBLE)
                        binding.eventList.visibility = View.GONE
                    }
                }
            }
        }

        if (scrollListener == null) {
            // Created once and reset right away, then registered on the list below.
            scrollListener = LoadMoreScrollListener("LocalEvent", {
                // A page request is skipped while isImageClickThrottled() returns true.
                if (!isImageClickThrottled()) {
                    loadEvents(false)
                }
            }, null).also { it.reset() }
        }
        scrollListener?.let { binding.eventList.addOnScrollListener(it) }
    }

    companion object LAUNCHER {
        fun start(context: Context, tagName: String, adminName: String) {
            val intent = Intent(context, LocalEventTagActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("key_tag_name", tagName)
            intent.putExtra("key_admin_name", adminName)
            context.startActivity(intent)
        }
    }
}
