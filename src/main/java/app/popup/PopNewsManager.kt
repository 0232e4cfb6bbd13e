package app.popup

import com.telrenia.android.localnews.model.News
import dbnews.coroutines.NewsRepository
import com.telrenia.android.localnews.db.NewsDao
import com.telrenia.android.localnews.db.NewsDb
import app.util.BlockUserHelper
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 弹窗资讯管理器
 */
object PopNewsManager {
    
    private val repository = NewsRepository.instance

    private val mutex = Mutex()
    
    suspend fun getPopRecommend(resultNews: MutableList<News>, newsId: String) =
        getPopRecommendNews(resultNews, newsId, "pop_recommend")
    
    /**
     * 获取弹窗推荐资讯
     *
     * @param resultNews 推荐资讯列表
     * @param newsId 当前新闻 ID（未使用）
     * @param recType 推荐类型
     * @return 第一条有效的 News 对象，无则返回 null
     */
    suspend fun getPopRecommendNews(
        resultNews: MutableList<News>?,
        newsId: String,
        recType: String
    ): News? {
        mutex.withLock {
            return fillNewsDetails(resultNews, recType, tag = "PopNewsManager")
        }
    }
    
    /**
     * 填充新闻详情
     *
     * 遍历推荐列表，检查新闻是否已在本地，如果不在则保存
     *
     * @param resultNews 推荐资讯列表
     * @param adPage 推荐类型，同时写入新闻的 type
     * @param tag 调用方标签
     * @return 第一条有效的 News 对象
     */
    suspend fun fillNewsDetails(
        resultNews: MutableList<News>?,
        adPage: String,
        tag: String
    ): News? {
        if (resultNews.isNullOrEmpty()) {
            return null
        }
        var popNews: News? = null

        resultNews.filter { news ->
            !BlockUserHelper.isNewsBlocked(news)
        }.forEach {
            repository.database.remote().getPopNews(it.newsId, adPage)?.let { news ->
                if (popNews == null) {
                    popNews = news
                    repository.recordView(popNews!!.newsId)
                }
            } ?: run {
                // 检查本地数据库，已存在则跳过
                if (repository.database.remote().fetchNewsDetail(it.newsId, adPage) == null) {
                    // 查询推荐记录，不存在则保存该新闻
                    val recommendNews = repository.database.remote().fetchRecommendNews(it.newsId, adPage)
                    if (popNews == null) {
                        if (recommendNews == null) {
                            it.type = adPage
                            it.newsType = it.mediaId.toString()
                            it.isShown = 1
                            repository.saveNews(it, false, false)
                        } else {
                            repository.recordView(it.newsId)
                        }
                        // 尚无弹窗资讯时，从本地重新加载该新闻
                        popNews = repository.loadNewsDetail(it.newsId)
                    } else if (recommendNews == null) {
                        it.type = adPage
                        it.newsType = it.mediaId.toString()
                        repository.saveNews(it, false, false)
                    }
                }
            }
        }
        return popNews
    }
}

// The names PopNewsManager reads the stored popup news by.

val NewsRepository.database: NewsDb get() = db

/** The news table, where the popup recommendations are stored. */
fun NewsDb.remote(): NewsDao = newsDao()

/** Marks the popup-recommended news shown. */
suspend fun NewsRepository.recordView(newsId: Long) = db.newsDao().updatePopRecommendShown(newsId)

/** The stored news of that id, whatever list stored it. */
suspend fun NewsRepository.loadNewsDetail(newsId: Long): News? = getNewsById(newsId)
