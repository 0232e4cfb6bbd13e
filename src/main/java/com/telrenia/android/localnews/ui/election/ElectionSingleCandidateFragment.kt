/*
 * Shows the news list for one election candidate. The candidate id is read from the hosting
 * activity's intent in setupList. An id of DEFAULT_CANDIDATE_ID (0) means none was passed, and
 * loadData and refreshData then do nothing. refreshData cancels singleCandidateJob and resets
 * hasMoreSingleCandidate and singleCandidateToken before reloading. Results arrive through
 * singleCandidateLiveData, and each one picks an error, loading or content state.
 */
package com.telrenia.android.localnews.ui.election

import app.ui.binding.NewsListBinding
import androidx.fragment.app.viewModels
import app.util.Analytics
import app.news.list.BaseNewsListFragment
import app.network.api2.NetworkChecker
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ext.FourMediatorCallbackObserver as CallbackObserver
import election.ElectionSingleCandidateScrollRunnable

class ElectionSingleCandidateFragment : BaseNewsListFragment("candidates_NewsList") {

    companion object {

        const val DEFAULT_CANDIDATE_ID = 0
    }

    private val viewModel: ElectionViewModel by viewModels()

    private var candidateId: Int = DEFAULT_CANDIDATE_ID

    override fun setupList() {
        // The lambda parameter named intent is the activity itself; its intent supplies the id,
        // defaulting to 0 when absent.
        activity?.let { intent ->
            candidateId = intent.intent.getIntExtra("intent_election_candidate_id", DEFAULT_CANDIDATE_ID)
        }

        // newsType is set before super.setupList(), so the base setup already sees the
        // candidate-detail type.
        newsType = NewsModel.TYPE_ELECTION_CANDIDATE_DETAIL
        super.setupList()
    }

    override fun onVisible() {
        // When getCandidate returns null, no event is logged; otherwise the candidate's name is
        // sent as the "from" value.
        ElectionViewModel.getCandidate(candidateId)?.run {
            Analytics.trackEvent("Election_CandidatesDetails_Show", "from", name)
        }
    }

    override fun loadData() {
        // With no id passed, nothing is requested and the list stays in whatever state it already
        // has.
        if (candidateId != DEFAULT_CANDIDATE_ID) {
            viewModel.loadSingleCandidateNews(candidateId)
        }
    }

    override fun refreshData() {
        if (candidateId != DEFAULT_CANDIDATE_ID) {
            with(viewModel) {
                singleCandidateJob?.cancel()
                hasMoreSingleCandidate = true
                singleCandidateToken = ""

                loadSingleCandidateNews(candidateId)
            }
        }
    }

    override fun getSourceTag(): String {
        return viewModel.singleCandidateToken
    }

    override fun onRetry() {
        loadData()
    }

    override fun initEvents() {
        viewModel.apply {
            singleCandidateLiveData.observe(this@ElectionSingleCandidateFragment, CallbackObserver({ data ->
                val listBinding = binding as NewsListBinding?
                val scrollTop = listBinding?.swipeRefresh?.isRefreshing ?: false
                // scrollTop was captured before this reset, so it records whether a refresh was in
                // progress.
                listBinding?.swipeRefresh?.isRefreshing = false
                // For null or empty data, an offline device gets the error view and an online one
                // the loading view.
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
                        setData(data, ElectionSingleCandidateScrollRunnable(scrollTop, this@ElectionSingleCandidateFragment))
                    }
                }
            }, 0))
        }
    }
}
