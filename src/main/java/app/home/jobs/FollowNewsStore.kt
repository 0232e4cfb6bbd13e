package app.home.jobs

import com.telrenia.android.localnews.model.FollowNews
import com.telrenia.android.localnews.model.News
import dbnews.coroutines.NewsRepository

// The Following tab's cache (FollowNewsTask in FollowNewsViewModel): the follow_news rows link each
// news to its followed media, the news rows themselves are saved with type "follow".

/** A cached followed news with its follow link. */
class FollowedNews(val news: News, val followNews: FollowNews)

suspend fun NewsRepository.clearFollowedCache() = db.followNewsDao().clearFollowNews()

suspend fun NewsRepository.cacheFollowNews(list: List<FollowNews>) = db.followNewsDao().insertFollowNews(list)

suspend fun NewsRepository.saveNewsItem(news: News, source: Boolean, list: Boolean) = saveNews(news, source, list)

/** The saved followed news, in the order they were stored. */
suspend fun NewsRepository.cachedNews(): List<News> {
    val all = ArrayList<News>()
    var lastId = 0L
    while (true) {
        val page = db.newsDao().queryNewsByTypeAndId("follow", lastId)
        if (page.isEmpty()) break
        all.addAll(page)
        lastId = page.last().id
    }
    return all
}

suspend fun NewsRepository.cachedFollowedNews(): List<FollowedNews> =
    cachedNews().map { FollowedNews(it, FollowNews(it.newsId, it.mediaId)) }

// The notice page's full-content jobs (NoticeFullContentJob, ElectionFullContentFetcher) read the
// stored news by id and store the fetched detail.
suspend fun NewsRepository.loadNews(newsId: Long): News? = getNewsById(newsId)

suspend fun NewsRepository.getCachedNews(newsId: Long): News? = getNewsById(newsId)

suspend fun NewsRepository.saveNewsDetail(news: News, fromFeed: Boolean, notify: Boolean) = saveNews(news, fromFeed, notify)

// For-you jobs: the top-news loader stores each fetched item, the fail loader shows the cached feed.
suspend fun NewsRepository.fillNewsInfo(news: News, isShouldDel: Boolean, isClickFeedback: Boolean) =
    saveNews(news, isShouldDel, isClickFeedback)

/** The cached For-you feed (foryou_news rows) in its stored order. */
suspend fun NewsRepository.loadCachedNews(): List<News> {
    val ids = db.foryouNewsDao().getForyouNews(Int.MAX_VALUE).map { it.newsId }
    return getNewsByIds(ids).sortedBy { ids.indexOf(it.newsId) }
}

suspend fun NewsRepository.cacheNews(news: News, updateRecord: Boolean, cleanDisLike: Boolean) =
    saveNews(news, updateRecord, cleanDisLike)

/** The number of read news (the "Me" page's read count). */
fun com.telrenia.android.localnews.db.NewsDao.count(): kotlinx.coroutines.flow.Flow<Int> =
    kotlinx.coroutines.flow.flow { emit(getReadNews().size) }
