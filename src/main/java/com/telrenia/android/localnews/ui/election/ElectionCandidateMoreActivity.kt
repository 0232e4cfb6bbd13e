/*
 * Lists more election candidates under a fixed title, with a candidate summary holder inflated
 * into the scroll content. init runs LoadCandidate on the IO dispatcher in the view model's scope.
 * initData observes the view model's followState: each true value reloads candidates off the main
 * thread, and each false value attaches an empty-state view to the content root.
 */
package com.telrenia.android.localnews.ui.election

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.jp.R
import app.ui.binding.CandidateSummaryBinding
import app.ui.binding.ScrollContentBinding
import app.election.candidate.ElectionCandidateGroupHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.AppDispatchers.errorHandler as exceptionHandler
import app.comment2.EmptyStateView2

class ElectionCandidateMoreActivity : BaseNotifyActivity<ScrollContentBinding>() {

    private val viewModel by viewModels<ElectionViewModel>()
    /**
     * Built lazily, so it is created only when followState first turns false.
     */
    private val adapter by lazy { EmptyStateView2(this) }
    /**
     * Inflated with attachToRoot true, so first access adds the summary view to the activity's
     * root.
     */
    val viewHolder by lazy {
        ElectionCandidateGroupHolder(
            CandidateSummaryBinding.inflate(
                LayoutInflater.from(this),
                binding.root as ViewGroup,
                true
            ),
            ElectionCandidateItemClickHandler
        )
    }

    override fun initData() {
        viewModel.followState.observe(this) {
            if (it) {
                // Runs in lifecycleScope, so it is cancelled when the activity is destroyed; every
                // true value starts another load.
                lifecycleScope.launch(Dispatchers.IO) {
                    loadCandidates(this@ElectionCandidateMoreActivity)
                }
            } else {
                adapter.attachTo(binding.root as ViewGroup)
            }
        }
    }

    override fun init() {
        val title = getString(R.string.App_Election_More)
        setToolbarTitle(title)
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        // Runs in the view model's scope, so it survives a configuration change, and its failures
        // go to the shared error handler.
        viewModel.viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            LoadCandidate(viewModel)(this)
        }
    }

    override fun createBinding(root: ViewGroup?): ScrollContentBinding {
        return ScrollContentBinding.inflate(layoutInflater, root, false)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ElectionCandidateMoreActivity::class.java))
        }
    }
}
