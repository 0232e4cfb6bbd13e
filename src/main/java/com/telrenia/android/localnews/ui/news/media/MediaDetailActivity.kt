/*
 * Shows a paged news list for one media source, identified by intent extras, with a header item
 * for that source. The companion start packs the id, name, icon URL and home URL into the intent.
 * init reads them back, builds the adapter and its click callbacks, chooses a divider style and
 * feeds the view model's paging flow into the adapter. initData wires the back button and
 * subscribes to follow, like/share and not-interested events; the first two patch loaded items in
 * place and redraw their rows, and the last reloads the whole list.
 */
package com.telrenia.android.localnews.ui.news.media

import adapters.MediaDetailAdapter
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.news.list.BaseNotifyActivity
import base.ItemType
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.MediaDetailModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.tencent.mmkv.MMKV
import app.ui.binding.ActivityMediaDetailBinding
import decoration.LineItemDecoration
import app.bus.EventViewModel as EventBusCore
import app.bus.AppViewModelHolder
import ext.applyTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.util.Analytics
import app.newsdetail.NewsDetailLauncher
import app.util.isImageClickThrottled as isFastClick
import app.util.loadFail
import app.util.toPx
import app.media.home.MediaDetailViewModel

class MediaDetailActivity : BaseNotifyActivity<ViewBinding>() {

    /**
     * Assigned only in init, and only after the media id check passes.
     */
    lateinit var adapter: MediaDetailAdapter
    val viewModel by viewModels<MediaDetailViewModel>()

    /**
     * Stays -1 when the extra is missing, and init closes the screen for any value of zero or
     * below.
     */
    var mediaId: Int = -1
    /**
     * This field and the two below keep their empty default when the matching extra is null.
     */
    var mediaName = ""
    var iconUrl = ""
    var homeUrl = ""

    companion object {
        /**
         * The nullable strings are stored as given, and the analytics event is logged after
         * startActivity with the raw name.
         */
        fun start(activity: Activity, mediaId: Int, mediaName: String?, iconUrl: String?, homeUrl: String?) {
            val intent = Intent(activity, MediaDetailActivity::class.java).apply {
                putExtra("intent_media", mediaId)
                putExtra("intent_media_name", mediaName)
                putExtra("intent_media_iconurl", iconUrl)
                putExtra("intent_media_homeurl", homeUrl)
            }
            activity.startActivity(intent)
            Analytics.logEvent("Discover_MediaHome_Show", "NewsName", mediaName)
        }
    }

    override fun hasToolbar(): Boolean = false

    override fun createBinding(group: ViewGroup?): ViewBinding =
        ActivityMediaDetailBinding.inflate(layoutInflater, group, false)

    override fun init() {
        mediaId = intent.getIntExtra("intent_media", -1)
        intent.getStringExtra("intent_media_name")?.let { mediaName = it }
        intent.getStringExtra("intent_media_iconurl")?.let { iconUrl = it }
        intent.getStringExtra("intent_media_homeurl")?.let { homeUrl = it }

        // Returning here skips adapter creation, so nothing below runs for an invalid id.
        if (mediaId <= 0) {
            finish()
            return
        }
        adapter = MediaDetailAdapter(this,
            itemClickCallback = { _, any, type ->
                if (!isFastClick()) {
                    when (type) {
                        ItemType.ITEM_CLICK -> {
                            // A payload of the wrong type returns from the callback and does
                            // nothing.
                            val news = any as? News ?: return@MediaDetailAdapter
                            news.isRead()
                            news.newsId
                            NewsDetailLauncher.startDetail(this, news.id, news.newsId, 4, null,
                                "MediaHome", forceToType = "foryou")
                            news.isRead()
                            news.newsId
                        }
                        ItemType.COMMENT_CLICK -> {
                            val news = any as? News ?: return@MediaDetailAdapter
                            CommentListActivity.start(this, news.objType, news.newsId)
                        }
                        ItemType.FOLLOW_MEDIA -> {
                            val m = any as? NewsMedia ?: return@MediaDetailAdapter
                            // The row is not touched here; the header's follow state changes only
                            // in the FollowEvent handler in initData.
                            viewModel.markMediaFollow(m.mediaId, m.follow, 5)
                        }
                        ItemType.FOLLOW_WEBSITE -> {
                            val m = any as? NewsMedia ?: return@MediaDetailAdapter
                            NewsLinkActivity.start(this, m.mediaName, m.homeUrl)
                        }
                        ItemType.ITEM_MEDIA_LINK -> {
                            // The link item carries the site name and its URL
                            val m = any as? Pair<*, *> ?: return@MediaDetailAdapter
                            // Both parts are cast to String, so the adapter must supply a pair of
                            // non-null strings.
                            NewsLinkActivity.start(this, m.first as String, m.second as String)
                        }
                        else -> {

                        }
                    }
                }

            },
            dynamicImageCallback = { view, any, type ->
                when (type) {
                    // Only this type is handled, and only for a ShapeableImageView; launching in
                    // lifecycleScope ties the load to this activity's lifetime.
                    ItemType.LOAD_CACHE_IMAGE -> {
                        val news = any as? News ?: return@MediaDetailAdapter
                        if (view is ShapeableImageView) {
                            loadFail(news, view, lifecycleScope)
                        }
                    }
                    else -> {

                    }
                }
            })
        val rvList = (binding as ActivityMediaDetailBinding).rvList
        // With no item animator, the notifyItemChanged calls from the event handlers redraw rows
        // without change animations.
        rvList.itemAnimator = null
        var nightMode = true
        try {
            // A stored value of 1, or a missing key (default 1), selects the thin style. Any other
            // value selects the thick style, and an exception leaves the flag true.
            nightMode = MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", 1) == 1
        } catch (e: Exception) {
            e.toString()
        }
        if (nightMode) {
            // Thin style: a 1dp line inset 16dp on each side.
            rvList.addItemDecoration(LineItemDecoration(this,
                1f.toPx().toInt(),
                ContextCompat.getColor(this, R.color.c1_1)).apply {
                marginStart = 16.toPx().toInt()
                marginEnd = 16.toPx().toInt()
            })
        } else {
            // Other style: a 6dp full-width band in the same color.
            rvList.addItemDecoration(LineItemDecoration(this, 6f.toPx().toInt(),
                ContextCompat.getColor(this, R.color.c1_1)))
        }
        rvList.adapter = adapter
        (binding as ActivityMediaDetailBinding).swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.c5))
        (binding as ActivityMediaDetailBinding).swipeRefresh.setOnRefreshListener { adapter.refresh() }
        lifecycleScope.launch {
            // collectLatest cancels the pending submitData when a new PagingData arrives, so only
            // the newest stream feeds the adapter.
            viewModel.loadMediaNews(mediaId, mediaName, iconUrl, homeUrl).collectLatest {
                adapter.submitData(it)
            }
        }
    }

    /**
     * Every handler here reads the adapter that init creates.
     */
    override fun initData() {
        (binding as ActivityMediaDetailBinding).ivBack.setOnClickListener { super.onBackPressed() }
        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observe<FollowEvent>(this, FollowEvent::class.java.name,
            Dispatchers.Main.immediate, false) {
            // The snapshot holds the items loaded so far. They are changed in place and redrawn,
            // not resubmitted.
            val newData = adapter.snapshot()
            newData.mapIndexed { index, any ->
                if (any is MediaDetailModel.MediaHeaderItem) {
                    // For example, isFollow true gives 1, so a header with the same mediaId and
                    // follow 0 is set to 1.
                    val newFollow = if (it.isFollow) 1 else 0
                    if (any.newsMedia.mediaId == it.mediaId && any.newsMedia.follow != newFollow) {
                        any.newsMedia.follow = newFollow
                    }
                    // Every header row is redrawn, whether or not its id matched.
                    adapter.notifyItemChanged(index)
                }
            }
        }
        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observe<LikeShareEvent>(this, LikeShareEvent::class.java.name,
            Dispatchers.Main.immediate, false) {
            val newData = adapter.snapshot()
            newData.mapIndexed { index, any ->
                if (any is MediaDetailModel.MediaNewsItem) {
                    // Items are matched by newsId. The like count, share count and liked flag are
                    // copied, then applyTo copies whatever else the event carries.
                    if (it.news.newsId == any.news.newsId) {
                        any.news.likeCount = it.news.likeCount
                        any.news.shareCount = it.news.shareCount
                        any.news.isLiked = it.news.isLiked
                        it.applyTo(any.news)
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observe<NoInterestedEvent>(this, NoInterestedEvent::class.java.name,
            Dispatchers.Main.immediate, false) {
            // Reloads the list from its source, so the item marked not interested can drop out.
            adapter.refresh()
        }
    }

}
