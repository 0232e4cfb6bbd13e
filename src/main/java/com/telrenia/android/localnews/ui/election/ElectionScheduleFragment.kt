/*
 * Lists election schedule items and news in a news list filled by
 * ElectionViewModel.loadScheduleAndNews. setupList first works out whether the fragment sits on
 * the schedule detail screen and which tab index to request. Load, retry and refresh all call the
 * same loader. On the detail screen they pass the stored schedule's specialId and load nothing
 * when no schedule is stored. initEvents observes subscription events and the schedule LiveData,
 * switches between the loading, error and content states, and submits the list to the adapter.
 */
package com.telrenia.android.localnews.ui.election

import app.ui.binding.NewsListBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.news.list.BaseNewsListFragment
import app.util.Analytics
import com.telrenia.android.localnews.core.eventbus.ElectionSubscriptionEvent
import com.telrenia.android.localnews.model.ext.TripleMediatorScheduleObserver
import election.ElectionScheduleScrollRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.api2.NetworkChecker
import app.bus.AppViewModelHolder

class ElectionScheduleFragment(fromTag: String = "calender_NewsList") : BaseNewsListFragment(fromTag) {

    companion object {
        const val DEFAULT_TAB = 0
    }

    private val viewModel by viewModels<ElectionViewModel>()
    /**
     * Index passed to the loader, set in setupList from the host activity.
     */
    var tabIndex: Int = 0
    var fromDetail: Boolean = false

    override fun setupList() {
        // The extra comes from ElectionScheduleDetailActivity.Launcher; a missing extra or a
        // missing activity gives false.
        fromDetail = activity?.intent?.getBooleanExtra("intent_schedule_detail", false) ?: false
        if (fromDetail) {
            sourceTag = "election_schedule_detail"
        }
        // Example: under ElectionScheduleDetailActivity started with sourceType 3, tabIndex
        // becomes 3; under ElectionActivity it takes ElectionActivity.from; under any other host
        // it is 0.
        activity?.let {
            tabIndex =
                when (it) {
                    is ElectionActivity -> {
                        ElectionActivity.from
                    }

                    is ElectionScheduleDetailActivity -> {
                        ElectionScheduleDetailActivity.sourceType
                    }

                    else -> {
                        0
                    }
                }
        }
        super.setupList()
    }

    override fun loadData() {
        if (fromDetail) {
            // When no schedule is stored, apply is skipped and nothing is loaded.
            ElectionScheduleDetailActivity.schedule?.apply {
                viewModel.loadScheduleAndNews(tabIndex, specialId)
            }
        } else {
            viewModel.loadScheduleAndNews(tabIndex, null)
        }
    }

    override fun onRetry() {
        if (fromDetail) {
            ElectionScheduleDetailActivity.schedule?.apply {
                viewModel.loadScheduleAndNews(tabIndex, specialId)
            }
        } else {
            viewModel.loadScheduleAndNews(tabIndex, null)
        }
    }

    override fun getPageToken(): String {
        // refreshData resets this token to empty before a first-page load.
        return viewModel.scheduleToken
    }

    override fun refreshData() {
        val model = viewModel
        // Drop the running load and start again from the first page
        model.loadJob?.cancel(null)
        model.refreshOrFirst = true
        model.scheduleToken = ""
        if (fromDetail) {
            ElectionScheduleDetailActivity.schedule?.apply {
                model.loadScheduleAndNews(tabIndex, specialId)
            }
        } else {
            model.loadScheduleAndNews(tabIndex, null)
        }
    }

    override fun initEvents() {
        AppViewModelHolder.getEventViewModel()?.observe<ElectionSubscriptionEvent>(
            this, ElectionSubscriptionEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) {
            // Launched in the view lifecycle's scope. When there is no view, the safe calls skip
            // the launch.
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch { ElectionScheduleSubscriptionCoroutine(this@ElectionScheduleFragment, it) }
        }
        viewModel.scheduleLiveData.observe(
            this,
            TripleMediatorScheduleObserver({
                val currentBinding = binding as NewsListBinding?
                val needsScrollTop = currentBinding?.swipeRefresh?.isRefreshing ?: false
                currentBinding?.swipeRefresh?.isRefreshing = false
                // A null or empty list shows the loading state while the network is available and
                // the error state when it is not.
                if (it == null || it.isEmpty()) {
                    if (NetworkChecker.isNetworkAvailable(requireContext())) {
                        showLoading()
                    } else {
                        showError()
                    }
                } else {
                    showContent()
                    adapter?.apply {
                        showAds = true
                        submitList(it, ElectionScheduleScrollRunnable(needsScrollTop, this@ElectionScheduleFragment))
                    }
                }
            }, 1)
        )
    }

    override fun onVisible() {
        Analytics.logEvent("Election_Calendar_Show")
    }
}
