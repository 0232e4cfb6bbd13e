/*
 * Shows the news for one LocalContentTag taken from the host activity's Intent, backed by
 * LocalizationContentTagViewModel. setupList reads the tag and logs the source, runs the base
 * setup, and then adds compact rows and inset dividers. Loading, retry and refresh all request
 * news by the tag's id. The observer in initEvents chooses between the error, loading and content
 * views.
 */
package com.telrenia.android.localnews.ui.localization

import app.news.list.binding.swipeRefresh
import app.news.list.binding.newsList
import android.os.Build
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.news.list.BaseNewsListFragment
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.LocalContentTag
import app.decoration.DividerDecoration
import app.util.Analytics
import app.util.dpToPx
import app.network.api2.NetworkChecker
import app.localization.ScrollToTopRunnable
import viewmodel.LocalizationContentTagViewModel

class LocalizationContentTagNewsFragment : BaseNewsListFragment() {
    var localTag: LocalContentTag? = null

    private val viewModel: LocalizationContentTagViewModel by viewModels(ownerProducer = { this })

    override fun setupList() {
        localTag = activity?.intent?.let { intent ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("tag", LocalContentTag::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("tag") as? LocalContentTag
            }
        }
        val from = activity?.intent?.getStringExtra("from")
        Analytics.logEvent("HotKeyWords_Show", "from", from ?: "")
        super.setupList()
        adapter?.showCompactNews = true
        binding?.newsList?.addItemDecoration(
            DividerDecoration(
                requireContext(),
                0.5f.dpToPx().toInt(),
                ContextCompat.getColor(requireContext(), R.color.c4)
            ).apply {
                paddingStart = 16f.dpToPx().toInt()
                paddingEnd = 16f.dpToPx().toInt()
                this.dividerCheck = object : DividerDecoration.DividerCheck {
                    // The decision comes from the row above: for position 3, it asks item 2's
                    // checkDrawDivider. Position 0, a missing adapter or a null result all fall
                    // back to drawing the divider.
                    override fun shouldDrawDivider(position: Int): Boolean {
                        return adapter?.let { adapter ->
                            if (position - 1 >= 0) {
                                (adapter.currentList[position - 1] as NewsModel?)?.checkDrawDivider()
                            } else {
                                null
                            }
                        } ?: true
                    }
                }
            })
    }

    override fun loadData() {
        // When no tag was passed, nothing is requested and the list stays in its current state.
        localTag?.let {
            viewModel.loadNewsByTag(tagId = it.id, context = requireContext())
        }
    }

    override fun onRetry() {
        localTag?.let {
            viewModel.loadNewsByTag(tagId = it.id, context = requireContext())
        }
    }

    override fun refreshData() {
        // Clears the view model's state before requesting the tag's news again.
        viewModel.resetState()
        localTag?.let {
            viewModel.loadNewsByTag(tagId = it.id, context = requireContext())
        }
    }

    override fun initEvents() {
        viewModel.localizationContentTagNews.observe(this) {
            // reset refresh state
            val isRefresh = binding?.swipeRefresh?.isRefreshing ?: false
            // isRefresh was read before the spinner is cleared, so the scroll decision below still
            // knows this update followed a pull to refresh.
            binding?.swipeRefresh?.isRefreshing = false

            // A null or empty list never shows content. It shows the error view when offline and
            // keeps the loading view when a network is available.
            if (it.isNullOrEmpty()) {
                if (!NetworkChecker.isNetworkAvailable(requireContext())) {
                    showError()
                } else {
                    showLoading()
                }
            } else {
                showContent()
                // ScrollToTopRunnable gets the refresh flag and this fragment, and it runs after
                // the adapter's list update.
                adapter?.submitList(it, ScrollToTopRunnable(isRefresh, this))
            }
        }
    }

    override fun getSourceTag(): String {
        return ""
    }

}
