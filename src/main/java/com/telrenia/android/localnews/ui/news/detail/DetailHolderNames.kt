package com.telrenia.android.localnews.ui.news.detail

import ads.control.AdListener2
import ads.control.AdLoader2
import ads.control.AdManager
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import app.news.viewholder.FirstParagraphViewHolder
import app.news.viewholder.NewsImageViewHolder
import app.news.viewholder.RelatedNewsViewHolder
import app.newsdetail.NewsDetailViewModel
import app.newslist.AdDetailNewsViewHolder
import app.newslist.AdDetailRecommendViewHolder
import app.newslist.ForyouHeaderHolder
import app.popup.RecommendNewsPop
import app.tts.TtsPushReceiver
import app.util.TtsManager
import app.resources.NoOpBooleanHandler
import app.ui.binding.DividerLinearBinding
import app.ui.binding.SplitLayoutBinding
import city.location.CityLocator
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.rsp.LocalContentTag
import com.telrenia.android.localnews.notice.NoticeManager
import com.telrenia.android.localnews.ui.localization.LocalizationContentTagNewsActivity
import java.util.concurrent.atomic.AtomicBoolean

// The names the detail fragment reads on the list holders, popups and helpers it shares with the feed.

// Ad rows: the ad goes into the row's second layout.
val SplitLayoutBinding.layoutAd: LinearLayout get() = secondary
val DividerLinearBinding.layoutAd: LinearLayout get() = secondary

var AdDetailNewsViewHolder.adHolder: AdLoader2?
    get() = adController
    set(value) { adController = value }
var AdDetailNewsViewHolder.isAdLoaded: Boolean
    get() = destroyed
    set(value) { destroyed = value }

var AdDetailRecommendViewHolder.adHolder: AdLoader2?
    get() = adView
    set(value) { adView = value }
var AdDetailRecommendViewHolder.isAdLoaded: Boolean
    get() = loaded
    set(value) { loaded = value }
fun AdDetailRecommendViewHolder.hideAd() = collapse()
fun AdDetailRecommendViewHolder.showAdLoading() = show()

fun AdManager.loadDetailNativeAd(parent: ViewGroup, positionId: String, listener: AdListener2?): AdLoader2? =
    showNativeAdDetail(parent, positionId, listener)
fun AdManager.loadRecommendNativeAd(parent: ViewGroup, positionId: String, listener: AdListener2?): AdLoader2? =
    showNativeAdNormal(parent, positionId, listener)
// The native ad the recommend row shows is the one isInterstitialReady() checks.
fun AdManager.isRecommendAdReady(): Boolean = isInterstitialReady()
fun AdManager.preloadInterstitial(activity: Activity) = preloadAds()

// Top-news row: shown (0 = View.VISIBLE) and its news.
fun ForyouHeaderHolder.displayType(): Int = itemView.visibility
fun ForyouHeaderHolder.newsItems(): List<News> = news.orEmpty()

// The detail header (first paragraph): whether it is on screen, and its height when last seen.
private val headerVisibleFlag = AtomicBoolean(false)
val FirstParagraphViewHolder.Companion.isHeaderVisible: AtomicBoolean get() = headerVisibleFlag
var FirstParagraphViewHolder.Companion.headerHeight: Int
    get() = headerHeightValue
    set(value) { headerHeightValue = value }
private var headerHeightValue = 0

// The bottom recommend popup: its read click and its news.
var RecommendNewsPop.onClickListener: (() -> Unit)?
    get() = onDismissCallback
    set(value) { onDismissCallback = value }
fun RecommendNewsPop.bindNews(news: News?, source: String, callback: ((Boolean) -> Unit)?) = setNews(news, source, callback)

// Location the local news are requested for.
val CityLocator.Companion.instance: CityLocator.Companion get() = this
fun CityLocator.Companion.getAreaCode(): String = getServiceCityId2()
fun CityLocator.Companion.getLocationId(): String = getServiceCityId2()

// The event handler the fragment registers for HtmlLinkClickEvent.
typealias HtmlLinkClickEventHandler = HtmlLinkClickHandler

fun NewsImageViewHolder.release() = recycleBitmap()
fun RelatedNewsViewHolder.reportShow() = reportVisibleImpressions()

// Follow/unfollow a news' media (followed: 0 follows, else unfollows).
fun NewsDetailViewModel.follow(mediaId: Int, followed: Int, position: Int) = markMediaFollow(mediaId, followed, position)

// Type 33 closes the notice row.
fun <T> NoticeManager<T>.hide() = removeHintItems()

fun LocalizationContentTagNewsActivity.Companion.start(tag: LocalContentTag, context: Context, from: String) =
    LocalizationContentTagNewsActivity.LAUNCHER.start(tag, context, from)

val News.cityId: String get() = getCityId()
val News.newsImageContentType: String get() = getNewsImageContentType()

// Ads go between the recommended news (the detail's counterpart of NewsModel.isStandardNewModel()).
fun ParagraphModel.isStandardNewModel(): Boolean = this is ParagraphModel.RecommendNews ||
    this is ParagraphModel.RecommendCommonNews || this is ParagraphModel.RecommendHotCommentNews ||
    this is ParagraphModel.NorPostItem
fun AdManager.getParagraphAdInterval(): Int = getAdInterval()

// The bottom recommend popup ignores whether its news has a cover.
val RecommendPopupCallback: (Boolean) -> Unit get() = NoOpBooleanHandler.instance

// The listen button's play: the receiver's play broadcast, resuming the news the detail handed it.
fun TtsPushReceiver.Companion.play(fromNotification: Boolean, fromNewsDetail: Boolean) = sendPlayBroadcast(fromNewsDetail)
fun TtsPushReceiver.Companion.setPlaying(playing: Boolean) {
    isReading = playing
}

// Where the read-aloud stands in the news (TtsManager.progress, which a play also resets)
var TtsManager.playIndex: Int
    get() = progress
    set(value) {
        progress = value
    }
