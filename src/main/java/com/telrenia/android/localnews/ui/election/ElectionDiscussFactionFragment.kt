/*
 * Lists discussion posts for one faction on top of the base news list fragment. setupList reads
 * the host activity's "intent_faction" code to set the faction tag and camp type before the base
 * setup runs. Loads and retries request posts for that pair through the view model, and a refresh
 * resets its paging state first. The posts LiveData drives the view: an empty list shows an error
 * when offline or a loading state otherwise, and a non-empty list goes to the adapter.
 */
package com.telrenia.android.localnews.ui.election

import app.ui.binding.NewsListBinding
import androidx.fragment.app.viewModels
import app.news.list.BaseNewsListFragment
import com.telrenia.android.localnews.model.election.ElectionNewType
import election.ElectionPostViewModel
import election.FactionFragmentScrollRunnable
import app.network.api2.NetworkChecker

class ElectionDiscussFactionFragment : BaseNewsListFragment(
    from = "discuss"
) {

    companion object {
        const val INITIAL_FACTION = 0
    }

    /**
     * Empty until setupList assigns it, so loads only use the right faction after setupList has
     * run.
     */
    private var faction: String = ""
    private var camp: Int = 0

    private val postViewModel by viewModels<ElectionPostViewModel>()

    fun getViewModel(): ElectionPostViewModel {
        return postViewModel
    }

    override fun setupList() {
        // Defaults to 3, like the host activity, so a missing extra or a null activity maps to
        // "NP" and the third-party type.
        when (activity?.intent?.getIntExtra("intent_faction", 3)) {
            1 -> {
                faction = "RP"
                camp = ElectionNewType.POST_DISCUSS_REPUBLIC.value
            }
            2 -> {
                faction = "DP"
                camp = ElectionNewType.POST_DISCUSS_DEMOCRAT.value
            }
            else -> {
                faction = "NP"
                camp = ElectionNewType.POST_DISCUSS_THIRD_PARTY.value
            }
        }

        // Runs after faction and camp are assigned, so the base setup already sees them.
        super.setupList()
    }

    override fun refreshData() {
        val model = getViewModel()
        // Stops any running load, then sets the refresh flag and an empty cursor before the new
        // load call reads them.
        model.job?.cancel()
        model.isRefresh = true
        model.cursor = ""
        model.loadElectionPost(faction, camp)
    }

    override fun getCursor(): String {
        return getViewModel().cursor
    }

    override fun initEvents() {
        getViewModel().postsLiveData.observe(this) { list ->
            val refresh = (binding as NewsListBinding?)?.swipeRefresh?.isRefreshing ?: false
            (binding as NewsListBinding?)?.swipeRefresh?.isRefreshing = false
            // A null or empty list shows an error when offline and keeps showing loading when
            // online.
            if (list.isNullOrEmpty()) {
                if (!NetworkChecker.isNetworkAvailable(requireContext())){
                    showError()
                }else{
                    showLoading()
                }
            } else {
                showContent()
                // The refresh flag was read before the spinner was cleared, so the runnable can
                // tell a pull-to-refresh result from a normal load.
                adapter?.submitList(list, FactionFragmentScrollRunnable(refresh, this))
            }
        }
    }

    override fun loadData() {
        getViewModel().loadElectionPost(faction, camp)
    }

    /**
     * Retries with the same faction and camp and leaves the cursor as it is, unlike refreshData.
     */
    override fun onRetry() {
        getViewModel().loadElectionPost(faction, camp)
    }
}
