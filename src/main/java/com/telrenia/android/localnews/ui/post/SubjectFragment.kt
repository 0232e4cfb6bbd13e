package com.telrenia.android.localnews.ui.post

import app.news.list.binding.swipeRefresh
import androidx.fragment.app.viewModels
import app.news.list.BaseNewsListFragment
import app.network.api2.NetworkChecker
import app.post.ScrollTopRunnable
import app.post.SubjectViewModel

class SubjectFragment : BaseNewsListFragment("Subject") {
    private val viewModel: SubjectViewModel by viewModels()

    /**
     * A missing argument falls back to subject id 0.
     */
    private val subjectId: Long by lazy { arguments?.getLong("key_subject_id", 0L) ?: 0L }

    companion object Launcher {
        fun new(subjectId: Long): SubjectFragment =
            SubjectFragment().apply { arguments = android.os.Bundle().apply { putLong("key_subject_id", subjectId) } }
    }

    // Empty list: show error when offline, loading otherwise; with no adapter, show content
    private fun updateEmptyState() {
        if (adapter?.itemCount == 0) {
            if (!NetworkChecker.isNetworkAvailable(requireContext())) {
                showError()
            } else {
                showLoading()
            }
        } else {
            showContent()
        }
    }

    /**
     * Cancels any running load and reloads; the load clears the items once the cancelled one has
     * ended, so an earlier request's results aren't mixed into the fresh list.
     */
    override fun refreshData() {
        viewModel.loadJob?.cancel()
        viewModel.isRefresh = true
        viewModel.sourceTag = ""
        viewModel.loadSubject(subjectId)
    }

    override fun getSourceTag(): String {
        return viewModel.sourceTag
    }

    override fun initEvents() {
        viewModel.listData.observe(this) {
            // Read the refreshing flag before clearing it; ScrollTopRunnable needs to know whether
            // this update came from a refresh.
            val isRefresh = binding?.swipeRefresh?.isRefreshing ?: false
            binding?.swipeRefresh?.isRefreshing = false

            // A null or empty result goes to the empty state.
            if (it.isNullOrEmpty()) {
                updateEmptyState()
            } else {
                adapter?.submitList(it, ScrollTopRunnable(isRefresh, this))
            }
        }
    }

    override fun loadData() {
        viewModel.loadSubject(subjectId)
    }

    override fun onRetry() {
        viewModel.loadSubject(subjectId)
    }
}
