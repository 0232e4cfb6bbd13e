package app.newsdetail

import ads.control.AdManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.telrenia.android.localnews.network.rsp.LocalContentTag
import app.news.list.NewsFeedTrackEvent
import app.tts.TtsPushReceiver
import com.telrenia.android.localnews.model.News
import android.graphics.Point
import app.util.getScreenSize
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.widget.DragFloatView

// The names the detail fragments (NewsDetailFragment, NewsPlayerHolder) use for members that stand
// under other names in the tree.

// Ad-free = ads are blocked for this user (VIP or ad switch).
fun AdManager.isAdFree(): Boolean = isAdBlocked()

// The post hint's fade-in starts its fade-out when it ends.
typealias HintFadeOutListener = LoopAnimatorListener

// The voice (TTS/audio) player's listener is the detail's player listener.
typealias VoicePlayerListener = VideoPlayerListener

// NewsPlayerHolder's voice bar listener.
typealias Refreshable = PlayerSeekBarListener

fun PostActivity.Companion.isHintShown(): Boolean = isDetailHintShown()
fun PostActivity.Companion.markHintShown() = markDetailHintShown()

// The read-source page was opened: the news counts as read to the end.
val NewsDetailBaseFragment<*>.isReadFinished: Boolean get() = readOriginalClicked

// Reopens a news through the splash (the locked-screen path), as the detail's own clicks do.
internal fun startNewsActivity(fragment: NewsDetailBaseFragment<*>, autoId: Long, newsId: Long, action: Int, tag: String) =
    fragment.openNewsBySplash(autoId, newsId, action, tag)

// The followed city's id for city news, the local area's id for local news.
fun NewsDetailBaseFragment<*>.getCityOrLocalId(): String = getLocationId()

// The list's layout listener: reports the visible rows until the list overflows, then shows the scrollbar.
typealias ContentLayoutListener = ScrollbarLayoutListener

// The web-content detail's list layout listener: ScrollbarVisibilityListener.
typealias ListLayoutListener = ScrollbarVisibilityListener

// On a locked screen the like/share bar's clicks reopen the news through the splash: OnPositionChangedAction.
internal typealias LockScreenLikeShareClickListener = OnPositionChangedAction

// The bottom bar's like changed: the detail page's like/share row takes the news (LikeShareListener).
typealias LikeShareCallback = LikeShareListener

// An election discussion's continue-reading request (its area names the city): CityNameRequestBlock.
typealias ElectionDiscussRequest = CityNameRequestBlock

fun DragFloatView.setOnClickLister(listener: () -> Unit) {
    onClickLister = listener
}

fun getScreenSize(context: Context): Point = context.getScreenSize()

// The other detail version's spellings (NewsPlayerHolder).
val NewsDetailBaseFragment<*>.onItemClick: (View, Any, NewsFeedTrackEvent) -> Unit get() = itemClickAction
val NewsDetailBaseFragment<*>.onItemAction: (View, Any, NewsFeedTrackEvent) -> Unit get() = imageLoadHandler
fun News.getObjType(): Int = objType
fun News.getNewsId(): Long = newsId
fun News.getVoiceId(): String = voiceId
fun PostActivity.Companion.finishPostAction(): Boolean = isDetailHintShown()
fun PostActivity.Companion.setPostHintShown() = markDetailHintShown()
fun TtsPushReceiver.Companion.broadcastIntent(): Intent = createPauseIntent()

fun NewsDetailBaseFragment<*>.showTagPopup(tag: LocalContentTag) = showLocalTagPopup(tag)


// The app has no separate family mode: the ad-free state (VIP or ad switch) leaves out the ad slots.
fun AdManager.checkIfFamilyModeOpen(): Boolean = isAdBlocked()

// Stops the page's video before the view is blanked and paused.
fun com.telrenia.android.localnews.widget.webview.video.NewsWebView.stopVideo() =
    evaluateJavascript("document.querySelectorAll('video,audio').forEach(function(m){m.pause();});", null)

// The web-content detail's names (NewsContentWebFragment)
val NewsDetailBaseFragment<*>.clickHandler get() = itemClickAction
// Locked screen: the read-source click reopens the news through the splash
typealias UnlockReadSourceAction = KeyguardCheckAction
// The read-source jump returns the page to its top
typealias ReadSourceAction = ScrollToTopAction
// The page's scroll reports the list rows below it once they show
typealias ScrollChangedListener = ListScrollListener

// The news detail screen's names (NewsDetailLoadHandler)
// A voice or video news opened: the read-aloud that is speaking pauses, as the player fragment does.
fun com.telrenia.android.localnews.NewsApplication.Companion.onMediaNewsOpened() {
    if (app.util.TtsManager.isSpeaking()) {
        com.telrenia.android.localnews.NewsApplication.appContext().sendBroadcast(
            TtsPushReceiver.createPauseIntent().apply { putExtra("fromNewsDetail", false) }
        )
    }
}

// A news detail screen bound its news: the opened-news count (RecordOpenCountCoroutine) goes up.
fun app.util.Analytics.onDetailOpened() = RecordOpenCountCoroutine().invokeSuspend()
