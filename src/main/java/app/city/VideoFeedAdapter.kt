/*
 * Serves a vertical pager of video pages of three kinds: web pages whose script plays the video,
 * ExoPlayer pages, and empty frames for any item that is not a VideoItem. Each fully bound holder
 * is kept in boundHolders, so refreshPlayState can play the current page and pause the rest, and
 * release can free every player and web view. Single-item updates notify by index; comment count
 * changes pass payloadActionBar so only the action bar rebinds. bindActionBar wires the like,
 * comment, collection, share, more and media listeners and starts an IO coroutine that reads the
 * collection state.
 */
package app.city

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import app.comment2.PlayerState
import app.ui.binding.ItemCollectionBinding
import app.ui.binding.NewsActionBarBinding
import app.ui.binding.VideoPlayerBinding
import app.ui.binding.VideoPlayerBinding2
import app.video.BaseVideoItem
import app.video.VideoItem
import app.video.VideoType
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.SeekBarModeView
import app.util.AppDispatchers
import app.util.CountFormatter
import app.util.setThrottledClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The vertical video pager's adapter; the listeners of app/city name it VideoPagerAdapter too. */
typealias VideoPagerAdapter = VideoFeedAdapter

/**
 * Pages of the video feed: web-player videos (VideoPlayerBinding, a page script drives the
 * player) and ExoPlayer videos (VideoPlayerBinding2). lastChangeTime is the news id of the page
 * made current, pendingProgress its position; autoPlay set keeps players paused.
 */
class VideoFeedAdapter(val items: ArrayList<BaseVideoItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Written by refreshPlayState before any holder is told to play or pause.
     */
    var lastChangeTime = 0L
    var autoPlay = false
    var pendingProgress = 0
    var webPaused = false
    /**
     * Looked up again on every read, not cached by the adapter.
     */
    val database: NewsDb get() = NewsDb.getInstance(NewsApplication.appContext())
    /**
     * Shared by every web page's bridge to move script callbacks onto the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Added to on each full bind and only cleared by release; a HashSet, so binding the same
     * holder again does not add it twice.
     */
    private val boundHolders = HashSet<RecyclerView.ViewHolder>()

    /**
     * Null for an out-of-range position or an ad item, which lets callers skip non-video pages.
     */
    fun getVideoItemAt(position: Int): VideoItem? = items.getOrNull(position) as? VideoItem

    /**
     * The list is copied first, so passing items itself still works after the clear; then the
     * whole pager rebinds.
     */
    fun replaceItems(list: List<BaseVideoItem>) {
        val copy = ArrayList(list)
        items.clear()
        items.addAll(copy)
        notifyDataSetChanged()
    }

    /**
     * Finds the page by news id and ignores an unknown id. The new VideoItem keeps the old
     * videoType, so the page kind does not change; the full rebind that follows releases and
     * rebuilds an ExoPlayer page's player.
     */
    fun updateItem(news: News) {
        val index = items.indexOfFirst { it is VideoItem && it.news.newsId == news.newsId }
        if (index < 0) return
        items[index] = VideoItem(news, (items[index] as VideoItem).videoType)
        notifyItemChanged(index)
    }

    /**
     * Moves the cached comment count by one, up or down, and rebinds only the action bar through
     * payloadActionBar, so the player keeps playing.
     */
    fun updateCommentCount(newsId: Long, add: Boolean) {
        val index = items.indexOfFirst { it is VideoItem && it.news.newsId == newsId }
        if (index < 0) return
        (items[index] as VideoItem).news.commentCountAdd(if (add) 1 else -1)
        notifyItemChanged(index, payloadActionBar)
    }

    /**
     * Same path as updateCommentCount, with an absolute count from the caller.
     */
    fun setCommentCount(newsId: Long, count: Int) {
        val index = items.indexOfFirst { it is VideoItem && it.news.newsId == newsId }
        if (index < 0) return
        (items[index] as VideoItem).news.commentCount = count
        notifyItemChanged(index, payloadActionBar)
    }

    /** "m:ss" for a time in seconds. */
    fun formatTime(seconds: Float): String {
        // Negative values clamp to 0 and fractions are cut off: 125.9 becomes 125, shown as
        // "2:05".
        val total = seconds.toInt().coerceAtLeast(0)
        return String.format("%d:%02d", total / 60, total % 60)
    }

    /**
     * isCollection 1 shows the filled icon; any other value shows the outline.
     */
    fun updateCollectionView(news: News, binding: NewsActionBarBinding) {
        binding.ivCollection.setImageResource(
            if (news.isCollection == 1) R.drawable.icon_collection else R.drawable.icon_collection_line
        )
    }

    /** Adds or (isFavor: already a favorite) removes the news from the favorites. */
    fun updateCollection(news: News, isFavor: Boolean) {
        // A new scope on each call, not tied to a page, so the request outlives a recycled holder;
        // AppDispatchers.errorHandler is in its context.
        CoroutineScope(Dispatchers.IO + AppDispatchers.errorHandler).launch { favorNews(isFavor, news) }
    }

    /**
     * A page's action bar: title, media and counts; like, comment, collection, share and more
     * (the report sheet) on their listeners, the media's avatar and name open its page; the
     * collection state is asked from the server.
     */
    fun bindActionBar(news: News, bar: NewsActionBarBinding) {
        // Every bind, payload rebinds included, sets all texts and listeners again from this news.
        bar.tvTitle.text = news.title
        bar.tvMedia.text = news.mediaName
        bar.mediaAvatar.setAvatar(news.mediaIconUrl, news.mediaName, R.color.c3, 12f)
        // Like and comment counts go through CountFormatter rather than showing the raw numbers.
        bar.textLike.text = CountFormatter.formatCount(news.showLikeCount.toLong())
        bar.tvComment.text = CountFormatter.formatCount(news.showCommentCount.toLong())
        // A reused page shows this clip's like state, not the last one's animation.
        bar.ivLike.visibility = if (news.isLiked == 0) View.VISIBLE else View.GONE
        // A liked clip shows the lottie at its last frame (progress 1) in place of the static
        // icon; INVISIBLE keeps the lottie's space when unliked.
        bar.lottieLike.visibility = if (news.isLiked == 0) View.INVISIBLE else View.VISIBLE
        bar.lottieLike.progress = 1f
        // The collection item is found inside the bar's root by id and bound separately from the
        // bar binding.
        val collection = ItemCollectionBinding.bind(bar.root.findViewById(R.id.item_collection))
        collection.collectionText.text = news.formatCollection
        updateCollectionView(news, bar)
        // Fresh listeners capture this news, so a reused page never acts on the previous clip.
        bar.actionLike.setThrottledClickListener(LikeClickListener(news, bar))
        bar.actionComment.setThrottledClickListener(CommentClickListener(bar, news))
        bar.actionCollection.setThrottledClickListener(CollectionClickListener(news, this, collection))
        bar.actionShare.setThrottledClickListener(ShareClickHandler(news)::invoke)
        bar.actionMore.setThrottledClickListener(ShareClickListener(news))
        bar.mediaAvatar.setThrottledClickListener(MediaHeaderClickHandler(bar, news)::invoke)
        bar.tvMedia.setThrottledClickListener(MediaNameClickHandler(bar, news)::invoke)
        // Runs on IO on every bind, so each payload rebind asks again.
        CoroutineScope(Dispatchers.IO + AppDispatchers.errorHandler).launch { showCollection(news, bar) }
    }

    /**
     * Frees every ExoPlayer and destroys every web view bound so far, then forgets them; a
     * destroyed WebView cannot load a page again.
     */
    fun release() {
        boundHolders.forEach {
            if (it is ExoViewHolder) it.releasePlayer()
            if (it is WebViewHolder) it.binding.webView.destroy()
        }
        boundHolders.clear()
    }

    override fun getItemCount() = items.size

    /**
     * A non-VideoItem becomes an ad page; VideoType.WEBVIEW picks the web page and every other
     * video type ExoPlayer.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item !is VideoItem -> TYPE_AD
            item.videoType == VideoType.WEBVIEW -> TYPE_WEB
            else -> TYPE_EXO
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_WEB -> {
                // The binding is built by hand with findViewById, so each id in video_player must
                // sit at the argument position the binding expects.
                val root = inflater.inflate(R.layout.video_player, parent, false) as ConstraintLayout
                WebViewHolder(
                    VideoPlayerBinding(
                        root, NewsActionBarBinding.bind(root.findViewById(R.id.included_layout)),
                        root.findViewById(R.id.image_view), root.findViewById(R.id.lottie_one),
                        root.findViewById(R.id.lottie_three), root.findViewById(R.id.lottie_two),
                        root.findViewById(R.id.log_view), root.findViewById(R.id.seek_bar_mode),
                        root.findViewById(R.id.source_name_plus), root.findViewById(R.id.top_view),
                        root.findViewById(R.id.web_view)
                    )
                )
            }
            TYPE_EXO -> {
                // Same hand-built pattern for video_player_2 and VideoPlayerBinding2.
                val root = inflater.inflate(R.layout.video_player_2, parent, false) as ConstraintLayout
                ExoViewHolder(
                    VideoPlayerBinding2(
                        root, NewsActionBarBinding.bind(root.findViewById(R.id.included_layout)),
                        root.findViewById(R.id.cover_image), root.findViewById(R.id.lottie_loading),
                        root.findViewById(R.id.lottie_empty), root.findViewById(R.id.lottie_error),
                        root.findViewById(R.id.player_view), root.findViewById(R.id.divider),
                        root.findViewById(R.id.seek_bar), root.findViewById(R.id.title_text)
                    )
                )
            }
            // The ad SDK is not in this build: an ad page stays empty.
            else -> object : RecyclerView.ViewHolder(FrameLayout(parent.context).apply {
                // MATCH_PARENT both ways makes the empty ad page fill the pager like a video page.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }) {}
        }
    }

    /** A payload that pauses a page's player instead of binding it again. */
    val payloadPause: Any = Any()
    /** A payload that binds a page's action bar (its counts) again and leaves its player as it is. */
    val payloadActionBar: Any = Any()

    /** Makes the page at position the playing one: its player plays, the other bound pages pause. */
    fun refreshPlayState(position: Int) {
        // An ad position returns at once, so no player is paused or played and lastChangeTime
        // keeps its old value.
        val item = getVideoItemAt(position) ?: return
        lastChangeTime = item.news.newsId
        boundHolders.forEach {
            // bindingAdapterPosition is the holder's present position; a holder no longer in the
            // adapter reports NO_POSITION and is paused.
            val current = it.bindingAdapterPosition == position
            when (it) {
                is WebViewHolder -> if (current) it.playWebPlayer(position) else it.pauseWebPlayer(it.bindingAdapterPosition)
                is ExoViewHolder -> if (current) it.play2() else it.pause2()
            }
        }
    }

    /**
     * payloadActionBar alone refreshes the bar and returns; with payloadPause too it refreshes and
     * then pauses; payloadPause alone only pauses; any other list, empty included, falls through
     * to the full bind. An ad position with payloadActionBar returns before any pause.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.contains(payloadActionBar)) {
            val news = getVideoItemAt(position)?.news ?: return
            when (holder) {
                is WebViewHolder -> bindActionBar(news, holder.binding.commonAction)
                is ExoViewHolder -> bindActionBar(news, holder.binding.commonAction)
            }
            if (!payloads.contains(payloadPause)) return
        }
        if (!payloads.contains(payloadPause)) return onBindViewHolder(holder, position)
        when (holder) {
            is WebViewHolder -> holder.pauseWebPlayer(position)
            is ExoViewHolder -> holder.pause2()
        }
    }

    /**
     * Ad items return before being tracked, so boundHolders only holds video holders.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as? VideoItem ?: return
        boundHolders.add(holder)
        when (holder) {
            is WebViewHolder -> holder.bind(item.news, position)
            is ExoViewHolder -> holder.bind(item.news, position)
        }
    }

    /** A page whose player is a web page; the page script reports state, progress and errors. */
    inner class WebViewHolder(val binding: VideoPlayerBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until the first bind.
         */
        var news: News? = null
        /** What the page's play() answers when the browser blocked autoplay. */
        val autoplayFlag = "autoplay"
        var job: Job? = null
        var lastProgressTime = 0L
        var playing = false
        /**
         * Starts at -1, before the page has reported any state.
         */
        var readyState = -1
        /**
         * Reset on each bind; while false, playWebPlayer drops the play call instead of queuing
         * it.
         */
        var loaded = false
        /** The video's duration in seconds. */
        var playbackRate = 0f
        /** Seek bar steps per second. */
        var maxRetries = 1000
        /** Set while the user drags the seek bar. */
        var paused = false
        /** The page player's state as PlayToggleClickListener reads it: the same value as readyState. */
        var playState: Int
            get() = readyState
            set(value) { readyState = value }
        /** The flag TitleCheckCallback compares the page's answer with: the autoplay flag. */
        val cachedTitle: String get() = autoplayFlag

        /**
         * Each bind shows the cover and loader again and reloads the page from news.linkUrl.
         */
        fun bind(news: News, position: Int) {
            this.news = news
            loaded = false
            binding.ivCover.visibility = View.VISIBLE
            binding.lottieLoading.visibility = View.VISIBLE
            Glide.with(binding.ivCover).load(news.imgUrl).into(binding.ivCover)
            binding.seekbar.setOnSeekBarChangeListener(VideoSeekListener(this@VideoFeedAdapter, this))
            binding.lottiePlay.addAnimatorListener(LottieAnimationListener(this))
            binding.root.setOnClickListener(PlayToggleClickListener(this))
            bindActionBar(news, binding.commonAction)
            binding.webView.settings.javaScriptEnabled = true
            // Added before loadUrl because an interface only reaches pages loaded after it is
            // added; the script calls it as VideoPlayer.
            binding.webView.addJavascriptInterface(PlayerBridge(), "VideoPlayer")
            binding.webView.loadUrl(news.linkUrl)
        }

        /** The page script's calls: ready, state changes, progress and errors, run on the main thread. */
        inner class PlayerBridge {
            /**
             * JavascriptInterface methods run on a WebView background thread, so each callback
             * posts its work to the main handler.
             */
            @JavascriptInterface
            fun onReady() = handler.post { playerReadyCoroutine(this@WebViewHolder, this@VideoFeedAdapter) }

            @JavascriptInterface
            fun onStateChange(state: Int) =
                handler.post { playerStateChangeCoroutine(this@VideoFeedAdapter, this@WebViewHolder, state) }

            @JavascriptInterface
            fun onProgress(duration: Float, currentTime: Float) =
                handler.post { videoProgressUpdate(this@WebViewHolder, duration, currentTime) }

            @JavascriptInterface
            fun onError(code: String) {
                // Errors go through a Main-dispatcher coroutine rather than the handler; either
                // way the work runs on the main thread.
                CoroutineScope(Dispatchers.Main).launch { playerErrorCoroutine(code, this@WebViewHolder) }
            }
        }

        fun playWebPlayer(position: Int) {
            // The script's answer goes to TitleValueCallback2, which compares it with cachedTitle.
            if (loaded) binding.webView.evaluateJavascript("javascript:play()", TitleValueCallback2(this))
        }

        fun pauseWebPlayer(position: Int) {
            // Sent whether or not the page has loaded.
            binding.webView.evaluateJavascript("javascript:pause()", WebValueCallback(this))
        }
    }

    /** A page played by ExoPlayer. */
    inner class ExoViewHolder(val binding: VideoPlayerBinding2) : RecyclerView.ViewHolder(binding.root) {
        var news: News? = null
        var ended = false
        var seeking = false
        /** When the current load started (ms). */
        var lastPosition = 0L
        var job: Job? = null
        /**
         * A main-thread handler of its own, used for progressUpdater's ticks.
         */
        val handler = Handler(Looper.getMainLooper())
        var playbackState = 0
        var playWhenReady = false
        /**
         * While true, progressUpdater leaves the seek bar alone so a drag is not overwritten.
         */
        var userSeeking = false

        /** Moves the seek bar with the player while it plays. */
        val progressUpdater: Runnable = object : Runnable {
            override fun run() {
                // Stops once the view has no player, which releasePlayer causes; otherwise it
                // reschedules itself every 500 ms with the position in milliseconds.
                val player = binding.playerView.player ?: return
                if (!userSeeking) binding.seekbar.progress = player.currentPosition.toInt()
                handler.postDelayed(this, 500L)
            }
        }

        fun bind(news: News, position: Int) {
            this.news = news
            // The old player is released first, so a recycled page never keeps playing the
            // previous clip.
            releasePlayer()
            ended = false
            binding.ivCover.visibility = View.VISIBLE
            binding.lottieLoading.visibility = View.VISIBLE
            Glide.with(binding.ivCover).load(news.imgUrl).into(binding.ivCover)
            bindActionBar(news, binding.commonAction)
            val player = ExoPlayer.Builder(binding.root.context).build()
            binding.playerView.player = player
            // The listener keeps the position of this bind; a later move of the page is not seen
            // by it.
            player.addListener(VideoPlayerEventListener(this, position, this@VideoFeedAdapter, binding.playerView))
            binding.seekbar.setOnSeekBarChangeListener(VideoSeekBarListener(binding.playerView, this@VideoFeedAdapter, this))
            player.setMediaItem(MediaItem.fromUri(news.videoId))
            // prepare loads without playing, since a new ExoPlayer does not start on its own;
            // playback waits for play2.
            player.prepare()
        }

        /** Shows the loader while buffering. */
        fun updatePlaybackState(state: Int) {
            binding.lottieLoading.visibility =
                if (state == androidx.media3.common.Player.STATE_BUFFERING) View.VISIBLE else View.GONE
        }

        fun play2() {
            // Does nothing once the player is released.
            binding.playerView.player?.play()
        }

        fun pause2() {
            binding.playerView.player?.pause()
        }

        fun releasePlayer() {
            // The tick is removed first so progressUpdater never touches a released player;
            // setting the player to null is also what makes play2 and pause2 do nothing.
            handler.removeCallbacks(progressUpdater)
            binding.playerView.player?.release()
            binding.playerView.player = null
        }
    }

    companion object {
        /**
         * View types used only within this adapter.
         */
        const val TYPE_WEB = 1
        const val TYPE_EXO = 2
        const val TYPE_AD = 3
    }
}

// The holders' listeners name the player views by what they show.
val VideoPlayerBinding.ivCover get() = imageView
val VideoPlayerBinding.lottieLoading get() = lottieOne
val VideoPlayerBinding.lottiePause get() = lottieTwo
val VideoPlayerBinding.lottiePlay get() = lottieThree
/**
 * seekbar and player both name seekBarMode; seekNavLine, dividerView and container all name
 * logView.
 */
val VideoPlayerBinding.seekbar get() = seekBarMode
val VideoPlayerBinding.player get() = seekBarMode
val VideoPlayerBinding.seekNavLine get() = logView
val VideoPlayerBinding.dividerView get() = logView
val VideoPlayerBinding.container get() = logView
val VideoPlayerBinding.tvTime get() = sourceNamePlus
val VideoPlayerBinding.commonAction get() = includedLayout
val VideoPlayerBinding2.ivCover get() = coverImage
val VideoPlayerBinding2.lottiePause get() = lottieEmpty
val VideoPlayerBinding2.lottiePlay get() = lottieError
val VideoPlayerBinding2.seekbar get() = seekBar
/**
 * playerState and seekbar both name seekBar; seekNavLine and container both name divider.
 */
val VideoPlayerBinding2.playerState get() = seekBar
val VideoPlayerBinding2.seekNavLine get() = divider
val VideoPlayerBinding2.container get() = divider
val VideoPlayerBinding2.tvTime get() = titleText
val VideoPlayerBinding2.commonAction get() = includedLayout

/**
 * All three names apply the mode through applyMode.
 */
fun SeekBarModeView.setState(mode: PlayerState) = applyMode(mode)
fun SeekBarModeView.setMode(mode: PlayerState) = applyMode(mode)
fun SeekBarModeView.setSeekBarModeEnum(mode: PlayerState) = applyMode(mode)
