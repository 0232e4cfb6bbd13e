/*
 * Builds the recommendation section below a news detail and submits it to the adapter. It rebuilds
 * the fragment's paragraphList from a notification notice, an election candidate, an optional
 * desk-widget tip and the recommended news. It then interleaves ads through the fragment, appends
 * the result to a copy of the adapter's current list, places the view model's ad model among the
 * recommended items and submits that list. It suspends only to load widget news on the IO
 * dispatcher, and isDataReady ends true on both exits.
 */
package app.newsdetail

import android.app.NotificationManager
import android.content.Context
import app.util.Analytics
import app.news.repository.WeatherRepository
import app.widget.AppState
import city.location.CityLocator
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import news.detail.adapter.NewsDetailAdapter

internal suspend fun liveObserverCoroutine(
    adapter: NewsDetailAdapter,
    fragment: NewsDetailBaseFragment<*>,
    recommendList: List<News>
) {
    val detailVms = adapter.currentList.toMutableList()
    // Cleared first so that a repeated run rebuilds the section instead of appending duplicates.
    fragment.paragraphList.clear()
    var isTurnOnNotification = true
    with(fragment) {
        // With no context the flag stays true, so no notification notice is added.
        context?.let {
            isTurnOnNotification =
                (it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .areNotificationsEnabled()
        }

        if (!isTurnOnNotification) {
            paragraphList.add(ParagraphModel.RecommendNewsNotice(""))
        }
        detailViewModel.electionCandidate?.let {
            paragraphList.add(it)
        }

        var isTurnOnFloatWidget = false
        // The tip is only considered when widget tips are not disabled and no news widget exists.
        // A true first flag keeps it off; otherwise the second flag's value decides it.
        if (!(AppState.widgetTipDisabled || AppState.hasAnyNewsWidget())) {
            val hasFloatBallTip = try {
                MMKV.defaultMMKV().decodeBool(
                    "key_has_do_action_news_widget_tip",
                    false
                )
            } catch (e: Exception) {
                e.toString()
                false
            }

            if (!hasFloatBallTip) {
                isTurnOnFloatWidget = try {
                    MMKV.defaultMMKV().decodeBool(
                        "has_show_add_desk_news_widget_tip_dialog",
                        false
                    )
                } catch (e: Exception) {
                    e.toString()
                    false
                }
            }
        }

        if (isTurnOnFloatWidget) {
            val allowList = withContext(Dispatchers.IO) {
                detailViewModel.newsRepository
                    .loadWidgetNews()
            }
            val listAllow = allowList.toMutableList()
            // When there are no widget news, add-on news are loaded instead, on the current
            // dispatcher.
            if (listAllow.isEmpty()) {
                listAllow.addAll(detailViewModel.newsRepository
                    .loadAddonNews())
            }
            Analytics.logEvent("WidgetList_Show", "From", "NewsDetail")
            paragraphList.add(
                ParagraphModel.AddNewsDeskWidgetTipModel(
                    WeatherRepository.getCurrentWeather(CityLocator.getCurrentCity()),
                    listAllow
                )
            )
        }

        recommendList.forEachIndexed { index, news ->
            val dataViewModel = if (news.objType == ObjTypeEnum.Post.type) {
                news.realPostContent
                ParagraphModel.NorPostItem(news)
            } else {
                ParagraphModel.RecommendCommonNews(news)
            }

            // Only the first recommended news is cached, and only if nothing was cached before.
            if (cachedNews == null) {
                cachedNews = news
            }

            paragraphList.add(dataViewModel)
        }

        val adaViewItems = arrayListOf<ParagraphModel>()

        // With nothing to show, the list is not resubmitted and updateLoadingState is skipped, but
        // continueNewsAction still runs.
        if (paragraphList.isEmpty()) {
            isDataReady = true
            continueNewsAction.invoke()
            return
        }

        var count = 0
        paragraphList.forEach {
            adaViewItems.add(it)
            // addAdIfNeeded receives the running count and returns the updated one, which carries
            // over to the next paragraph.
            count = fragment.addAdIfNeeded(it, adaViewItems, count)
        }
        val insertAt = detailVms.size
        detailVms.addAll(insertAt, adaViewItems)
        var postIndex = 0
        val size = paragraphList.size
        val ad = detailViewModel.adModel
        if (ad != null) {
            // place the ad after one of the first three recommended items, skipping an ad that directly follows it
            var index = -1
            // Example: for [detail, R1, AdItem, X, R2, R3, R4], index moves through 2, 2, 3 and 4,
            // then stops at 5 on R3, so the ad lands at 6, after the third recommended item. With
            // one or two recommended items, index ends on the last element and the ad is appended.
            for ((adIndex, vm) in detailVms.withIndex()) {
                if (vm is ParagraphModel.NorPostItem || vm is ParagraphModel.RecommendCommonNews) {
                    postIndex++
                }
                if (postIndex == 1) {
                    index = if (detailVms.getOrNull(adIndex + 1) is ParagraphModel.AdItem) {
                        adIndex + 1
                    } else {
                        adIndex
                    }
                }
                if (postIndex == 2) {
                    index = if (detailVms.getOrNull(adIndex + 1) is ParagraphModel.AdItem) {
                        adIndex + 1
                    } else {
                        adIndex
                    }
                }
                if (postIndex == 3) {
                    index = if (detailVms.getOrNull(adIndex + 1) is ParagraphModel.AdItem) {
                        adIndex + 1
                    } else {
                        adIndex
                    }
                    break
                }
            }

            if (index != -1) {
                detailVms.add(index + 1, ad)
            } else if (postIndex == 0) {
                detailVms.add(detailVms.size, ad)
            }
        }

        // The list submitted is a new list, not the adapter's own currentList.
        adapter.submitList(detailVms)
        val listScrollY = savedScrollY

        updateLoadingState()
        isDataReady = true
    }
}
