/*
 * Handles an HTML link tapped in a news detail fragment once the ad shown before it closes. The
 * shared BooleanRef lets this run at most once per click, so a later close or onUnlock does
 * nothing. On a locked device, the news detail is reopened through NewsDetailLauncher.openScreenOn
 * with the event, and the launcher state is then cleared. Otherwise the link type picks one of
 * three targets: the in-app link page, the in-app video page or an external browser intent.
 */
package app.newsdetail

import ads.control.AdListener2
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.viewbinding.ViewBinding
import app.util.Analytics
import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkEnum
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import app.util.DeviceUtils as DeviceLockUtils
import kotlin.jvm.internal.Ref

/**
 * Callback for the [HtmlLinkClickEvent]. When the ad closes, handles the click once:
 *  - device locked → reopens the news page through an intent;
 *  - otherwise → opens the link in [NewsLinkActivity] or the external browser.
 */
internal class HtmlLinkClickHandler(
    private val handled: Ref.BooleanRef,
    private val fragment: NewsDetailBaseFragment<*>,
    private val event: HtmlLinkClickEvent,
) : AdListener2 {
    override fun onAdClosed(completed: Boolean) {
        if (handled.element) return
        fragment.run {
            val e = event
            val km = requireContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            if (DeviceLockUtils.isDeviceLocked(km)) {
                // Link type ordinal 1 is logged as "Link" and every other type as "Web".
                val from = if (e.linkType.ordinal == 1) "Link" else "Web"
                Analytics.logSubEvent("UnlockScreen_NewsDetail_Click", "From", from)
                NewsDetailLauncher.openScreenOn(requireActivity(), newsAutoId, newsIdFromIntent, -1, "", e)
                NewsDetailLauncher.clearAll()
            } else {
                val loaded = news
                // Acts only when the click belongs to the news this fragment has loaded. An event
                // for another news, or one that arrives before loading, is dropped but still marks
                // the click handled.
                if (loaded != null && e.newsId == loaded.newsId) {
                    when (e.linkType) {
                        HtmlLinkEnum.HtmlLink -> {
                            // previousNews is set from copyNews(loaded) and given the clicked URL,
                            // and that linkUrl is what the link page opens.
                            previousNews = copyNews(loaded)
                            previousNews?.linkUrl = e.url
                            val act = activity
                            if (act != null && isAdded && previousNews != null) {
                                NewsLinkActivity.launcher.openLink(act, previousNews?.linkUrl)
                            }
                        }
                        HtmlLinkEnum.Youtube -> {
                            val act = activity
                            if (act != null && isAdded) {
                                NewsLinkActivity.launcher.openVideo(act, e.url)
                            }
                        }
                        HtmlLinkEnum.Browser -> {
                            val act = activity
                            if (act != null) {
                                try {
                                    val browser = Intent(Intent.ACTION_VIEW, Uri.parse(e.url))
                                    browser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    act.startActivity(browser)
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }
                        }
                        else -> { /* no-op */ }
                    }
                }
            }
        }
        // Reached on every path, including when the news ids differ, so any later callback for the
        // same click returns at once.
        handled.element = true
    }

    /** The browser link's reward ad could not be shown: the link opens as after a close. */
    fun onUnlock(success: Boolean) = onAdClosed(success)

    override fun onAdReady() {
    }

    override fun onAdShow(platformId: Int, price: Double) {
    }

    override fun onAdClick(platformId: Int, price: Double) {
    }

    override fun onAdReward(adInfo: OptAdInfo?, amount: Int) {
    }
}
