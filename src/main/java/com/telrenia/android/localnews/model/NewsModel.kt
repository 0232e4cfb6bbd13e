/*
 * Holds the item types of a news list as subclasses of one sealed class, each wrapping the data
 * for one row, such as a news entry, a header, an ad slot or election data. The companion object
 * holds string type keys plus one numeric count. The member functions check which subclass an item
 * is. They tell callers whether to draw a standard or special divider, whether the item counts as
 * a standard news row, and whether it is the local top header.
 */
package com.telrenia.android.localnews.model

import app.city.TagItem
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.model.election.ElectionCandidateDetail
import com.telrenia.android.localnews.model.election.ElectionCandidateH2h
import com.telrenia.android.localnews.model.election.ElectionSchedule
import com.telrenia.android.localnews.model.election.ElectionVoteResult
import com.telrenia.android.localnews.network.rsp.ActivityListResp
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import com.telrenia.android.localnews.network.rsp.LocalContentTag
import com.telrenia.android.localnews.ui.election.ElectionActivity
import com.telrenia.android.localnews.weather.data.WeatherInfo
import java.util.ArrayList
import java.util.UUID

/**
 * Because the class is sealed, every subtype lives in this file, so each new subtype must be
 * checked against the type lists in the functions below.
 */
sealed class NewsModel {
    /**
     * Keys are matched as exact strings, so their mixed casing matters: "ForYou-Top" and "foryou"
     * are different keys, and TYPE_DEFAULT is "image".
     */
    companion object {
        const val TYPE_LOCAL = "local"
        const val TYPE_FOLLOW = "follow"
        const val TYPE_FAVOR = "favor"
        const val TYPE_MEDIA = "media"
        const val TYPE_VIDEO = "video"
        const val TYPE_HEADLINES = "headlines"
        const val TYPE_OFFLINE = "offline"
        const val TYPE_PREFERENCE = "preference"
        const val TYPE_LOCALIZATION_TAG_NEW = "localization_content_tag"
        const val TYPE_PUSH = "push"
        const val TYPE_RESIDENT_PUSH = "resident_push"
        const val TYPE_SEARCH = "search"
        const val TYPE_DEEPLINK = "deeplink"
        const val TYPE_CITY = "city"
        const val TYPE_TIME_TRENDS = "time_trends"
        const val TYPE_FAVOR_VIDEO = "favor_video"
        const val TYPE_FORYOU_TOP = "ForYou-Top"
        const val TYPE_FORYOU = "foryou"
        const val TYPE_DAILY_TRENDS = "daily_trends"
        const val TYPE_WEATHER = "weather"
        const val TYPE_NEWS_PUSH = "news_push"
        const val TYPE_TOP = "top"
        const val TYPE_TOPIC = "topic"
        const val TYPE_CRIMEMAP_EVENT = "CrimeMap_Event"
        const val CONTINUE_NEWS = "ContinueNews"
        const val TYPE_HISTORY_TODAY = "historyToday"
        const val TYPE_ELECTION_SCHEDULE = "election_schedule"
        const val TYPE_ELECTION_SCHEDULE_DETAIL = "election_schedule_detail"
        const val TYPE_ELECTION_CANDIDATE = "election_candidate"
        const val TYPE_ELECTION_CANDIDATE_DETAIL = "election_candidate_detail"
        const val TYPE_POP_RECOMMEND = "pop_recommend"
        const val TYPE_HOT_WORD = "hot_word"
        const val TYPE_FEED_RECOMMEND_CONTEXT = "feed_recommend_context"
        const val TYPE_DEFAULT = "image"

        const val TYPE_HOT_COMMENT = "hot_comment"
        const val TYPE_HOT_COMMENT_PUSH = "hot_comment_push"
        const val TYPE_RELATE_NEWS = "relate_news"

        const val TYPE_LISTEN_NEWS = "type_listen_news"
        const val TYPE_LISTEN_NEWS_LIST = "type_listen_news_list"
        const val MAX_HOT_HEAD_COUNT = 8
    }

    /**
     * Any subtype not in this list gets true, so a new subtype draws a divider unless it is added
     * here; for example, AdItem gives false and CommonNewsItem gives true.
     */
    fun checkDrawDivider() = !(this is AdItem
            || this is AdSmallItem
            || this is ElectionScheduleItem
            || this is LocalHintMoreCityItem
            || this is SectionHeader
            || this is LocalContentTagInfoItem)

    /**
     * This check is separate from checkDrawDivider: ForyouHeaderItem2 and LocalContentTagItem are
     * true here and also true there, since neither is excluded.
     */
    fun checkSpecialDivider() = this is ForyouHeaderItem2
            || this is LocalContentTagItem

    /**
     * Each of the six listed subtypes has a single news property, but this only reports
     * membership, so callers still need a cast to read it.
     */
    fun isStandardNewModel() =
        this is SearchNewsItem
                || this is CommonNewsItem
                || this is HotCommentNewsItem
                || this is ElectionDiscussItem
                || this is NorPostItem
                || this is CommonSmallItem

    /**
     * Returns true only for LocalTopHeaderItem; every other subtype, including
     * ForyouTopHeaderItem, gives false.
     */
    fun isFirstNativeBelowThisNewModel() =
        this is LocalTopHeaderItem

    data class LableItem(val list: List<TagItem>) : NewsModel()
    data class HotSearchTermItem(val list: List<DailyTrendingNewsInfo>) : NewsModel()
    data class ForyouLocationItem(val desc: String = "") : NewsModel()
    data class SearchNewsItem(val news: News) : NewsModel()
    /**
     * isDetailMode and groupId sit in the class body, so data-class equals, hashCode and toString
     * ignore them, and copy() resets them to false and -1. Two items with the same news are equal
     * even when their groupId values differ.
     */
    data class CommonNewsItem(val news: News) : NewsModel() {
        var isDetailMode: Boolean = false

        var groupId: Int = -1
    }

    data class HotCommentNewsItem(val news: News) : NewsModel() {
        var groupId: Int = -1
    }

    data class ForyouHeaderItem(val list: List<News>?) : NewsModel()
    data class LocalTopHeaderItem(val list: List<News>?) : NewsModel()
    data class ForyouTopHeaderItem(val list: List<News>) : NewsModel()
    data class ForyouHeaderItem2(val list: List<MediaDetailModel>?) : NewsModel()
    data class ForyouTrendsItem(val list: List<DailyTrendingNewsInfo>) : NewsModel()
    data class ForyouElectionBannerItem(val from: ElectionActivity.Companion.From) : NewsModel()
    data class WeatherHeaderItem(val weatherInfo: WeatherInfo?, val list: List<WeatherInfo>?) :
        NewsModel()

    data class LocalHeaderItem(val list: List<LocalServiceModel>?) : NewsModel()
    data class HintHeadItem(val desc: String) : NewsModel()
    /**
     * desc is a constructor var, so changing it changes equals and hashCode while the item may
     * already be in a set or map.
     */
    data class HintNoticeItem(var desc: String) : NewsModel()
    /**
     * This pattern also holds for BottomMoreItem and BottomItem: desc is part of equality, but
     * groupId is not and starts at -1.
     */
    data class ExpandItem(var desc: String) : NewsModel() {
        var groupId: Int = -1
    }

    data class BottomMoreItem(var desc: String) : NewsModel() {
        var groupId: Int = -1
    }

    data class BottomItem(var desc: String) : NewsModel() {
        var groupId: Int = -1
    }

    data class FollowMediaItem(var medias: List<NewsMedia>, val num: Int) : NewsModel()
    /**
     * The default id is a fresh random UUID, so two AdItems built with the same positionId are not
     * equal unless an id is passed; copy() keeps the existing id.
     */
    data class AdItem(val positionId: String, val id: String = UUID.randomUUID().toString()) :
        NewsModel()

    /**
     * Same identity rule as AdItem: each construction without an explicit id is distinct, which
     * keeps equal-looking small ad slots apart.
     */
    data class AdSmallItem(val positionId: String, val id: String = UUID.randomUUID().toString()) :
        NewsModel()

    data class ForyouElectionScheduleItem(val scheduleInfos: List<ElectionSchedule>, val from: Int) :
        NewsModel()

    data class ShortsVideoItem(val list: List<News>?) : NewsModel()

    //选举用
    data class ElectionScheduleItem(
        val scheduleInfo: ElectionSchedule,
        val from: Int,
        val isFromDetail: Boolean = false

    ) : NewsModel()

    /**
     * Like the other desc holders, desc is mutable and part of equality.
     */
    data class ElectionScheduleBottomItem(var desc: String) : NewsModel()
    /**
     * The concrete ArrayList stays mutable, and its contents take part in equals, so changing it
     * after comparison changes the result.
     */
    data class ElectionCandidateSummary(val candidates: ArrayList<ElectionCandidate>) : NewsModel()
    data class ElectionCandidateH2hModel(
        val title: String,
        val candidates: ArrayList<ElectionCandidateH2h>
    ) : NewsModel()

    data class ElectionVoteResultModel(val info: ElectionVoteResult) : NewsModel()
    data class ElectionSingleCandidateItem(
        val detail: ElectionCandidateDetail,
        val candidate: ElectionCandidate
    ) : NewsModel()

    data class ElectionDiscussItem(val news: News) : NewsModel()

    data class NorPostItem(val news: News) : NewsModel()
    /**
     * Only id is compared, and checkDrawDivider excludes this type, so no standard divider is
     * drawn below it.
     */
    data class LocalHintMoreCityItem(val id: String) : NewsModel()
    data class CommonSmallItem(val news: News) : NewsModel()
    /**
     * list is a var and part of equality; this type is one of the two that checkSpecialDivider
     * marks.
     */
    data class LocalContentTagItem(var list: List<LocalContentTag>) : NewsModel()
    data class LocalContentTagInfoItem(val tag: LocalContentTag) : NewsModel()
    data class SectionHeader(val name: String) : NewsModel()
    data class LocalActivityItem(val activityInfo: ActivityListResp) : NewsModel()
}
