/*
 * Declares the app's HTTP API for Retrofit: each method is one POST endpoint (plus one PUT upload)
 * whose body is a request model or a loose map. Every reply is decoded into a BaseResponse
 * envelope. Methods come in three calling styles. A Flow return needs a call adapter registered on
 * the Retrofit instance, since Retrofit has no Flow support of its own. A suspend return runs the
 * request inside a coroutine. A Call return runs synchronously with execute or asynchronously with
 * enqueue. Several paths are declared more than once, so callers can use whichever style fits.
 */
package app.network.api

import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.KeywordCategoryReport
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.model.SubSafetyEvent
import com.telrenia.android.localnews.model.UserNewsTag
import com.telrenia.android.localnews.model.election.ElectionVoteResult
import com.telrenia.android.localnews.network.req.CityLocationResponse
import com.telrenia.android.localnews.network.req.CityNewsReq
import com.telrenia.android.localnews.network.req.CityReq
import com.telrenia.android.localnews.network.req.CityResponse
import com.telrenia.android.localnews.network.req.CitySeachReq
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.network.req.ConsumeReq
import com.telrenia.android.localnews.network.req.CrimeReportReq
import com.telrenia.android.localnews.network.req.DownloadReq
import com.telrenia.android.localnews.network.req.ElectionPostContentReq
import com.telrenia.android.localnews.network.req.FcmTokenReq
import com.telrenia.android.localnews.network.req.FollowCityReq
import com.telrenia.android.localnews.network.req.FollowMediaReq
import com.telrenia.android.localnews.network.req.ForWidgetReq
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.req.GcsFileSuccessReq
import com.telrenia.android.localnews.network.req.GcsFileTokenReq
import com.telrenia.android.localnews.network.req.GcsFileTokenResp
import com.telrenia.android.localnews.network.req.GetShareUrlReq
import com.telrenia.android.localnews.network.req.HistoryTodayNewsResponse
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.network.req.LocalPageResponse
import com.telrenia.android.localnews.network.req.LocationReq
import com.telrenia.android.localnews.network.req.LoginReq
import com.telrenia.android.localnews.network.req.NewestReq
import com.telrenia.android.localnews.network.req.NewestReq2
import com.telrenia.android.localnews.network.req.NewsMediaPageReq
import com.telrenia.android.localnews.network.req.NewsOpenReq
import com.telrenia.android.localnews.network.req.NewsReportReq
import com.telrenia.android.localnews.network.req.NoticeConfigReq
import com.telrenia.android.localnews.network.req.NoticeReq
import com.telrenia.android.localnews.network.req.PageReq
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.req.PageResponseWithRecommend
import com.telrenia.android.localnews.network.req.PopRecommendNewsReq
import com.telrenia.android.localnews.network.req.PreferenceNewsReq
import com.telrenia.android.localnews.network.req.PreferenceReq
import com.telrenia.android.localnews.network.req.RecommendMediaReq
import com.telrenia.android.localnews.network.req.RecommendNewsReq
import com.telrenia.android.localnews.network.req.SafetyEventResponse
import com.telrenia.android.localnews.network.req.SafetyMapReq
import com.telrenia.android.localnews.network.req.SequenceFollowReq
import com.telrenia.android.localnews.network.req.SequenceReq
import com.telrenia.android.localnews.network.req.UgcPostContentReq
import com.telrenia.android.localnews.network.req.UpdateCityReq
import com.telrenia.android.localnews.network.rsp.ActivityAdminListResp
import com.telrenia.android.localnews.network.rsp.ActivityDetailResp
import com.telrenia.android.localnews.network.rsp.ActivityHotTagsResp
import com.telrenia.android.localnews.network.rsp.ActivityListResp
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.BlockMediaListRsp
import com.telrenia.android.localnews.network.rsp.BlockUserListRsp
import com.telrenia.android.localnews.network.rsp.CandidateDetailResp
import com.telrenia.android.localnews.network.rsp.CandidateH2hResp
import com.telrenia.android.localnews.network.rsp.CandidateResp
import com.telrenia.android.localnews.network.rsp.CheckRemindResponse
import com.telrenia.android.localnews.network.rsp.CirmeReportPush
import com.telrenia.android.localnews.network.rsp.CommonConfig
import com.telrenia.android.localnews.network.rsp.ConsumeCategoryResp
import com.telrenia.android.localnews.network.rsp.ConsumeResp
import com.telrenia.android.localnews.network.rsp.DailyPaperResp
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsResp
import com.telrenia.android.localnews.network.rsp.ElectionDetailInfoRsp
import com.telrenia.android.localnews.network.rsp.ElectionScheduleResp
import com.telrenia.android.localnews.network.rsp.FavorNewsResp
import com.telrenia.android.localnews.network.rsp.FavorNewsStatusResp
import com.telrenia.android.localnews.network.rsp.FollowCityResponse
import com.telrenia.android.localnews.network.rsp.FollowMediaResp
import com.telrenia.android.localnews.network.rsp.FollowMediaSequenceResp
import com.telrenia.android.localnews.network.rsp.GetShareUrlResp
import com.telrenia.android.localnews.network.rsp.ListenNewsListResp
import com.telrenia.android.localnews.network.rsp.ListenNewsResp
import com.telrenia.android.localnews.network.rsp.LocalContentTag
import com.telrenia.android.localnews.network.rsp.LocalContentTagInfo
import com.telrenia.android.localnews.network.rsp.LocalServiceResp
import com.telrenia.android.localnews.network.rsp.MediaInfoRsp
import com.telrenia.android.localnews.network.rsp.MediaSequenceResp
import com.telrenia.android.localnews.network.rsp.NewsCategoriesResponse
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import com.telrenia.android.localnews.network.rsp.NewsMediaPageRsp
import com.telrenia.android.localnews.network.rsp.NoticeResp
import com.telrenia.android.localnews.network.rsp.PreferenceRes
import com.telrenia.android.localnews.network.rsp.PushStrategyListResp
import com.telrenia.android.localnews.network.rsp.QueryCityReportResp
import com.telrenia.android.localnews.network.rsp.RelateRsp
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.network.rsp.TimeTrendingNewsResp
import com.telrenia.android.localnews.network.rsp.TopNewsResp
import com.telrenia.android.localnews.network.rsp.TopicInfoResp
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import com.telrenia.android.localnews.network.rsp.UpdateCityRsp
import com.telrenia.android.localnews.network.rsp.UpgradeNoticeInfo
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.network.rsp.UserHomePageRsp
import com.telrenia.android.localnews.network.rsp.UserInfoRsp
import com.telrenia.android.localnews.network.rsp.UserPowerResp
import com.telrenia.android.localnews.network.rsp.VersionResp
import com.telrenia.android.localnews.network.rsp.VideoInfoRsp
import com.telrenia.android.localnews.network.rsp.comment.AddComment
import com.telrenia.android.localnews.network.rsp.comment.AddReply
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.network.rsp.comment.ReplyList
import com.telrenia.android.localnews.network.rsp.pay.SkuItemList
import com.telrenia.android.localnews.weather.data.WeatherAlertRsp
import com.telrenia.android.localnews.weather.data.WeatherBackgroundRsp
import com.telrenia.android.localnews.weather.data.WeatherDetailRsp
import com.telrenia.android.localnews.weather.req.WeatherReq

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

import kotlinx.coroutines.flow.Flow

import java.util.HashMap

interface NewsApiService {
    /**
     * 校验版本更新
     */
    @POST("/api/sys/checkVersion")
    fun checkVersion(): Flow<BaseResponse<VersionResp>>
    /**
     * 校验升级提示
     */
    @POST("/api/sys/checkUpgradeNotice")
    fun checkUpgradeNotice(): Flow<BaseResponse<UpgradeNoticeInfo>>
    /**
     * 获取通用配置
     */
    @POST("/api/sys/queryConfig")
    fun getCommonConfig(): Flow<BaseResponse<CommonConfig>>

    /**
     * 初始化（同步调用）
     */
    @POST("/api/enter/init")
    fun enterInitCall(@Body request: InitType): Call<BaseResponse<AuthModel>>

    /**
     * 初始化
     */
    @POST("/api/enter/init")
    fun enterInit(@Body request: InitType): Flow<BaseResponse<AuthModel>>

    /**
     * 上报阅读数据
     */
    @POST("/api/news/v2/readingReports")
    suspend fun reportReading(@Body params: HashMap<String, Any>): BaseResponse<Void>

    /**
     * 上报阅读全文
     */
    @POST("/api/news/readFull")
    fun reportReadFull(@Body params: HashMap<String, Any>): Flow<BaseResponse<Any>>

    /**
     * 获取热门新闻
     */
    @POST("/api/news/v2/getHotNews")
    suspend fun getHotNews(@Body params: HashMap<String, Any>): BaseResponse<TopNewsResp>


    /**
     * 标记新闻为不感兴趣
     */
    @POST("/api/news/uninterested")
    suspend fun dislikeNews(@Body params: HashMap<String, String>): BaseResponse<Void>

    /**
     * 新闻反馈
     */
    @POST("api/news/feedback")
    suspend fun submitNewsFeedback(@Body params: HashMap<String, String>): BaseResponse<Void>

    /**
     * 上报系统推送结果
     */
    @POST("/api/news/reportPushResult")
    fun reportPushResult(@Body params: HashMap<String, Any>): Flow<BaseResponse<Void>>

    /**
     * 获取专题新闻列表
     */
    @POST("/api/news/v2/getSpecialNews")
    fun getSpecialNews(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * 获取专题介绍
     */
    @POST("/api/news/v2/getSpecialNews")
    fun getSpecialTopicInfo(@Body params: HashMap<String, Any>): Flow<BaseResponse<TopicInfoResp>>

    /**
     * 获取推荐新闻
     */
    @POST("/api/news/recommendNews")
    fun getRecommendNews(@Body request: RecommendNewsReq): Flow<BaseResponse<PageResponse<News>>>

    /**
     * 深链接关键词推荐新闻 (no request fields: the server's recommendation, the first one is shown)
     */
    @POST("/api/news/recommendNews")
    fun getHotWordRecommendNews(): Flow<BaseResponse<PageResponse<News>>>

    /**
     * 获取分类新闻
     */
    @POST("/api/news/v2/categoryNews")
    fun getCategoryNews(@Body request: PreferenceNewsReq): Flow<BaseResponse<PageResponse<News>>>

    /**
     * 获取弹窗推荐新闻
     */
    @POST("/api/news/v2/popupRecommend")
    fun getPopupRecommendNews(@Body request: PopRecommendNewsReq): Flow<BaseResponse<PageResponse<News>>>

    /**
     * 关注新闻源
     */
    @POST("/api/user/follow")
    fun followMedia(@Body request: FollowMediaReq): Flow<BaseResponse<FollowMediaResp>>
    /**
     * 取消关注新闻源
     */
    @POST("/api/user/unFollow")
    fun unfollowMedia(@Body request: FollowMediaReq): Flow<BaseResponse<FollowMediaResp>>

    /**
     * 按照新闻媒体关注列表排序
     */
    @POST("/api/user/followListBySequence")
    suspend fun getFollowListBySequence(@Body request: SequenceFollowReq): BaseResponse<FollowMediaSequenceResp>

    /**
     * 获取关注城市列表
     */
    @POST("/api/user/followCityListV2")
    suspend fun getFollowCityList(@Body params: HashMap<String, Int>): BaseResponse<FollowCityResponse>

    /**
     * 关注城市
     */
    @POST("/api/user/followCityV2")
    fun followCity(@Body request: FollowCityReq): Flow<BaseResponse<Void>>

    /**
     * 获取新闻详情
     */
    @POST("/api/news/newsInfo")
    fun getNewsInfo(@Body request: FullNewsReq): Flow<BaseResponse<NewsInfoRsp?>>
    /**
     * Shares the newsInfo path and FullNewsReq body with getNewsInfo, but suspends and returns the
     * raw Retrofit Response rather than a Flow. A non-2xx status therefore does not throw. The
     * caller must check isSuccessful() or code() before reading body(), which is null on HTTP
     * errors. Inside a successful body the NewsInfoRsp payload is also nullable, so there are two
     * separate null checks: no body at all, and an envelope without data.
     */
    @POST("/api/news/newsInfo")
    suspend fun fetchNewsInfo(@Body request: FullNewsReq): Response<BaseResponse<NewsInfoRsp?>>

    /**
     * 获取视频详情
     */
    @POST("/api/video/short/detail")
    fun getShortVideoDetail(@Body request: FullNewsReq): Flow<BaseResponse<VideoInfoRsp?>>

    /**
     * 获取天气背景信息
     */
    @POST("/api/weather/bgImgList")
    suspend fun getWeatherBackgrounds(): BaseResponse<WeatherBackgroundRsp>

    /**
     * 获取天气详情
     */
    @POST("/api/weather/v2/detail")
    suspend fun getWeatherDetail(@Body request: WeatherReq): BaseResponse<WeatherDetailRsp>

    /**
     * 获取最新新闻列表
     */
    @POST("/api/news/newestNews")
    fun getLatestNews(@Body request: NewestReq): Flow<BaseResponse<PageResponse<News>>>

    /**
     * 获取城市新闻列表
     */
    @POST("/api/news/v2/cityNews")
    fun getCityNews(@Body request: CityNewsReq): Flow<BaseResponse<PageResponse<News>>>

    /// 获取为你推荐新闻列表
    @POST("/api/news/v3/forUser")
    fun getForYouNewsList(@Body request: ForyouNewsReq): Flow<BaseResponse<PageResponse<News>>>

    /**
     * 推荐更多相似新闻源
     */
    @POST("/api/sys/recommendNewsMedia")
    fun recommendNewsMedia(@Body request: RecommendMediaReq): Flow<BaseResponse<Any>>

    /**
     * 搜索新闻源
     */
    @POST("/api/news/searchMediaInfo")
    fun searchMedia(@Body params: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<NewsMedia>>>

    /**
     * 上报历史关键词
     */
    @POST("/api/user/newsPreferences")
    suspend fun updateNewsPreferences(@Body request: KeywordCategoryReport): BaseResponse<Any>

    /**
     * 反馈
     */
    @POST("/api/sys/feedback")
    suspend fun submitFeedback(@Body params: HashMap<String, String>): BaseResponse<Any>

    /**
     * 城市反馈
     */
    @POST("/api/city/feedback")
    fun submitCityFeedback(@Body params: HashMap<String, String>): Flow<BaseResponse<Void>>

    /// 获取关注媒体的新闻列表
    @POST("/api/news/followNews")
    fun getFollowedNews(@Body request: PageReq): Flow<BaseResponse<PageResponse<News>>>

    /**
     * Takes the same WeatherReq type as getWeatherDetail, so one request object can feed both
     * calls. Because it suspends and returns the envelope directly, an HTTP error status surfaces
     * as an HttpException and a network failure as an IOException. Callers need to catch these, or
     * wrap the call, before reading WeatherAlertRsp.
     */
    @POST("/api/weather/alerts")
    suspend fun getWeatherAlerts(@Body request: WeatherReq): BaseResponse<WeatherAlertRsp>

    /**
     * 搜索新闻
     */
    @POST("/api/news/v2/searchNewsInfo")
    fun searchNews(@Body params: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * 获取我的评论列表
     */
    @POST("/api/interact/userCommentList")
    suspend fun getUserCommentList(@Body params: HashMap<String, Any>): BaseResponse<PageResponse<UserContent>>

    /**
     * 获取我的反应列表
     */
    @POST("/api/interact/userReactionList")
    suspend fun getUserReactionList(@Body params: HashMap<String, Any>): BaseResponse<PageResponse<UserContent>>

    /**
     * 获取用户发布内容列表
     */
    @POST("/api/interact/userContentList")
    suspend fun getUserContentList(@Body params: HashMap<String, Any>): BaseResponse<PageResponse<News>>

    /**
     * 获取本地内容标签信息
     */
    @POST("/api/news/localizationContentTag/info")
    fun getLocalContentTagInfo(@Body params: HashMap<String, Any>): Flow<BaseResponse<LocalContentTagInfo?>>

    /**
     * 获取本地新闻列表
     */
    @POST("/api/news/v3/localNews")
    fun getLocalNewsPage(@Body params: HashMap<String, Any>): Flow<BaseResponse<LocalPageResponse<News>?>>

    /**
     * AI反馈
     */
    @POST("/api/news/aiFeedback")
    suspend fun submitAiFeedback(@Body params: HashMap<String, Any>): BaseResponse<Void>

    /**
     * 获取本地内容标签列表
     */
    @POST("/api/news/localizationContentTag/list")
    fun getLocalContentTags(): Flow<BaseResponse<PageResponse<LocalContentTag>>>

    /// 获取为你推荐新闻列表
    @POST("/api/news/v3/forUser")
    suspend fun getForYouNews(@Body request: ForyouNewsReq): BaseResponse<PageResponse<News>>

    /**
     * 关注或取消关注tag news
     */
    @POST("/api/user/followTag")
    fun followTag(@Body params: HashMap<String, Any>): Flow<BaseResponse<Any?>>

    /**
     * 获取关注的tag列表
     */
    @POST("/api/user/getFollowTagList")
    fun getFollowTagList(): Flow<BaseResponse<PageResponse<UserNewsTag>>>

    /**
     * 更新基础频道数据
     */
    @POST("/api/user/updateUserChannel")
    fun updateUserChannel(@Body params: HashMap<String, String>): Flow<BaseResponse<Any>>

    /**
     * 获取消费者类型列表
     */
    @POST("/api/local/consumeCategory")
    fun getConsumeCategories(@Body request: CityReq): Flow<BaseResponse<ConsumeCategoryResp>>

    /**
     * 获取消费量商品列表
     */
    @POST("/api/local/consumeList")
    fun getConsumeList(@Body request: ConsumeReq): Flow<BaseResponse<ConsumeResp>>

    /**
     * 获取本地生活服务列表
     */
    @POST("/api/local/serviceList")
    fun getLocalServices(@Body request: CityReq): Flow<BaseResponse<LocalServiceResp>>

    /**
     * 上报本地生活页面类型
     */
    @POST("/api/local/serviceReport")
    fun reportLocalService(@Body params: HashMap<String, Any>): Flow<BaseResponse<Any>>

    /**
     * 短视频列表
     */
    @POST("/api/video/short/feedList")
    suspend fun loadShortVideoFeed(@Body params: HashMap<String, Any>): BaseResponse<PageResponse<News>>

    /**
     * Same path and parameter map as loadShortVideoFeed, exposed as a Flow instead of a suspend
     * call. Either one can load the short-video feed, depending on whether the caller collects a
     * stream or awaits a single result. Both are declared with the same PageResponse<News> shape.
     */
    @POST("/api/video/short/feedList")
    fun getShortVideoFeed(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * 搜索短视频
     */
    @POST("/api/video/short/search")
    fun searchShortVideo(@Body params: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * 点赞新闻
     */
    @POST("/api/interact/newsLike")
    suspend fun likeNews(@Body params: HashMap<String, String>): BaseResponse<Void>
    /**
     * 更新用户类型
     */
    @POST("/api/user/updateUserType")
    fun updateUserType(@Body params: HashMap<String, Int>): Flow<BaseResponse<UserInfoRsp?>>

    /**
     * 上报新闻打开
     */
    @POST("/api/news/open")
    fun openNewsDetail(@Body request: NewsOpenReq): Flow<BaseResponse<Void>>

    /**
     * 上报新闻打开
     */
    @POST("/api/news/open")
    fun openNews(@Body params: HashMap<String, Any>): Flow<BaseResponse<Void>>

    /**
     * 分享&下载
     */
    @POST("/api/news/download")
    fun downloadNews(@Body request: DownloadReq): Flow<BaseResponse<PageResponse<News>>>

    /**
     * 获取分享链接
     */
    @POST("/api/news/getShareUrl")
    suspend fun getShareUrl(@Body request: GetShareUrlReq): BaseResponse<GetShareUrlResp>

    /**
     * 获取新闻相关信息
     */
    @POST("/api/news/v2/related")
    fun getRelatedInfo(@Body params: HashMap<String, Any>): Flow<BaseResponse<RelateRsp>>

    /**
     * 收藏新闻
     */
    @POST("/api/user/collection")
    fun collectNews(@Body request: CommonNewsIdReq): Flow<BaseResponse<FavorNewsResp>>

    /**
     * 取消收藏新闻
     */
    @POST("/api/user/unCollection")
    fun uncollectNews(@Body request: CommonNewsIdReq): Flow<BaseResponse<FavorNewsResp>>

    /**
     * 检测该新闻是否已收藏
     */
    @POST("/api/user/checkCollection")
    fun checkCollection(@Body request: CommonNewsIdReq): Flow<BaseResponse<FavorNewsStatusResp>>

    /**
     * 按照新闻媒体关注排序列表
     */
    @POST("/api/news/mediaListBySequence")
    suspend fun getMediaListBySequence(@Body request: SequenceReq): BaseResponse<MediaSequenceResp>

    /**
     * 获取新闻媒体页
     */
    @POST("/api/news/newsMediaPage")
    suspend fun getNewsMediaPage(@Body request: NewsMediaPageReq): BaseResponse<NewsMediaPageRsp>

    /**
     * 获取top新闻源
     */
    @POST("/api/news/topMewsMediaList")
    suspend fun getTopNewsMediaList(): BaseResponse<PageResponse<NewsMedia>>

    /**
     * 获取黑名单媒体列表
     */
    @POST("/api/media/queryBlackMediaList")
    suspend fun getBlackMediaList(): BaseResponse<PageResponse<BlockMediaListRsp>>

    /**
     * 获取评论列表
     */
    @POST("api/interact/commentList")
    fun getCommentList(@Body params: HashMap<String, String>): Flow<BaseResponse<PageResponse<Comment>>>

    /**
     * 评论
     */
    @POST("api/interact/comment")
    suspend fun addComment(@Body params: HashMap<String, String>): BaseResponse<AddComment>

    /**
     * 回复点赞
     */
    @POST("/api/interact/replyLike")
    suspend fun likeReply(@Body params: HashMap<String, String>): BaseResponse<ReplyComment?>

    /**
     * 评论点赞
     */
    @POST("/api/interact/commentLike")
    suspend fun likeComment(@Body params: HashMap<String, String>): BaseResponse<Comment>

    /**
     * 获取回复列表
     */
    @POST("/api/interact/replyList")
    suspend fun getReplyList(@Body params: HashMap<String, String>): BaseResponse<ReplyList>

    /**
     * 回复评论
     */
    @POST("api/interact/reply")
    suspend fun addReply(@Body params: HashMap<String, String>): BaseResponse<AddReply>

    /**
     * 获取本地新闻
     */
    @POST("/api/news/v3/localNews")
    fun getLocalNewsList(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * 获取本地置顶新闻
     */
    @POST("/api/news/v2/localTop")
    suspend fun getLocalTopNews(@Body params: HashMap<String, Any>): BaseResponse<PageResponse<News>>

    /**
     * 获取Deep Link新闻
     */
    @POST("/api/news/v2/deepLinkNews")
    suspend fun getDeepLinkNews(@Body params: HashMap<String, Any>): Response<BaseResponse<NewsInfoRsp?>>


    /**
     * 获取用户信息
     */
    @POST("/api/user/info")
    fun getUserInfo(): Flow<BaseResponse<UserInfoRsp?>>

    /**
     * 账户登录
     */
    @POST("/api/user/thirdLogin")
    fun thirdLogin(@Body request: LoginReq): Flow<BaseResponse<AuthModel?>>

    /**
     * 用户登出
     */
    @POST("/api/user/logout")
    fun logout(): Flow<BaseResponse<Void>>

    /**
     * 获取用户信息
     */
    @POST("/api/user/info")
    suspend fun fetchUserInfo(): BaseResponse<UserInfoRsp?>

    /**
     * 更新用户信息
     */
    @POST("/api/user/updateUserInfo")
    suspend fun updateUserInfo(@Body params: HashMap<String, String>): BaseResponse<Void>

    /**
     * 获取用户点赞列表
     */
    @POST("/api/interact/userLikeList")
    suspend fun getUserLikeList(@Body params: HashMap<String, Any>): BaseResponse<PageResponse<UserContent>?>

    /**
     * 更新用户头像
     */
    @POST("/api/user/updateUserPhoto")
    suspend fun updateUserPhoto(@Body params: HashMap<String, String>): BaseResponse<UserInfoRsp>

    /**
     * 上传用户文件
     */
    @PUT
    suspend fun uploadFile(@Url url: String, @Header("Authorization") type: String, @Body image: RequestBody): Unit

    /**
     * 获取黑名单用户
     */
    @POST("/api/user/queryBlackUserList")
    suspend fun getBlackUserList(): BaseResponse<PageResponse<BlockUserListRsp>>

    /**
     * 更新城市
     */
    @POST("/api/user/updateCity")
    suspend fun updateCity(@Body request: UpdateCityReq): BaseResponse<UpdateCityRsp>

    /**
     * 查询UGC话题
     */
    @POST("/api/ugc/querySubject")
    suspend fun querySubjects(@Body params: HashMap<String, String>): BaseResponse<PageResponse<SubjectResp>>


    /**
     * 获取UGC话题
     */
    @POST("/api/ugc/subject")
    suspend fun getUgcSubjects(@Body params: HashMap<String, String>): BaseResponse<PageResponse<SubjectResp>>

    /**
     * 获取城市搜索列表
     */
    @POST("/api/city/search")
    suspend fun searchCity(@Body request: CitySeachReq): BaseResponse<CityResponse<City>>


    /**
     * 获取城市列表
     */
    @POST("/api/city/list")
    suspend fun getCityList(@Body params: HashMap<String, Any?>): BaseResponse<CityResponse<City>>

    /**
     * 根据定位查询城市
     */
    @POST("/api/city/location")
    suspend fun getCityLocation(@Body request: LocationReq): BaseResponse<CityLocationResponse>

    /**
     * 获取定位城市列表
     */
    @POST("/api/city/locationList")
    suspend fun getLocationCityList(@Body request: LocationReq): BaseResponse<CityResponse<City>>

    /**
     * 发布UGC内容
     */
    @POST("/api/ugc/postContent")
    suspend fun postUgcContent(@Body request: UgcPostContentReq): BaseResponse<UgcDetailInfoRsp?>

    /**
     * 获取UGC详情
     */
    @POST("/api/ugc/getDetail")
    fun getUgcDetail(@Body params: HashMap<String, Any>): Flow<BaseResponse<UgcDetailInfoRsp>>

    /**
     * 按话题查询UGC
     */
    @POST("/api/ugc/queryBySubject")
    fun queryUgcBySubject(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * 搜索Ugc News
     */
    @POST("/api/ugc/searchContent")
    fun searchUgcContent(@Body params: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * UGC反馈
     */
    @POST("/api/ugc/content/feedback")
    suspend fun submitUgcFeedback(@Body params: HashMap<String, String>): BaseResponse<Void>

    /**
     * 删除UGC
     */
    @POST("/api/ugc/delContent")
    suspend fun deleteUgcContent(@Body params: HashMap<String, String>): BaseResponse<Void>

    /**
     * 获取相关新闻列表
     */
    @POST("/api/news/v3/relatedNews")
    fun getRelatedNews(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>


    /**
     * 获取用户主页
     */
    @POST("/api/user/homePage")
    suspend fun getUserHomePage(@Body params: HashMap<String, Any>): BaseResponse<UserHomePageRsp>

    /**
     * 获取HOT topic news
     */
    @POST("/api/news/v2/dailyTrendingNews")
    suspend fun getDailyTrendingNews(@Body params: HashMap<String, Any>): BaseResponse<DailyTrendingNewsResp>


    /**
     * 获取选举日程配置
     */
    @POST("/api/election/usa/schedule/check")
    suspend fun checkElectionSchedule(): BaseResponse<ElectionScheduleResp>

    /**
     * 获取选举日程列表
     */
    @POST("/api/election/usa/schedule/list")
    fun getElectionSchedule(): Flow<BaseResponse<ElectionScheduleResp>>



    /////start/////美国大选/////

    /**
     * 美国大选：日程新闻
     */
    @POST("/api/election/usa/schedule/news")
    fun getElectionScheduleNews(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>?>>

    /**
     * 美国大选：搜索
     */
    @POST("/api/election/searchList")
    fun searchElectionNews(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>?>>

    /**
     * 美国大选：投票结果
     */
    @POST("/api/election/voteFinal")
    fun getElectionVoteFinal(): Flow<BaseResponse<ElectionVoteResult?>>

    /**
     * 美国大选：获取详情
     */
    @POST("/api/election/getDetail")
    fun getElectionDetail(@Body params: HashMap<String, Any>): Flow<BaseResponse<ElectionDetailInfoRsp?>>

    /**
     * 美国大选：内容反馈
     */
    @POST("/api/election/usa/content/feedback")
    suspend fun submitElectionFeedback(@Body params: HashMap<String, String>): BaseResponse<Void>

    /**
     * Sends a typed ElectionPostContentReq and receives the same ElectionDetailInfoRsp type that
     * getElectionDetail returns, so the posted item can be shown without a second fetch. The
     * payload is declared nullable, so a successful envelope may still carry no detail and callers
     * must handle null.
     */
    @POST("/api/election/postContent")
    suspend fun postElectionContent(@Body request: ElectionPostContentReq): BaseResponse<ElectionDetailInfoRsp?>

    /**
     * Deletes with a string-only map, the same shape used by deleteUgcContent. The Void payload
     * means only the BaseResponse envelope carries the outcome. As a suspend call returning the
     * body, an HTTP error status throws rather than returning an envelope.
     */
    @POST("/api/election/delContent")
    suspend fun deleteElectionContent(@Body params: HashMap<String, String>): BaseResponse<Void>

    //start 美国大选 候选人


    /**
     * 美国大选 获取候选人列表
     */
    @POST("/api/election/usa/people/list")
    fun getCandidateList(): Flow<BaseResponse<CandidateResp?>>

    /**
     * 美国大选 获取候选人详情
     */
    @POST("/api/election/usa/people/detail")
    fun getCandidateDetail(@Body params: HashMap<String, Any>): Flow<BaseResponse<CandidateDetailResp?>>

    /**
     *美国大选 获取候选人新闻
     */
    @POST("/api/election/usa/people/news")
    fun getCandidateNews(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * 美国大选 候选人PK数据
     */
    @POST("/api/election/usa/people/h2h")
    fun getCandidateH2H(@Body params: HashMap<String, Any>): Flow<BaseResponse<CandidateH2hResp?>>

    /**
     * 美国大选 关注候选人
     */
    @POST("/api/election/usa/people/follow")
    fun followCandidate(@Body params: HashMap<String, Any>): Flow<BaseResponse<Any>>

    /**
     * 美国大选 取消关注候选人
     */
    @POST("/api/election/usa/people/unFollow")
    fun unfollowCandidate(@Body params: HashMap<String, Any>): Flow<BaseResponse<Any>>
    //end



    /**
     * 查询城市报告
     */
    @POST("api/safetyMap/queryCityReport")
    fun queryCityReport(@Body params: HashMap<String, Any>): Flow<BaseResponse<QueryCityReportResp?>>
    /////end/////美国大选/////



    /////start/////安全地图/////
    /**
     * 查询安全地图
     */
    @POST("/api/safetyMap/querySafetyMap")
    fun querySafetyMap(@Body request: SafetyMapReq): Flow<BaseResponse<SafetyEventResponse<SubSafetyEvent>?>>

    /**
     * 犯罪-城市实时数据
     */
    @POST("api/safetyMap/queryCityOrAdminReport")
    fun queryCityOrAdminReport(@Body params: HashMap<String, Any>): Flow<BaseResponse<QueryCityReportResp?>>
    /**
     * 犯罪-城市实时数据
     */
    @POST("/api/safetyMap/queryCityOrAdminReport")
    suspend fun queryCrimeReport(@Body request: CrimeReportReq): BaseResponse<CirmeReportPush>


    /**
     * 城市安全新闻列表
     */
    @POST("api/safetyMap/citySafetyNewsList")
    fun getCitySafetyNews(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>?>>
    /////end/////安全地图/////

    //start 上报fcm token
    @POST("/api/user/fcmToken")
    suspend fun updateFcmToken(@Body request: FcmTokenReq): BaseResponse<Void>
    //end

    /////start IAP/////
    @POST("api/pay/queryPayGoods")
    suspend fun queryPayGoods(): BaseResponse<SkuItemList>
    /////end IAP/////

    /**
     * 黑名单申诉
     */
    @POST("/api/user/blackAppeal")
    suspend fun appealBlack(@Body params: HashMap<String, String>): BaseResponse<Any>

    /////start 日本本地化/////
    /**
     * 获取活动列表
     */
    @POST("/api/customization/jp/activityList")
    fun getActivityList(@Body params: HashMap<String, Any>): Flow<BaseResponse<ActivityListResp>>

    /**
     * 获取活动列表
     */
    @POST("/api/customization/jp/activityList")
    suspend fun fetchActivityList(@Body params: HashMap<String, Any>): BaseResponse<ActivityListResp>

    /**
     * 获取活动集合
     */
    @POST("/api/customization/jp/activityAdminList")
    fun getActivityAdminList(@Body params: HashMap<String, Any>): Flow<BaseResponse<ActivityAdminListResp>>

    /**
     * 获取活动详情
     */
    @POST("/api/customization/jp/activityDetail")
    suspend fun getActivityDetail(@Body params: HashMap<String, Any>): BaseResponse<ActivityDetailResp>

    /**
     * 获取活热门标签列表
     */
    @POST("/api/customization/jp/activityHotTags")
    fun getActivityHotTags(@Body params: HashMap<String, Any>): Flow<BaseResponse<ActivityHotTagsResp>>
    /////end 日本本地化/////

    /**
     * 设置通知相关的配置
     */
    @POST("/api/interact/noticeConf")
    fun setNoticeConfig(@Body request: NoticeConfigReq): Flow<BaseResponse<Void>>

    /**
     * 更新用户通知配置
     */
    @POST("/api/user/updateNoticeConf")
    fun updateNoticeConfig(@Body params: HashMap<String, Any>): Flow<BaseResponse<User>>

    /**
     * 查询提醒
     */
    @POST("/api/interact/queryRemind")
    fun queryRemind(@Body request: NoticeReq): Flow<BaseResponse<NoticeResp<Notice>>>

    /**
     * 删除提醒
     */
    @POST("/api/interact/deleteRemind")
    suspend fun deleteRemind(@Body params: HashMap<String, String>): BaseResponse<Void>

    /**
     * 设置内容提醒
     */
    @POST("/api/interact/setContentRemind")
    suspend fun setContentRemind(@Body params: HashMap<String, String>): BaseResponse<Void>

    /**
     * 检查提醒
     */
    @POST("/api/interact/checkRemind")
    fun checkRemind(@Body request: NoticeReq): Flow<BaseResponse<CheckRemindResponse>>


    /**
     * 获取push策略列表
     */
    @POST("/api/user/getPushStrategyList")
    suspend fun getPushStrategyList(): BaseResponse<PushStrategyListResp>

    /**
     * 设置评论提醒
     */
    @POST("/api/interact/setCommentRemind")
    suspend fun setCommentRemind(@Body params: HashMap<String, String>): BaseResponse<Void>

    /**
     * 获取媒体信息
     */
    @POST("/api/media/info")
    suspend fun getMediaInfo(@Body params: HashMap<String, Any>): BaseResponse<MediaInfoRsp>

    /**
     * 获取媒体订阅列表
     */
    @POST("/api/media/feedList")
    fun getMediaFeed(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>



    /**
     * 获取编辑推送新闻列表
     */
    @POST("/api/news/v3/forEditNewsPush")
    fun getEditNewsPush(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * 获取媒体推送新闻列表
     */
    @POST("/api/news/v3/forMediaNewsPush")
    fun getMediaNewsPush(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * 获取用户推送新闻列表
     */
    @POST("/api/news/v3/forUserNewsPush")
    fun getUserNewsPush(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * 获取短视频推送列表
     */
    @POST("/api/news/v3/forShortVideoPush")
    fun getShortVideoPush(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * 举报用户
     */
    @POST("/api/user/report")
    suspend fun reportUser(@Body params: HashMap<String, Any>): BaseResponse<Void>

    /**
     * 删除评论
     */
    @POST("/api/interact/deleteComment")
    suspend fun deleteComment(@Body params: HashMap<String, String>): BaseResponse<Void>

    /**
     * 举报互动内容
     */
    @POST("/api/interact/report")
    suspend fun reportInteraction(@Body params: HashMap<String, String>): BaseResponse<Void>

    /**
     * 举报媒体
     */
    @POST("/api/media/report")
    suspend fun reportMedia(@Body params: HashMap<String, Any>): BaseResponse<Void>

    /**
     * 举报新闻不实
     */
    @POST("/api/news/reportUntruth")
    suspend fun reportUntruthNews(@Body params: HashMap<String, String>): BaseResponse<Void>

    /**
     * 举报新闻
     */
    @POST("/api/news/reportCount")
    suspend fun reportNewsCount(@Body request: NewsReportReq): BaseResponse<Any>

    /**
     * 更新用户偏好
     */
    @POST("/api/user/updatePreference")
    fun updatePreference(@Body request: PreferenceReq): Flow<BaseResponse<PreferenceRes?>>

    /**
     * 视频播放错误上报
     */
    @POST("/api/video/short/playError")
    fun reportPlayError(@Body params: HashMap<String, Any>): Flow<BaseResponse<Void>>

    /**
     * 获取每日热门新闻列表
     */
    @POST("/api/news/v2/dailyTopNewsList")
    suspend fun getDailyTopNewsList(@Body params: HashMap<String, Any>): BaseResponse<ListenNewsListResp>

    /**
     * 获取早报内容
     */
    @POST("/api/news/v2/morningPaper")
    suspend fun getMorningPaper(@Body params: HashMap<String, Int>): BaseResponse<DailyPaperResp>

    /**
     * 获取晚报内容
     */
    @POST("/api/news/v2/eveningPaper")
    suspend fun getEveningPaper(@Body params: HashMap<String, Int>): BaseResponse<DailyPaperResp>

    /**
     * '历史上的今天'
     */
    @POST("/api/news/v2/historyTodayNews")
    suspend fun getHistoryTodayNews(@Body params: HashMap<String, Int>): BaseResponse<HistoryTodayNewsResponse>

    /**
     * 获取历史新闻列表
     */
    @POST("/api/news/v2/historyNewsList")
    fun getHistoryNewsList(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * 获取实时新闻
     */
    @POST("/api/news/v2/realtimeNews")
    suspend fun getRealtimeNews(@Body params: HashMap<String, Any>): BaseResponse<TimeTrendingNewsResp>

    /**
     * 新热点新闻接口
     */
    @POST("/api/news/v2/realtimeNewsV2")
    suspend fun getRealtimeNewsV2(@Body params: HashMap<String, Any>): BaseResponse<DailyTrendingNewsResp>


    /**
     * 获取开屏新闻
     */
    @POST("/api/news/v2/forOpenScreen")
    suspend fun getOpenScreenNews(@Body params: HashMap<String, Any>): BaseResponse<PageResponse<News>>


    /**
     * 桌面Widget
     */
    @POST("/api/news/v2/forWidget")
    suspend fun getWidgetNews(@Body request: ForWidgetReq): BaseResponse<TopNewsResp>

    /**
     * 获取最新新闻列表
     */
    @POST("/api/news/v2/newestNews")
    fun getNewestNews(@Body request: NewestReq2): Flow<BaseResponse<PageResponse<News>>>


    /**
     * 获取音报新闻
     */
    @POST("/api/news/v2/dailyTopNewsForDay")
    suspend fun getDailyTopNewsForDay(@Body params: HashMap<String, String>): BaseResponse<ListenNewsResp>

    ////start 文件上传////

    //上传成功回调
    @POST("/api/file/success")
    suspend fun reportFileUploadSuccess(@Body request: GcsFileSuccessReq): BaseResponse<Void>

    //申请TOKEN
    @POST("/api/file/token")
    suspend fun getFileToken(@Body request: GcsFileTokenReq): BaseResponse<GcsFileTokenResp>

    ////end 文件上传////


    /**
     * 心跳上报
     */
    @POST("/api/user/heartbeat")
    suspend fun sendHeartbeat(): BaseResponse<Void>

    /**
     * 获取收藏列表
     */
    @POST("/api/user/v3/collectionList")
    fun getCollectionList(@Body params: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * 获取媒体分类
     */
    @POST("/api/news/mediaCategory")
    suspend fun getMediaCategories(): BaseResponse<NewsCategoriesResponse>

    /**
     * 获取本地相关新闻
     */
    @POST("/api/news/localizationContentTag/newsList")
    fun getLocalizedContentNews(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponseWithRecommend<News>>>

    /**
     * 获取用户权益
     */
    @POST("/api/pay/getUserPower")
    suspend fun fetchUserPower(): BaseResponse<UserPowerResp>

    /**
     * 获取用户权益
     */
    @POST("/api/pay/getUserPower")
    fun getUserPower(): Flow<BaseResponse<UserPowerResp>>
}
