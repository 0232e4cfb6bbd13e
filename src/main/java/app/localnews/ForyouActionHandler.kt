/*
 * Routes clicks from the For You feed to their destinations. invoke gets the clicked view, the
 * item's data and a NewsFeedTrackEvent, and a when on the event picks the branch. Most branches
 * check or cast the data type, send analytics or a RecommendModuleActionEvent, and then open a
 * detail, search, comment, subject, media or preference screen from the host's activity. Detail
 * launches carry a LoadParamBean built from the view model's sourceTag. A few branches act on the
 * host instead: notification settings, the location prompt row or the bottom navigation. Events
 * not listed do nothing.
 */
package app.localnews

import android.Manifest
import android.view.View
import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import app.city.TagItem
import app.news.list.NewsFeedTrackEvent
import app.news.list.NewsFeedTrackEvent.*
import app.newsdetail.NewsDetailLauncher
import app.permission.PermissionRequest
import app.util.Analytics
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.home.PreferenceActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity

internal class ForyouActionHandler(
    private val fragment: RefreshableHost
) : Function3<View, Any, NewsFeedTrackEvent, Unit> {

    override fun invoke(v: View, data: Any, event: NewsFeedTrackEvent) {
        event.toString()!!.run {
            when (event) {
                CLICK_FORYOU_TOP -> {
                    // data must be a News here. Any other type throws ClassCastException, and the
                    // cast lets later lines read its ids.
                    data as News
                    // The view's tag marks a real tap. A missing or non-Boolean tag counts as
                    // false, so the module and TopNews_Click logs are skipped but the detail still
                    // opens.
                    val fromClick = v.tag as? Boolean ?: false
                    if (fromClick) {
                        RecommendModuleActionEvent.onEvent(
                            "foryou",
                            "top",
                            "click",
                            data
                        )
                        Analytics.logSubEvent("TopNews_Click", "From", "Foryou")
                    }
                    // Page 0 and time 0L go with the sourceTag; every detail launch in this
                    // handler builds its LoadParamBean the same way.
                    val loadParam = LoadParamBean(fragment.viewModel.sourceTag, 0, 0L)
                    NewsDetailLauncher.startDetail(
                        fragment.requireActivity(),
                        data.id,
                        data.newsId,
                        null,
                        null,
                        upEventFrom = "TopNews_New",
                        0,
                        true,
                        -1,
                        newsInputBean = loadParam
                    )
                }

                // A News opens its detail with upEventFrom GoogleTrend, and a String is used as a
                // search query. Any other type is ignored.
                CLICK_FORYOU_DAILY_TRENDS -> {
                    if (data is News) {
                        RecommendModuleActionEvent.onEvent(
                            "foryou",
                            "google_trend",
                            "click",
                            data
                        )
                        val loadParam = LoadParamBean(fragment.viewModel.sourceTag, 0, 0L)
                        NewsDetailLauncher.openWithUpEventFrom(
                            fragment.requireActivity(),
                            upEventFrom = "GoogleTrend",
                            news = data,
                            newsInputBean = loadParam
                        )
                    } else if (data is String) {
                        Analytics.logEvent2("GoogleTrend_SearchRelated_Click")
                        SearchActivity.start(fragment.requireActivity(), 6, data)
                    }
                }

                // Handles a News like CLICK_FORYOU_DAILY_TRENDS does, but takes a list of strings
                // instead of a single String. A list holding any non-String element is ignored,
                // while an empty list passes the check.
                GOOGLETREND_CARD_CLICK -> {
                    if (data is News) {
                        RecommendModuleActionEvent.onEvent(
                            "foryou",
                            "google_trend",
                            "click",
                            data
                        )
                        val loadParam = LoadParamBean(fragment.viewModel.sourceTag, 0, 0L)
                        NewsDetailLauncher.openWithUpEventFrom(
                            fragment.requireActivity(),
                            upEventFrom = "GoogleTrend",
                            news = data,
                            newsInputBean = loadParam
                        )
                    } else if (data is List<*> && data.all { it is String }) {
                        // Related queries are joined with a middle dot
                        val queries = data.mapIndexed { index, query ->
                            if (index == 0) {
                                // The first query stays bare and each later one gets a leading
                                // middle dot, so ["rain", "flood", "alert"] becomes
                                // "rain·flood·alert".
                                query
                            } else {
                                "·$query"
                            }
                        }.joinToString("")
                        Analytics.logEvent2("GoogleTrend_SearchRelated_Click")
                        SearchActivity.start(fragment.requireActivity(), 7, queries)
                    }
                }

                CLICK_NEW_HOT_COMMENT -> {
                    // This branch casts too, so a non-News value throws before anything is logged.
                    data as News
                    RecommendModuleActionEvent.onEvent(
                        "foryou",
                        "hot_comment",
                        "click",
                        data
                    )
                    // The item is marked read before the activity check, so it is marked even when
                    // the host is not in MainActivity and no screen opens.
                    data.isRead = 1
                    if (fragment.activity is MainActivity) {
                        Analytics.logSubEvent("HotCommentNews_Click", "From", "Foryou")

                        val sourceTag = fragment.viewModel.sourceTag
                        val loadParam = LoadParamBean(sourceTag, 0, 0L)
                        NewsDetailLauncher.openMostDiscussedApp(
                            fragment.requireActivity(),
                            data,
                            newsInputBean = loadParam
                        )
                    }
                }

                CLICK_NEW -> {
                    // This cast happens before the module event is sent, so a non-News value
                    // throws without logging anything.
                    data as News
                    RecommendModuleActionEvent.onEvent(
                        "foryou",
                        "feed",
                        "click",
                        data
                    )
                    // A newsId of 0 does not point to an article, so the hot news list opens
                    // instead. The module event above has been sent in both cases.
                    if (data.newsId != 0L) {
                        data.isRead = 1
                        // Outside MainActivity the item is only marked read.
                        if (fragment.activity is MainActivity) {
                            val sourceTag = fragment.viewModel.sourceTag
                            val loadParam = LoadParamBean(sourceTag, 0, 0L)
                            // pushGroup 4 items take the most-discussed route and skip the
                            // Home_RecommendNews_Click log. All other items open as regular news.
                            if (data.pushGroup == 4) {
                                NewsDetailLauncher.openMostDiscussedApp(
                                    fragment.requireActivity(),
                                    data,
                                    newsInputBean = loadParam
                                )
                            } else {
                                Analytics.logEvent2("Home_RecommendNews_Click")
                                NewsDetailLauncher.openNews(
                                    fragment.requireActivity(),
                                    data,
                                    newsInputBean = loadParam
                                )
                            }
                        }
                    } else {
                        HotNewsActivity.launch(fragment.requireActivity(), "ForYou")
                    }
                }

                HOT_POST_NEWS_CLICK -> {
                    // Ignores the view and data and posts a SwitchNavBottomEvent with value 1
                    // through the shared EventViewModel, keyed by the event's class name. If the
                    // holder has no view model, nothing is posted.
                    val switchEvent = SwitchNavBottomEvent(1)
                    val eventViewModel = AppViewModelHolder.eventViewModel as EventViewModel?
                    eventViewModel?.postEvent(false, SwitchNavBottomEvent::class.java.name, switchEvent)
                }

                CLICK_NEW_LIST_COMMENT -> {
                    if (data is News) {
                        // Opens the comment list keyed by the item's objType and newsId.
                        CommentListActivity.start(fragment.requireActivity(), data.objType, data.newsId)
                    }
                }

                CLICK_USER_CONTENT_SUBJECT -> {
                    if (data is SubjectResp) {
                        SubjectNewsActivity.start(
                            fragment.requireActivity(),
                            data.subjectId,
                            data.subjectName
                        )
                    }
                }

                CLICK_NOTICE_OPEN -> {
                    // If the host has no noticeManager, this does nothing.
                    fragment.noticeManager?.openNotificationSettings()
                }

                CLICK_LOCATION_NO -> {
                    if (data is NewsModel.ForyouLocationItem) {
                        // The return here leaves invoke itself, because run is inline. Without an
                        // adapter or current list, the prompt row stays.
                        val adapter = fragment.adapter ?: return
                        fragment.removeItem(data, adapter.currentList ?: return)
                    }
                }

                CLICK_LOCATION_YES -> {
                    if (data is NewsModel.ForyouLocationItem) {
                        val adapter = fragment.adapter ?: return
                        val currentList = adapter.currentList ?: return
                        // The PermissionCallback gets the host, the prompt item and the list as it
                        // stood at click time, and the permission result goes to it.
                        PermissionRequest(fragment.activity)
                            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                            .request(PermissionCallback(fragment, data, currentList))
                    }
                }

                CLICK_HOT_WORDS -> {
                    if (data is DailyTrendingNewsInfo) {
                        // Logs HotKeyWords_Click first, then searches with the trend's keywords.
                        Analytics.logSubEvent("HotKeyWords_Click", "From", "Foryou")
                        SearchActivity.start(fragment.requireActivity(), 5, data.keywords)
                    }
                }

                // The three checks are separate ifs, not else-ifs. Header and area tags both open
                // search, the area tag using keyWord.getShowName(), while a keyword tag opens the
                // preference screen for its categoryId. Each logs Tag_Module_Click with its own
                // Type.
                CLICK_LABEL -> {
                    if (data is TagItem.HeaderTag) {
                        Analytics.logEventWithArgs(
                            "Tag_Module_Click",
                            "Type",
                            "KeyWord",
                            "From",
                            "ForYou"
                        )
                        SearchActivity.start(fragment.requireActivity(), 3, data.tag)
                    }
                    if (data is TagItem.AreaTag) {
                        Analytics.logEventWithArgs(
                            "Tag_Module_Click",
                            "Type",
                            "CityTag",
                            "From",
                            "ForYou"
                        )
                        SearchActivity.start(fragment.requireActivity(), 3, data.keyWord.getShowName())
                    }
                    if (data is TagItem.KeywordTag) {
                        Analytics.logEventWithArgs(
                            "Tag_Module_Click",
                            "Type",
                            "Classification",
                            "From",
                            "ForYou"
                        )
                        PreferenceActivity.startActivity(
                            fragment.requireActivity(),
                            data.categoryId
                        )
                    }
                }

                // This event and CLICK_MEDIA both open the media home for a mediaId, this one read
                // from a News and the other from a NewsMedia.
                MEDIA_CHANNEL_CLICK -> {
                    if (data is News) {
                        MediaHomeActivity.start(fragment.requireActivity(), data.mediaId, false)
                    }
                }

                CLICK_MEDIA -> {
                    if (data is NewsMedia) {
                        MediaHomeActivity.start(fragment.requireActivity(), data.mediaId, false)
                    }
                }

                else -> {}
            }
        }
    }
}
