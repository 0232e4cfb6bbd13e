/*
 * Lists the news stored for offline reading and mirrors a running download in the download bar.
 * init wires the list, pull-to-refresh, the delete button and the toolbar tap, and it subscribes
 * to download, like and comment events. initData then observes newsLiveData through
 * OfflineNewsLoadedHandler and requests the first load. In the bar, viewDownload and ivDownload
 * are always set opposite to each other. They follow OfflineNewsService.isRunning, or the download
 * events while a download is running.
 */
package com.telrenia.android.localnews.ui.news.offline

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.bus.observeEvent
import app.city.NewsFeedAdapter
import app.comment2.EmptyStateView
import app.decoration.DividerDecoration
import app.news.list.BaseNotifyActivity
import app.news.offline.OfflineCacheImageLoader
import app.news.offline.OfflineDividerCallback
import app.news.offline.OfflineNewsClickHandler
import app.news.offline.OfflineNewsLoadedHandler
import app.news.offline.OfflineViewModel
import app.newslist.ActionClickRouter
import app.ui.binding.ActivityOfflineNewsBinding
import app.util.dp
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.OfflineEvent
import com.telrenia.android.localnews.jp.R
import kotlinx.coroutines.launch

/**
 * The news downloaded for offline reading: the download bar starts a download and shows its
 * progress, the list reloads when it ends, and the bottom button deletes them all; the toolbar's
 * right text opens the offline settings.
 */
class OfflineNewsActivity : BaseNotifyActivity<ActivityOfflineNewsBinding>() {

    /**
     * Constructed directly, so each activity instance gets its own view model.
     */
    val viewModel = OfflineViewModel()
    var adapter: NewsFeedAdapter? = null
    var emptyView: EmptyStateView? = null

    override fun createBinding(parent: ViewGroup?) =
        ActivityOfflineNewsBinding.inflate(layoutInflater, parent, false)

    override fun init() {
        setToolbarTitle(getString(R.string.App_Media_Offline))
        mToolbarBinding.actionRightText.text = getString(R.string.App_Menu_Offline_Setting)
        mToolbarBinding.actionRightText.visibility = View.VISIBLE
        mToolbarBinding.actionRightText.setOnClickListener { startActivity(Intent(this, OfflineSettingActivity::class.java)) }
        // The click handler and the image loader both receive this activity.
        adapter = NewsFeedAdapter(this, OfflineNewsClickHandler(this), OfflineCacheImageLoader(this))
        binding.listOfflineNews.layoutManager = LinearLayoutManager(this)
        binding.listOfflineNews.adapter = adapter
        // Draws 1dp lines in color c3, and OfflineDividerCallback decides per row whether a line
        // is drawn.
        binding.listOfflineNews.addItemDecoration(DividerDecoration(this, dp(1).toInt(), ContextCompat.getColor(this, R.color.c3))
            .apply { headerFilter = OfflineDividerCallback(this@OfflineNewsActivity) })
        // Requests a new load. The result arrives through the newsLiveData observer set in
        // initData.
        binding.swipeRefresh.setOnRefreshListener { viewModel.getOfflineNews() }
        // Action 2 of ActionClickRouter handles the delete-all button.
        binding.btnDel.setOnClickListener(ActionClickRouter(this, 2))
        binding.toolbarLayout.setOnClickListener {
            // A tap while a download is running does nothing, so only one refresh can be started
            // at a time.
            if (!OfflineNewsService.isRunning) lifecycleScope.launch { configRefresh() }
        }
        updateDownloadView()
        // Also while its settings are on top, whose Download it then lists.
        observeEvent<OfflineEvent>(minActiveState = Lifecycle.State.CREATED) { event ->
            when (event.state) {
                // Progress shows as position/total, for example "3/10". Any other state launches
                // downloadDelay.
                OfflineEvent.DOWNLOAD_STATE_START, OfflineEvent.DOWNLOAD_STATE_DOWN -> {
                    binding.viewDownload.visibility = View.VISIBLE
                    binding.ivDownload.visibility = View.GONE
                    binding.titleText.text = "${event.position}/${event.total}"
                }
                else -> lifecycleScope.launch { downloadDelay() }
            }
        }
        // These handlers update the listed news when it is liked or shared, or when a comment is
        // added or deleted elsewhere.
        observeEvent<LikeShareEvent> { likeShareUpdate(it) }
        observeEvent<AddCommentEvent> { addCommentUpdate(it) }
        observeEvent<DelCommentEvent> { CommentDeleteCountUpdate(this, it).run() }
    }

    override fun initData() {
        viewModel.newsLiveData.observe(this, OfflineNewsLoadedHandler(this))
        // First load. Later loads come from pull-to-refresh.
        viewModel.getOfflineNews()
    }

    /** While a download runs the bar shows its progress instead of the download icon. */
    fun updateDownloadView() {
        // Reads isRunning for each view, and the two views always get opposite visibilities.
        binding.viewDownload.visibility = if (OfflineNewsService.isRunning) View.VISIBLE else View.GONE
        binding.ivDownload.visibility = if (OfflineNewsService.isRunning) View.GONE else View.VISIBLE
    }
}
