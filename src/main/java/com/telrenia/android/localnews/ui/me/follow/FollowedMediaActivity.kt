/*
 * Lists the media the user follows and lets them toggle a follow or open a media page. A view
 * model supplies the list through LiveData. Each emission stops the refresh spinner and shows
 * either a lazily built empty state or the list with its controls. A follow tap stores the tapped
 * media in currentMedia, and its follow flag is flipped locally once the view model reports
 * success or a FollowEvent arrives from the media detail page; the matching rows are then redrawn.
 * Any such change sets shouldRefreshUser, which makes onPause post one RefreshUserEvent.
 */
package com.telrenia.android.localnews.ui.me.follow

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.FollowedMediaBinding
import com.google.android.material.bottomappbar.BottomAppBar
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.FOLLOW_FROM_DISCOVERY
import com.telrenia.android.localnews.core.eventbus.FOLLOW_FROM_FOLLOWED_MANAGER
import com.telrenia.android.localnews.core.eventbus.FOLLOW_FROM_MEDIA_DETAIL
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.FollowedMedia
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import app.follow.media.FollowedMediaViewModel
import androidx.core.content.ContextCompat
import app.util.Analytics
import app.util.setThrottledClickListener
import app.follow.media.FollowedMediaAdapter
import app.news.list.BaseNotifyActivity
import app.news.list.NewsAction
import app.comment2.EmptyStateView
import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.follow.media.FollowSyncProcessor
import kotlinx.coroutines.Dispatchers

class FollowedMediaActivity : BaseNotifyActivity<ViewBinding>() {

    private val viewModel by viewModels<FollowedMediaViewModel>()
    private var adapter: FollowedMediaAdapter? = null
    private var emptyView: EmptyStateView? = null
    /**
     * Media last tapped, either to toggle a follow or to open its home page; follow results and
     * detail-page events apply only to this media.
     */
    private var currentMedia: NewsMedia? = null
    /**
     * Set by every follow-state refresh and cleared in onPause after a RefreshUserEvent is posted.
     */
    private var shouldRefreshUser = false

    override fun initData() {
        viewModel.followedMedia.observe(this, Observer {
            val viewBinding = binding as FollowedMediaBinding
            // Each emission ends the pull-to-refresh spinner, whether it carries rows or not.
            viewBinding.swipeRefresh.isRefreshing = false
            if (it.isNullOrEmpty()) {
                // The empty view is built and attached once; later empty emissions only change its
                // visibility.
                if (emptyView == null) {
                    emptyView = EmptyStateView(this)
                    emptyView?.let { view ->
                        val onclickListener = FindMediaAction(this)
                        view.binding.actionButton.isVisible = true
                        view.binding.labelText.isVisible = false
                        view.binding.actionButton.setIconResource(R.drawable.icon_preference)
                        view.binding.actionButton.text =
                            view.context.getString(R.string.App_Follow_Discover)
                        // The throttled listener calls FindMediaAction, which leaves this screen
                        // for discovery.
                        view.binding.actionButton.setThrottledClickListener { onclickListener() }
                    }
                    emptyView?.attachTo(viewBinding.rootView)
                }
                emptyView?.visibility = View.VISIBLE
                // With no rows, the list, the add button and the bottom bar are all hidden behind
                // the empty view.
                viewBinding.rlFollow.isVisible = false
                viewBinding.actionMore.isVisible = false
                viewBinding.bottomBar.isVisible = false
            } else {
                emptyView?.visibility = View.GONE
                viewBinding.rlFollow.isVisible = true
                viewBinding.actionMore.isVisible = true
                viewBinding.bottomBar.isVisible = true
                // adapter?.set skips the rows while adapter is still null.
                adapter?.set(it)
            }
        })
        (binding as FollowedMediaBinding).actionMore.setThrottledClickListener {
            Analytics.onEvent("Following_Add_Click")
            DiscoveryMediaActivity.start(this)
        }
        (binding as FollowedMediaBinding).swipeRefresh.setOnRefreshListener {
            viewModel.loadFollowed()
        }

        viewModel.followResult.observe(this, Observer {
            if (it) {
                currentMedia?.apply {
                    // Flips the flag between 1 and 0: a media with follow 1 becomes 0, and any
                    // other value becomes 1.
                    follow = if (follow == 1) {
                        0
                    } else {
                        1
                    }
                }
                refreshFollowState()
            }
        })

        (AppViewModelHolder.getEventViewModel() as EventViewModel?)?.observeEvent(
            this,
            FollowEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: FollowEvent ->
            when (event.from) {
                // A follow from the discovery screen triggers a reload of the whole list rather
                // than a patch of one row.
                FOLLOW_FROM_DISCOVERY -> {
                    viewModel.loadFollowed()
                }
                FOLLOW_FROM_MEDIA_DETAIL -> {
                    val media = currentMedia
                    if (media != null) {
                        // The flag changes only when it differs from the event, so a repeated
                        // event with the same state neither redraws nor sets shouldRefreshUser.
                        if (event.isFollow) {
                            if (media.follow == 0) {
                                media.follow = 1
                                refreshFollowState()
                            }
                        } else if (media.follow == 1) {
                            media.follow = 0
                            refreshFollowState()
                        }
                    }
                }
            }
        }
    }

    private fun refreshFollowState() {
        // The flag is set before the early returns, so onPause still posts the user refresh when
        // the adapter or currentMedia is null.
        shouldRefreshUser = true
        val adapter = adapter ?: return
        val media = currentMedia ?: return
        // Every row holding the same mediaId is redrawn with the changeFollow payload, so a media
        // listed twice updates in both rows.
        adapter.dataSet.forEachIndexed { index, item ->
            if (item is FollowedMedia.MediaItem && media.mediaId == item.newsMedia.mediaId) {
                adapter.notifyItemChanged(index, "changeFollow")
            }
        }
    }

    override fun init() {
        // A missing extra is logged as empty text.
        val from = intent?.getStringExtra(INTENT_FROM).orEmpty()
        Analytics.logEvent("Sum_Following_Show", "From", from)
        setToolbarTitle(getString(R.string.App_Me_Followed_Media))
        mToolbarBinding.actionRightMainMenu.isVisible = false

        (binding as FollowedMediaBinding).swipeRefresh.run {
            setColorSchemeColors(
                ContextCompat.getColor(
                    this@FollowedMediaActivity,
                    R.color.c5
                )
            )
            // The spinner shows until the first list emission clears it.
            isRefreshing = true
        }

        adapter = FollowedMediaAdapter(this) { _, media, clickType ->
            when (clickType) {
                NewsAction.ACTION_FOLLOW_MEDIA -> {
                    currentMedia = media
                    // The current follow value is passed as is; the local flag flips only when
                    // followResult reports true.
                    viewModel.markMediaFollow(media.mediaId, media.follow, FOLLOW_FROM_FOLLOWED_MANAGER)
                }
                NewsAction.ACTION_MEDIA_HOME -> {
                    currentMedia = media
                    MediaHomeActivity.start(this, media.mediaId, false)
                }
                else -> {
                }
            }
        }
        (binding as FollowedMediaBinding).rlFollow.adapter = adapter

        // When the sync processor calls back, the followed list is reloaded.
        FollowSyncProcessor.maybeApply(object : FollowSyncProcessor.Listener {
            override fun onSync() {
                viewModel.loadFollowed()
            }
        })
    }

    override fun createBinding(group: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_followed_media, group, false)
        // id names the view being looked up, so the exception reports the first missing one; for
        // example, if action_more and bottom_bar exist but rl_follow does not, it names rl_follow.
        var id = R.id.action_more
        val actionMore = ViewBindings.findChildViewById<LinearLayout>(view, R.id.action_more)
        if (actionMore != null) {
            id = R.id.bottom_bar
            val bottomBar = ViewBindings.findChildViewById<BottomAppBar>(view, R.id.bottom_bar)
            if (bottomBar != null) {
                id = R.id.rl_follow
                val rlFollow = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rl_follow)
                if (rlFollow != null) {
                    id = R.id.swipe_refresh
                    val swipeRefresh =
                        ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipe_refresh)
                    if (swipeRefresh != null) {
                        return FollowedMediaBinding(
                            view as ConstraintLayout,
                            actionMore,
                            bottomBar,
                            rlFollow,
                            swipeRefresh
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        private const val INTENT_FROM = "intent_param_arg"

        fun start(activity: Activity?, from: String) {
            // A null activity starts nothing.
            activity ?: return
            activity.startActivity(Intent(
                activity,
                FollowedMediaActivity::class.java
            ).apply {
                putExtra(INTENT_FROM, from)
            })
        }
    }

    override fun onPause() {
        super.onPause()
        // Posts at most one RefreshUserEvent per pause, however many follow changes happened, then
        // clears the flag.
        if (shouldRefreshUser) {
            val event = RefreshUserEvent()
            (AppViewModelHolder.getEventViewModel() as EventViewModel?)
                ?.postEvent(false, RefreshUserEvent::class.java.name, event)
            shouldRefreshUser = false
        }
    }
}
