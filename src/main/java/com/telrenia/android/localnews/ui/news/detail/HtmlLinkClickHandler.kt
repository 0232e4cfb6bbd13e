/*
 * Reacts to link clicks raised inside a news detail fragment, and acts only when the event belongs
 * to the news that fragment currently shows. Video links open a video screen. Plain links open a
 * link screen on a copy of the news that carries the clicked URL. Browser links are gated behind a
 * reward ad whose outcome goes to an unlock listener, and other link types are ignored.
 */
package com.telrenia.android.localnews.ui.news.detail

import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkEnum
import kotlin.jvm.internal.Ref
import androidx.viewbinding.ViewBinding
import ads.control.AdManager
import ads.control.DelegatingActivityListener as AdRewardCallback
import app.newsdetail.HtmlLinkClickHandler as BrowserLinkUnlockListener

class HtmlLinkClickHandler(
    val fragment: NewsDetailBaseFragment<*>
) : (HtmlLinkClickEvent) -> kotlin.Unit {

    override fun invoke(event: HtmlLinkClickEvent) {
        val news = fragment.news
        // Events for another news id, or events that arrive while the fragment has no news, are
        // dropped.
        if (news != null && event.newsId == news.newsId) {
            when(event.linkType) {
                HtmlLinkEnum.Youtube -> {
                    // The video screen opens only while the fragment is attached, and then only if
                    // it also has an activity.
                    if (fragment.isAdded) {
                        fragment.activity?.run {
                            NewsLinkActivity.openVideo(this, event.url)
                        }
                    }
                }
                HtmlLinkEnum.HtmlLink -> {
                    // The copy gets the URL, not the shown news, and it is stored as previousNews
                    // before the link screen reads linkUrl back from it.
                    val tmp = fragment.copyNews(news)
                    tmp.linkUrl = event.url
                    fragment.previousNews = tmp
                    fragment.activity?.let { activity ->
                        fragment.previousNews?.run {
                            NewsLinkActivity.openLink(activity, linkUrl)
                        }
                    }
                }
                HtmlLinkEnum.Browser -> {
                    fragment.activity?.let { activity ->
                        val state = Ref.BooleanRef()
                        val unlockCallback =
                            BrowserLinkUnlockListener(state, fragment, event)
                        // Without a reward ad to show, the callback is told right away.
                        AdManager.run {
                            prepare()
                            // prepare always runs first, and isReady short-circuits, so
                            // showRewardAd is attempted only when isReady returns true.
                            if (!isReady() || !showRewardAd(
                                    activity,
                                    "NewsDetails_Browser",
                                    AdRewardCallback(unlockCallback, activity)
                                )
                            ) {
                                unlockCallback.onUnlock(false)
                            }
                        }
                    }
                }
                else -> {

                }
            }
        }
    }
}
