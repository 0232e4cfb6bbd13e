/*
 * Shows the election candidate list as a news-list fragment fed by ElectionViewModel's
 * candidateLiveData. loadData and onRetry ask the view model to load. refreshData first cancels
 * any running candidateJob and resets hasMoreCandidates and candidateToken before loading again.
 * Each emission clears the refresh spinner and shows an error, loading or content state. onVisible
 * logs which entry point opened the page.
 */
package com.telrenia.android.localnews.ui.election

import app.ui.binding.NewsListBinding
import androidx.fragment.app.viewModels
import com.telrenia.android.localnews.model.ext.FourMediatorCallbackObserver
import app.util.Analytics
import app.news.list.BaseNewsListFragment
import app.network.api2.NetworkChecker
import election.ElectionCandidatesScrollRunnable

class ElectionCandidatesFragment : BaseNewsListFragment("candidates") {

    companion object {

        const val DEFAULT_SOURCE = 0

    }

    override fun onVisible() {
        activity?.run {
            // A missing extra reads as DEFAULT_SOURCE (0) and is logged as "icon"; 5 is logged as
            // "NewsDetail" and any other value as "Other".
            when (intent.getIntExtra("election_activity_from", DEFAULT_SOURCE)) {
                DEFAULT_SOURCE -> Analytics.trackEvent("Election_Candidates_Show", "From", "icon")
                5 -> {
                    Analytics.trackEvent("Election_Candidates_Show", "From", "NewsDetail")
                }
                else -> Analytics.trackEvent("Election_Candidates_Show", "From", "Other")
            }
        }
    }

    private val viewModel: ElectionViewModel by viewModels()

    override fun getSourceTag(): String {
        // The source tag changes as the view model updates candidateToken, and reads as "" right
        // after a refresh.
        return viewModel.candidateToken
    }

    override fun refreshData() {
        with(viewModel) {
            // Cancelling first stops a running load from carrying on beside the new one.
            candidateJob?.cancel()
            hasMoreCandidates = true
            candidateToken = ""

            loadCandidateAndNews()
        }
    }

    override fun initEvents() {
        viewModel.candidateLiveData.observe(this, FourMediatorCallbackObserver({ data ->
            val listBinding = binding as NewsListBinding?
            val scrollTop = listBinding?.swipeRefresh?.isRefreshing ?: false
            // scrollTop was read before this reset, so it is true only when this emission answers
            // a refresh in progress.
            listBinding?.swipeRefresh?.isRefreshing = false
            // For null or empty data, an offline device gets the error view and an online one the
            // loading view.
            if (data.isNullOrEmpty()) {
                if (!NetworkChecker.isNetworkAvailable(requireContext())) {
                    showError()
                } else {
                    showLoading()
                }
            } else {
                showContent()

                adapter?.run {
                    showAds = true
                    setData(data, ElectionCandidatesScrollRunnable(scrollTop, this@ElectionCandidatesFragment))
                }
            }
        }, 1))
    }

    override fun loadData() {
        viewModel.loadCandidateAndNews()
    }

    override fun onRetry() {
        loadData()
    }
}
