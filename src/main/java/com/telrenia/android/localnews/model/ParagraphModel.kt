package com.telrenia.android.localnews.model

const val MOST_MAIN_COMMENT_NUM_IN_DETAIL_ITEM = 3

const val STATUS_LOADING_FULL = "loading_full"
const val STATUS_LOADED_FULL = "full_is_loaded"
const val STATUS_SOURCE_READ = "read_source"
const val STATUS_CHANGE_FOLLOW = "change_follow"
const val STATUS_COMPLIANCE = "status_compliance"

/**
 * One row of the news detail list: the article's text in paragraphs (first, middle, last, images,
 * web content), the ad slots between them and the recommendations below.
 */
abstract class ParagraphModel {
    /** The opening text and cover; status is one of the STATUS_* values. */
    data class FirstParagraph(var news: News, var paragraph: String, var status: String) : ParagraphModel()
    data class NewsParagraph(val news: News, val paragraph: String, val index: Int) : ParagraphModel()
    data class NewsImageParagraph(val news: News, val imageUrl: String) : ParagraphModel()
    /** The closing text with the like/share bar; isWebShow is true while the web page is shown. */
    data class NewsLastParagraph(var news: News, val paragraph: String, val isWebShow: Boolean = false) : ParagraphModel()
    data class NewsComplianceDisplayLastParagraph(var news: News, val paragraph: String) : ParagraphModel()
    /** The article as web content; onLoaded runs once the page is shown. */
    data class HtmlParagraph(val news: News, val onLoaded: () -> Unit) : ParagraphModel()
    data class HtmlFirstParagraph(val news: News) : ParagraphModel()
    data class AdItem(val positionId: String, val id: String = java.util.UUID.randomUUID().toString()) : ParagraphModel()
    data class AdItemParagraph(val uuid: String) : ParagraphModel() {
        val id: String get() = uuid
    }
    data class AdItemRecommendNews(val id: String) : ParagraphModel()
    data class RecommendNews(val news: News) : ParagraphModel() {
        var hideLine = true
    }
    data class RecommendCommonNews(val news: News) : ParagraphModel()
    data class RecommendHotCommentNews(val news: News) : ParagraphModel()
    data class RecommendNewsNotice(val content: String) : ParagraphModel()
    data class NorPostItem(val news: News) : ParagraphModel()
    data class PostDiscussItem(val news: News) : ParagraphModel()
    data class HotNewsItem(val news: News) : ParagraphModel()
    data class RelatedNewsItem(val list: List<News>, val isAiNews: Boolean) : ParagraphModel()
    data class ShortsVideoItem(val list: ArrayList<News>) : ParagraphModel()
    data class ElectionCandidateH2hModel(
        val title: String,
        val candidates: ArrayList<com.telrenia.android.localnews.model.election.ElectionCandidateH2h>
    ) : ParagraphModel()
    data class AddNewsDeskWidgetTipModel(
        val weatherInfo: com.telrenia.android.localnews.weather.data.WeatherInfo?,
        val newsList: List<News>
    ) : ParagraphModel()

    /** A divider is drawn under the recommendation rows. */
    fun checkDrawDivider() = this is RecommendNews
            || this is RecommendCommonNews
            || this is RecommendHotCommentNews
            || this is NorPostItem

    /** The divider after the article's closing paragraph sets it apart from what follows. */
    fun checkSpecialDivider() = this is NewsLastParagraph
            || this is NewsComplianceDisplayLastParagraph
}
