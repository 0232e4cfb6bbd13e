/*
 * Holds one feed item (a news article, a user post or a discussion) as parsed by Gson from the
 * server and as rebuilt from stored rows, and answers every display question the screens ask about
 * it. Nested objects come in two forms: a live object field and a JSON text column. The `*ToJson`
 * methods write the object form to text, the `*FromJson` methods read the text back, and
 * `getRealPostContent`/`getRealElectionContent` parse once and cache the result in
 * `userContent`/`electionContent`. Most display getters and counter setters branch on `objType`.
 * Post and Discuss items read or write the nested content, and every other item uses its own
 * fields. `isNewUpdate`, `getContentSame` and `equals` compare a fresh copy with a stored or
 * listed copy.
 */
package com.telrenia.android.localnews.model

import android.content.Context
import android.graphics.Point
import android.text.TextUtils
import app.network.api.UserCenter
import category.CategoryRepository
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.Commentator
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import hotkey.CityRepository
import json.GsonProvider
import com.google.gson.annotations.SerializedName as SerializedKey
import app.city.TagItem
import app.util.AnonymousNameUtils
import app.util.CountFormatter
import app.util.loadFailedNewsIds

/**
 * The constructor parameters carry the wire names through `SerializedKey`. Parameters without a
 * default, such as `publishTime`, `tags` and `categoryId`, must be passed explicitly, and the
 * no-argument constructor below supplies all of them. Several values appear twice, once as a
 * `*Json` string parameter and once as a typed body property (for example `hotCommentJson` and
 * `hotComment`), and the two are kept in step only by the JSON helpers.
 */
class News(
    @SerializedKey("news_id") var newsId: Long,
    @SerializedKey("title")
    var title: String = "",
    @SerializedKey("org_img_url")
    var orgImgUrl: String = "",
    @SerializedKey("img_url")
    var imgUrl: String = "",
    @SerializedKey("content")
    var content: String = "",
    @SerializedKey("link_url")
    var linkUrl: String = "",
    val author: String = "",
    var type: String = "",
    var newsType: String = "",

    @SerializedKey("like_count")
    var likeCount: Int = 0,
    @SerializedKey("publish_time")
    val publishTime: Long, //新闻发布时间
    @SerializedKey("video_url")
    val videoId: String = "",
    @SerializedKey("media_id")
    val mediaId: Int = 0,
    @SerializedKey("media_name")
    var mediaName: String = "",
    @SerializedKey("media_icon")
    var mediaIconUrl: String = "",
    @SerializedKey("media_follow")
    var followed: Int = 0,
    @SerializedKey("comment_count")
    var commentCount: Int = 0,
    var isRead: Int = 0,
    var isShown: Int = 0,
    @SerializedKey("media_home_url")
    var mediaHomeUrl: String = "",
    @SerializedKey("content_total_length")
    val contentLength: Int = 0,
    var fullContent: String?="",
    @SerializedKey("voice_url")
    val voiceId: String = "",
    var pushShown: Int = 0,
    @SerializedKey("thumbnail_url")
    var thumbnailUrl: String = "",
    var topicId: String = "",
    var duplicateShow: Int = 0,

    @SerializedKey("hot_word_flag")
    var hotWordFlag: Int = 0,
    @SerializedKey("share_count")
    var shareCount: Int = 0,
    var isLiked: Int = 0,// 0:false  1:true
    @SerializedKey("read_count")
    var readCount: Int = 0,

    var createTime: Long,
    var updateTime: Long,
    @SerializedKey("tags")
    var tags: String, // 多个tag，逗号分隔
    @SerializedKey("category_id")
    var categoryId: Int, // 新闻分类
    @SerializedKey("area_keywords")
    var areaKeywords: String, // 地区关键字
    @SerializedKey("src_image_wh")
    var imageSize: String, // 图片大小  "600*456"
    var hotCommentJson: String,
    @SerializedKey("is_web_view")
    var isWebView: Int,

    var articleTag: String,
    var coverListJson: String,
    var customInfoJson: String,
    // 新闻热门标签
    @SerializedKey("hot_tags")
    var hotTags: String,
    @SerializedKey("category_tags")
    var categoryTags: String,
    @SerializedKey("push_group")
    var pushGroup: Int,
    var commentatorListJson: String,
    var lastReadTime: Long,  // 最近阅读时间

    /**
     * 新闻内容显示类型：0内嵌，1h5页面
     */
    @SerializedKey("content_type")
    var showContentType: Int,

    /**
     *  资源ID
     */
    @SerializedKey("res_id")
    var resId: Int,

    /**
     * 新闻详情文章内容类型
     */
    @SerializedKey("show_fragment")
    var showFragment: Int,

    var areaListJson: String,
    var summary: String,
    @SerializedKey("obj_type")
    var objType: Int,
    var userContentJson: String,
    var electionContentJson: String,

    /**
     * 内容是否AI新闻 0 否 1 是
     */
    @SerializedKey("ai_rewrite_flag")
    var aiNewsFlag: Int,

    @SerializedKey("news_source_title")
    var newsSourceTitle: String,//原新闻媒体名称

    @SerializedKey("day_time")
    var dayTime: Long,//日期时间戳

    /**
     * 富文本新闻内容
     */
    @SerializedKey("description")
    var description: String,

    /**
     * 1代表有相似性的新闻
     */
    @SerializedKey("similarity_flag")
    var similarityFlag: Int,

    /**
     * 收藏数
     */
    @SerializedKey("collection_count")
    var collectionCount: Int,

    /**
     * 新闻是否需要上报
     */
    @SerializedKey("need_reporting")
    var needReporting: Int? = null,

    @SerializedKey("push_type")
    var pushType: Int = 0,

    @SerializedKey("event_id")
    var eventId: String = "",// 新闻event id

    @SerializedKey("recommend_type") //推荐类型
    var recommendType: String = "0",

    @SerializedKey("state_name")
    var stateName: String = "",
    @SerializedKey("city_name")
    var cityName: String = "",

    /**
     * 所在城市国家码
     */
    @SerializedKey("iso")
    var iso: String = "",
) {
    // A separate identifier from `newsId`. It is printed by the debug strings and takes no part in
    // `equals`, `hashCode` or any comparison here.
    var id: Long = 0

    // Read from `hot_flag` and stored as an Int, like the other flags in this class, rather than
    // as a Boolean.
    @SerializedKey("hot_flag")
    var isHot: Int = 0 // 是否是hot新闻

    //是否被收藏
    var isCollection: Int = 0

    // Cached parse of `userContentJson`. It is filled lazily by `getRealPostContent` and read
    // directly by `resetNewsId` and `isNewUpdate`, so those two see null until something has
    // parsed it.
    @SerializedKey("user_content")
    var userContent: PostContent? = null
    /**
     * 讨论发布表数据
     */
    @SerializedKey("election_content")
    var electionContent: ElectionPostContent? = null

    // Set when the object is built. `getContentSame` uses the other item's value as the moment its
    // age in hours was measured.
    var loadTime: Long = System.currentTimeMillis()

    /** The followed news id a cached follow-feed item was stored under. */
    var parentNewsId: Long = 0

    /**
     * 图集
     */
    var imageContents: ArrayList<String>? = ArrayList()

    // The live form of `hotCommentJson`. `isNewUpdate` compares it with the stored item's parsed
    // JSON, and `hotCommentToJson` writes it back to text.
    @SerializedKey("hot_comment")
    var hotComment: Comment? = null

    // Each entry may hold more than a URL. `getCoverByIndex` keeps only the text before the first
    // space, and `isEntityNewsChange` compares only the list size.
    @SerializedKey("cover_list")
    var coverList: List<String> = ArrayList()

    @SerializedKey("commentator_list")
    var commentatorList: List<Commentator> = ArrayList()

    // The live form of `areaListJson`. `areaListToJson` serialises it, and `isNewUpdate` compares
    // it with a stored item's parsed list.
    @SerializedKey("area_list")
    var areaList: ArrayList<AreaKeyWord> = ArrayList()

    // The live form of `customInfoJson`. `isCustomNewsForPush` prefers it and falls back to
    // parsing the JSON only when this is null.
    @SerializedKey("custom_info")
    var customInfo: CustomInfo? = null

    var pushNewsType: Int = 1

    var pushId: String = ""

    var dataId: String = ""

    var noticeType: String = ""

    var jumpPape: String = ""// 跳转路径

    var requestId: String = ""

    /** The kind of detail content, e.g. NEWS_CONTENT_TYPE_WEATHER for the weather page's news (not stored). */
    var paragraphTypes: String = ""

    // Passes an empty string, zero or `0L` for every primary-constructor parameter, in declaration
    // order. A parameter added to the primary constructor without a default therefore needs a
    // matching value in this list.
    constructor() : this(
        0L, "", "", "", "", "", "", "", "", 0, 0L, "", 0, "", "", 0, 0, 0, 0, "", 0, "", "", 0, "", "", 0, 0, 0, 0,
        0, 0L, 0L, "", 0, "", "", "", 0, "", "", "", "", "", 0, "", 0L, 0, 0, 0, "", "", 0, "", "", 0, "", 0L,
        "", 0, 0, 0, 0, "", "", "", "", ""
    ) {
        // These fields already have initialisers, and the body resets them again after the primary
        // constructor has run, so a no-argument instance starts with fresh empty lists and a
        // current load time.
        loadTime = System.currentTimeMillis()
        imageContents = ArrayList()
        coverList = ArrayList()
        commentatorList = ArrayList()
        areaList = ArrayList()
    }

    // Returns null both for an empty column and for text that fails to parse, so callers cannot
    // tell the two cases apart. The target type comes from the closure object's `type`.
    private fun getElectionContentFromJson(): ElectionPostContent? {
        if (TextUtils.isEmpty(electionContentJson)) {
            return null
        }
        return try {
            val gson = GsonProvider.getGson()
            gson.fromJson<ElectionPostContent>(
                electionContentJson,
                NewsGetElectionContentFromJsonInlinedFromJsonClosure().type
            )
        } catch (e: Exception) {
            null
        }
    }

    // Splits the comma-separated `tags` text, trims each piece and drops blank pieces. For
    // example, " a, ,b " trims to "a, ,b", splits into "a", " ", "b" and yields ["a", "b"]. An
    // empty or all-blank `tags` value gives an empty list.
    fun getNewsTagsForDetail(): List<String> {
        val tagList: MutableList<String> = java.util.ArrayList()
        val tag = tags.trim()
        if (!TextUtils.isEmpty(tag)) {
            val strings = tag.split(",")
            for (item in strings) {
                val item = item.trim()
                if (!TextUtils.isEmpty(item)) {
                    tagList.add(item)
                }
            }
        }
        return tagList
    }

    // Only post content carries subject tags, so discussions and plain news yield an empty list,
    // as does a post whose content cannot be parsed.
    private fun getPostSubjectTags(): List<SubjectResp> {
        return getRealPostContent()?.subjectIdList ?: arrayListOf()
    }

    // A narrower comparison than `equals`. It checks the visible fields and the counters, and it
    // compares `coverList` only by size, so replacing one cover URL with another is not counted as
    // a change.
    private fun isEntityNewsChange(news: News) =
        (this.title != news.title) || (this.orgImgUrl != news.orgImgUrl) || (this.imgUrl != news.imgUrl) ||
                (this.contentLength != news.contentLength) || (this.videoId != news.videoId) || (this.voiceId != news.voiceId) ||
                (this.shareCount != news.shareCount) || (this.likeCount != news.likeCount) || (this.commentCount != news.commentCount) ||
                (this.tags != news.tags) || (this.hotComment != news.hotComment) || (this.coverList.size != news.coverList.size)

    // Appended by `toString` to put the engagement counters on a line of their own.
    private fun shareLikeRead() =
        "\nshareCount: $shareCount, likeCount: $likeCount, isLike:$isLiked, readCount: $readCount "

    // Post and Discuss items defer to their nested content. When that content is missing or
    // unparsable, the answer falls back to true, as it does for every other item type.
    fun canShare(): Boolean {
        return if (this.objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.postCanShare() ?: true
        } else if (this.objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.electionPostCanShare() ?: true
        } else {
            true
        }
    }

    // Routes the delta to whichever counter the screens show. For a post or discussion whose
    // nested content cannot be obtained, nothing is changed, and the item's own `commentCount`
    // stays as it was.
    fun commentCountAdd(count: Int) {
        if (this.objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.let {
                it.commentCount += count
            }
        } else if (this.objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.let {
                it.commentCount += count
            }
        } else {
            this.commentCount += count
        }
    }

    // Copies from this object into `origin`, not the other way round. This object holds the
    // freshly loaded detail, and `origin` is the item already shown, which then gains the body
    // text, media header, follow flag, link and reporting flag without losing its list state.
    fun copyDetailInfo(origin: News) {
        origin.fullContent = this.fullContent
        origin.content = this.content
        origin.description = this.description
        origin.mediaName = this.mediaName
        origin.mediaIconUrl = this.mediaIconUrl
        origin.mediaHomeUrl = this.mediaHomeUrl
        origin.followed = this.followed
        origin.newsSourceTitle = this.newsSourceTitle
        origin.linkUrl = this.linkUrl
        origin.needReporting = this.needReporting
    }

    /** Hands this item's read state (read count, read flag and time) on to [other], a copy of it in another list. */
    fun updateCalReadInfo(other: News) {
        other.readCount = this.readCount
        other.isRead = this.isRead
        other.lastReadTime = this.lastReadTime
    }

    // An absent custom block is written as an empty string, and `getCustomInfoFromJson` treats an
    // empty string as "no custom info".
    fun customInfoToJson(): String {
        customInfo ?: return ""
        return GsonProvider.getGson().toJson(customInfo)
    }

    // Estimates a stored row's size in bytes. It starts from 8 for the id, adds the UTF-8 byte
    // length of the listed strings and adds fixed 4- or 8-byte amounts for the numeric columns.
    // For example, a title of "abc" adds 3, while a three-character CJK title adds 9. Fields not
    // named here, such as `fullContent` and `description`, are not counted.
    fun deduceStorageSize(): Int {
        var size = 8
        size += this.title.toByteArray().size
        size += this.orgImgUrl.toByteArray().size
        size += this.thumbnailUrl.toByteArray().size
        size += this.imgUrl.toByteArray().size
        size += this.content.toByteArray().size
        size += this.linkUrl.toByteArray().size
        size += this.author.toByteArray().size
        size += this.type.toByteArray().size
        size += this.newsType.toByteArray().size
        size += 4
        size += 8
        size += this.videoId.toByteArray().size
        size += 8
        size += this.voiceId.toByteArray().size
        size += 4
        size += this.mediaName.toByteArray().size
        size += this.mediaIconUrl.toByteArray().size
        size += 4
        size += 4
        size += 4
        size += this.mediaHomeUrl.toByteArray().size
        size += 4
        size += 4
        size += 4
        size += 4
        size += 4
        size += 4
        size += this.tags.toByteArray().size
        size += this.hotCommentJson.toByteArray().size
        size += this.customInfoJson.toByteArray().size

        return size
    }

    // Moves the list text `content` into `fullContent` and puts `description` in its place. The
    // assignment order matters, because swapping the two lines would copy `description` into both
    // fields.
    fun detailNewsSetContent() {
        this.description.let {
            this.fullContent = content
            this.content = it
        }
    }

    // Equality ignores `newsId`, `id` and the JSON columns. Two items with different ids but
    // identical text, media and counters therefore compare equal, and `hashCode` hashes exactly
    // the same fields so the two stay consistent.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is News) return false
        if (title != other.title) return false
        if (orgImgUrl != other.orgImgUrl) return false
        if (imgUrl != other.imgUrl) return false
        if (content != other.content) return false
        if (linkUrl != other.linkUrl) return false
        if (author != other.author) return false
        if (type != other.type) return false
        if (newsType != other.newsType) return false
        if (likeCount != other.likeCount) return false
        if (publishTime != other.publishTime) return false
        if (voiceId != other.voiceId) return false
        if (videoId != other.videoId) return false
        if (mediaId != other.mediaId) return false
        if (mediaName != other.mediaName) return false
        if (mediaIconUrl != other.mediaIconUrl) return false
        if (followed != other.followed) return false
        if (commentCount != other.commentCount) return false
        if (mediaHomeUrl != other.mediaHomeUrl) return false
        if (contentLength != other.contentLength) return false
        if (shareCount != other.shareCount) return false
        if (isLiked != other.isLiked) return false
        return true
    }

    // Returns null for an empty column or a parse failure, and `getDisplayArea` and `getTagBeans`
    // both treat null as "no areas".
    fun getAreaListFromJson(): List<AreaKeyWord>? {
        if (TextUtils.isEmpty(areaListJson)) {
            return null
        }
        return try {
            val gson = GsonProvider.getGson()
            gson.fromJson<List<AreaKeyWord>>(
                areaListJson,
                NewsGetAreaListFromJsonInlinedFromJsonListClosure().type
            )
        } catch (e: Exception) {
            null
        }
    }

    // For a Post or Discuss item it gives the nested content's `status`. The value 1 is returned
    // when that content is missing and for every other item type.
    fun getCannotShareStatus(): Int {
        return if (this.objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.status ?: 1
        } else if (this.objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.status ?: 1
        } else {
            1
        }
    }

    // Only posts and discussions carry a city id. Plain news always returns an empty string here,
    // whatever its `cityName` or `areaList` hold.
    fun getCityId(): String {
        return if (this.objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.cityId ?: ""
        } else if (this.objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.cityId ?: ""
        } else {
            ""
        }
    }

    // The same empty-or-failed-parse to null rule as the other JSON readers.
    fun getCommentatorListFromJson(): List<Commentator>? {
        if (TextUtils.isEmpty(commentatorListJson)) {
            return null
        }
        return try {
            val gson = GsonProvider.getGson()
            gson.fromJson<List<Commentator>>(
                commentatorListJson,
                NewsGetCommentatorListFromJsonInlinedFromJsonListClosure().type
            )
        } catch (e: Exception) {
            null
        }
    }

    // Two items count as the same only if their ages, in whole hours since publication, match and
    // `isEntityNewsChange` finds no difference. This item's age is measured at the current time,
    // and the other's at its `loadTime`. For example, with publication at 10:00, a call at 13:30
    // gives 3; an item loaded at 12:59 gives 2, so the result is false even if all fields match.
    fun getContentSame(news: News): Boolean {
        val lastReadTime = (System.currentTimeMillis() - this.publishTime) / (1000 * 60 * 60)
        val loadReadTime = (news.loadTime - news.publishTime) / (1000 * 60 * 60)
        return lastReadTime == loadReadTime && !this.isEntityNewsChange(news)
    }

    // read as a property by the screens
    @get:JvmName("contentTypeProperty")
    val contentType: Int get() = getContentType()

    @get:JvmName("isVideoNewsProperty")
    val isVideoNews: Boolean get() = isVideoNews()

    @get:JvmName("isVoiceNewsProperty")
    val isVoiceNews: Boolean get() = isVoiceNews()

    @get:JvmName("firstImgProperty")
    val firstImg: String get() = getFirstImg()

    @get:JvmName("showMediaNameProperty")
    val showMediaName: String get() = getShowMediaName()

    @get:JvmName("showMediaUrlProperty")
    val showMediaUrl: String get() = getShowMediaUrl()

    @get:JvmName("formatLikeProperty")
    val formatLike: String get() = getFormatLike()

    @get:JvmName("formatReadProperty")
    val formatRead: String get() = getFormatRead()

    @get:JvmName("formatCollectionProperty")
    val formatCollection: String get() = getFormatCollection()

    @get:JvmName("userContentFromJsonProperty")
    val userContentFromJson: PostContent? get() = getUserContentFromJson()

    @get:JvmName("areaListFromJsonProperty")
    val areaListFromJson: List<AreaKeyWord>? get() = getAreaListFromJson()

    @get:JvmName("commentatorListFromJsonProperty")
    val commentatorListFromJson: List<Commentator>? get() = getCommentatorListFromJson()

    @get:JvmName("hotCommentFromJsonProperty")
    val hotCommentFromJson: Comment? get() = getHotCommentFromJson()

    @get:JvmName("customInfoFromJsonProperty")
    val customInfoFromJson: CustomInfo? get() = getCustomInfoFromJson()

    @get:JvmName("coverListFromJsonProperty")
    val coverListFromJson: List<String>? get() = getCoverListFromJson()

    @get:JvmName("cannotShareStatusProperty")
    val cannotShareStatus: Int get() = getCannotShareStatus()

    @get:JvmName("reportKeywordProperty")
    val reportKeyword: String get() = getReportKeyword()

    @get:JvmName("showLikeCountProperty")
    @set:JvmName("showLikeCountAssign")
    var showLikeCount: Int
        get() = getShowLikeCount()
        set(value) = setShowLikeCount(value)

    @get:JvmName("showCommentCountProperty")
    @set:JvmName("showCommentCountAssign")
    var showCommentCount: Int
        get() = getShowCommentCount()
        set(value) = setShowCommentCount(value)

    @get:JvmName("showShareCountProperty")
    @set:JvmName("showShareCountAssign")
    var showShareCount: Int
        get() = getShowShareCount()
        set(value) = setShowShareCount(value)

    // Chooses the list layout. Having a cover decides between the "with cover" types and the rest,
    // and within each group video is checked before voice. An item with both a video and a voice
    // URL therefore counts as video, and an item with neither and no cover is pure text.
    fun getContentType(): Int {
        var type = CONTENT_TYPE_PURE_TEXT // 无图
        if (hasCover()) {
            type = when {
                isVideoNews() -> { // 视频
                    CONTENT_TYPE_VIDEO_WITH_COVER
                }
                isVoiceNews() -> { // 音频
                    CONTENT_TYPE_VOICE_WITH_COVER
                }
                else -> { // 图文
                    CONTENT_TYPE_IMAGE
                }
            }
        } else if (isVideoNews()) { // 视频
            type = CONTENT_TYPE_VIDEO_WITHOUT_COVER
        } else if (isVoiceNews()) { // 音频
            type = CONTENT_TYPE_VOICE_WITHOUT_COVER
        }
        return type
    }

    // Prefers the original-size image and falls back to `imgUrl`. This differs from `getFirstImg`,
    // which also skips `orgImgUrl` for items whose image failed to load.
    fun getCover(): String {
        if (orgImgUrl.isNotEmpty()) {
            return orgImgUrl
        }
        if (imgUrl.isNotEmpty()) {
            return imgUrl
        }
        return ""
    }

    // An index outside the list returns null rather than throwing. For an entry in range, the text
    // before the first space is returned, trimmed.
    fun getCoverByIndex(position: Int): String? {
        return if (position >= 0 && position < coverList.size) {
            try {
                coverList[position].split(" ")[0].trim()
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    // read as a property by the screens
    @get:JvmName("coverImageSizeProperty")
    val coverImageSize: Point? get() = getCoverImageSize()

    // Parses `imageSize` in the form "width*height". For example, "600*456" gives Point(600, 456),
    // while "600*0", "600" and any non-numeric part such as "a*b" give null. A number-format error
    // is caught and also returns null.
    fun getCoverImageSize(): Point? {
        try {
            if (imageSize.isEmpty()) {
                return null
            }
            val imageWHStr = imageSize.trim()
            return if (imageWHStr.contains("*")) {
                val size = imageWHStr.split("*")
                if (size.size > 1 && Integer.parseInt(size[0]) != 0 && Integer.parseInt(size[1]) != 0) {
                    Point(
                        Integer.parseInt(size[0]), Integer.parseInt(size[1])
                    )
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            return null
        }
    }

    // Reads the stored cover list back from JSON text and returns null for an empty column or a
    // parse failure.
    fun getCoverListFromJson(): List<String>? {
        if (TextUtils.isEmpty(coverListJson)) {
            return null
        }
        return try {
            val gson = GsonProvider.getGson()
            gson.fromJson<List<String>>(
                coverListJson,
                NewsGetCoverListFromJsonInlinedFromJsonListClosure().type
            )
        } catch (e: Exception) {
            null
        }
    }

    // Unlike the other JSON readers here, this does not catch exceptions, so malformed text raises
    // a parse error to the caller instead of returning null.
    fun getCustomInfoFromJson(): CustomInfo? {
        if (TextUtils.isEmpty(customInfoJson)) {
            return null
        }
        val gson = GsonProvider.getGson()
        return gson.fromJson<CustomInfo>(
            customInfoJson,
            NewsGetCustomInfoFromJsonInlinedFromJsonClosure().type
        )
    }

    // Returns the display name of the first area that matches either the given city name or the
    // given id. It returns an empty string when nothing matches or when the area JSON is empty or
    // unreadable.
    fun getDisplayArea(cityId: String, cityName: String): String {
        val areas = getAreaListFromJson()
        if (areas == null || areas.isEmpty()) return ""
        for (item in areas) {
            if (item.getShowName() == cityName || item.id == cityId) {
                return item.getShowName()
            }
        }
        return ""
    }

    // A post uses the thumbnail of its first image, a discussion never has one, and plain news
    // uses `orgImgUrl`. It switches to `imgUrl` when `orgImgUrl` is empty or when this item's id
    // is in `loadFailedNewsIds`.
    fun getFirstImg(): String {
        if (this.objType == ObjTypeEnum.Post.type) {
            var size = getRealPostContent()?.imgList?.size ?: 0
            return if (size > 0) { // 至少一张图
                getRealPostContent()?.imgList?.get(0)?.thumbUrl ?: ""
            } else {
                ""
            }
        } else if (this.objType == ObjTypeEnum.Discuss.type) {
            return ""
        }
        return if (orgImgUrl.isEmpty() || loadFailedNewsIds.contains(newsId)) {
            imgUrl
        } else {
            orgImgUrl
        }
    }

    // Each format method widens the Int counter to Long and leaves the compact text to
    // `CountFormatter.formatCount`.
    fun getFormatCollection(): String = CountFormatter.formatCount(this.collectionCount.toLong())

    fun getFormatLike(): String = CountFormatter.formatCount(this.likeCount.toLong())

    fun getFormatRead(): String = CountFormatter.formatCount(this.readCount.toLong())

    fun getFormatShare(): String = CountFormatter.formatCount(this.shareCount.toLong())

    // Like `getCustomInfoFromJson`, it lets a parse exception propagate instead of returning null.
    fun getHotCommentFromJson(): Comment? {
        if (TextUtils.isEmpty(hotCommentJson)) {
            return null
        }
        val gson = GsonProvider.getGson()
        return gson.fromJson<Comment>(
            hotCommentJson,
            NewsGetHotCommentFromJsonInlinedFromJsonClosure().type
        )
    }

    // Takes the timestamp from the nested content for posts and discussions and falls back to this
    // item's `publishTime` when that content is missing. The chosen value is then formatted as
    // relative time.
    fun getPublish(context: Context): String {
        val realPublishTime = if (this.objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.publishTime ?: this.publishTime
        } else if (this.objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.publishTime ?: this.publishTime
        } else {
            this.publishTime
        }
        return CountFormatter.formatTimeAgo(context, realPublishTime)
    }

    // read as a property by the screens
    @get:JvmName("realElectionContentProperty")
    val realElectionContent: ElectionPostContent? get() = getRealElectionContent()

    // Parses `electionContentJson` only while the cached field is null, then keeps the result. If
    // the JSON is empty or invalid, the field stays null and parsing is tried again on the next
    // call. A parsed discussion with no author name gets one built from its user id.
    fun getRealElectionContent(): ElectionPostContent? {
        if (this.electionContent == null) {
            this.electionContent = getElectionContentFromJson()
            if (this.electionContent?.author.isNullOrEmpty()) {
                this.electionContent?.author =
                    AnonymousNameUtils.formatUserId(this.electionContent!!.userId)
            }
        }
        return this.electionContent
    }

    // read as a property by the screens
    @get:JvmName("realPostContentProperty")
    val realPostContent: PostContent? get() = getRealPostContent()

    // The same lazy parse-and-cache pattern as `getRealElectionContent`, applied to
    // `userContentJson`. A post with a blank author is given a name formatted from its `userId`.
    fun getRealPostContent(): PostContent? {
        if (this.userContent == null) {
            this.userContent = getUserContentFromJson()
            if (this.userContent?.author.isNullOrEmpty()) {
                this.userContent?.author =
                    AnonymousNameUtils.formatUserId(this.userContent!!.userId)
            }
        }
        return this.userContent
    }

    // Each `getShow*`/`setShow*` pair reads or writes the counter on the nested content for Post
    // and Discuss items and on this item's own field otherwise. Reading gives 0 when the nested
    // content is missing, and a write is then dropped.
    fun getShowCommentCount(): Int {
        return if (this.objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.commentCount ?: 0
        } else if (this.objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.commentCount ?: 0
        } else {
            this.commentCount
        }
    }

    fun getShowLikeCount(): Int {
        return if (this.objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.likeCount ?: 0
        } else if (this.objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.likeCount ?: 0
        } else {
            this.likeCount
        }
    }

    // The name shown in the header is the author of a post or discussion, or the media outlet for
    // any other item.
    fun getShowMediaName(): String {
        return if (this.objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.author ?: ""
        } else if (this.objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.author ?: ""
        } else {
            this.mediaName
        }
    }

    fun getShowMediaUrl(): String {
        return if (this.objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.headUrl ?: ""
        } else if (this.objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.headUrl ?: ""
        } else {
            this.mediaIconUrl
        }
    }

    fun getShowShareCount(): Int {
        return if (this.objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.shareCount ?: 0
        } else if (this.objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.shareCount ?: 0
        } else {
            this.shareCount
        }
    }

    // For a post or discussion, the text shown as a title is the body text of its nested content.
    val showTitle: String get() {
        return if (this.objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.content ?: ""
        } else if (this.objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.content ?: ""
        } else {
            this.title
        }
    }

    // Counts only non-whitespace characters toward `length` but copies whitespace through
    // unchanged. For example, content "a b\nc" with length 2 gives "a b". A length of zero or less
    // is never reached, so the whole content comes back, as it does when the content is shorter.
    fun getSubstringWithoutSpacesAndNewlines(length: Int): String {
        val result = StringBuilder()
        var count = 0
        for (char in content) {
            if (!char.isWhitespace()) {
                count++
            }
            result.append(char)
            if (count == length) {
                break
            }
        }
        return result.toString()
    }

    // Builds the detail tag strip in a fixed order: header tags from `tags`, then subject tags,
    // then the media tag, then the category keyword tag and finally the area tags.
    suspend fun getTagBeans(): ArrayList<TagItem> {
        val tagList = ArrayList<TagItem>()
        val newsTagsForDetail = getNewsTagsForDetail()
        newsTagsForDetail.forEach {
            tagList.add(TagItem.HeaderTag(it))
        }
        val postSubjectTags = getPostSubjectTags()
        postSubjectTags.forEach {
            tagList.add(TagItem.SubjectTag(it))
        }
        if (mediaName.isNotEmpty()){
            tagList.add(TagItem.FollowedMediaTag(mediaName,this))
        }
        // The category tag is added only when the category is known and a user with a preference
        // list exists. Its last argument is 1 when the user's preferences contain the category id
        // and 0 otherwise.
        val cate = CategoryRepository.findCategory(categoryId)
        cate?.let {
            UserCenter.getUser()?.preferenceCategories?.let { list ->
                if (list.contains(it.id)) {
                    tagList.add(TagItem.KeywordTag(it.name, it.id, 1))
                } else {
                    tagList.add(TagItem.KeywordTag(it.name, it.id, 0))
                }
            }
        }
        // Copies each area with null names replaced by empty strings. The follow flag on each copy
        // is then taken from `CityRepository`.
        val follows = arrayListOf<AreaKeyWord>()
        getAreaListFromJson()?.forEach {
            val tempKeyWord = AreaKeyWord(it.id,it.name ?: "",it.adminName ?: "",it.names) // 可能会有空，置为空串
            it.follow = false
            follows.add(tempKeyWord)
        }
        follows.forEach {
            val follow = CityRepository.isUserFollowCity(it.id,it.name)
            val areaItem = TagItem.AreaTag(it)
            areaItem.keyWord.follow = follow
            tagList.add(areaItem)
        }
        return tagList
    }

    // Reads the post content from its JSON column and returns null when the column is empty or the
    // text cannot be parsed. `getRealPostContent` caches the result.
    fun getUserContentFromJson(): PostContent? {
        if (TextUtils.isEmpty(userContentJson)) {
            return null
        }
        return try {
            val gson = GsonProvider.getGson()
            gson.fromJson<PostContent>(
                userContentJson,
                NewsGetUserContentFromJsonInlinedFromJsonClosure().type
            )
        } catch (e: Exception) {
            null
        }
    }

    // Uses the standard multiply-by-31 chain over exactly the fields `equals` compares. Int fields
    // are added directly, and the Long `publishTime` goes through its `hashCode`.
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + orgImgUrl.hashCode()
        result = 31 * result + imgUrl.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + linkUrl.hashCode()
        result = 31 * result + author.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + newsType.hashCode()
        result = 31 * result + likeCount
        result = 31 * result + publishTime.hashCode()
        result = 31 * result + voiceId.hashCode()
        result = 31 * result + videoId.hashCode()
        result = 31 * result + mediaId
        result = 31 * result + mediaName.hashCode()
        result = 31 * result + mediaIconUrl.hashCode()
        result = 31 * result + followed
        result = 31 * result + commentCount
        result = 31 * result + mediaHomeUrl.hashCode()
        result = 31 * result + contentLength
        result = 31 * result + shareCount
        result = 31 * result + isLiked
        return result
    }

    // A missing hot comment is stored as an empty string, which `getHotCommentFromJson` reads back
    // as null.
    fun hotCommentToJson(): String {
        hotComment ?: return ""
        return GsonProvider.getGson().toJson(hotComment)
    }

    // The body is treated as containing inline images only when `fullContent` includes the literal
    // marker `<image src="`. Null or empty content gives false.
    fun isContentShouldSplitImages(): Boolean {
        return if (TextUtils.isEmpty(fullContent)) {
            false
        } else {
            fullContent!!.contains("<image src=\"")
        }
    }

    // When the live `customInfo` is set, both its title and its content must be non-empty.
    // Otherwise the JSON column is parsed, and an empty or unparsed column gives false, as does a
    // parsed block with an empty title or content.
    fun isCustomNewsForPush(): Boolean {
        if (this.customInfo != null) {
            val title = this.customInfo?.title?.length ?: 0
            val content = this.customInfo?.content?.length ?: 0
            return title > 0 && content > 0
        } else {
            if (getCustomInfoFromJson() == null) {
                return false
            }
            val custom = getCustomInfoFromJson()
            if (custom == null) {
                return true
            } else {
                // 自定义新闻中没有文案
                if (custom.title.isEmpty() || custom.content.isEmpty()) {
                    return false
                }
                return true
            }
        }
    }

    // Decides whether a fresh server copy should replace the stored `dbNews`. The stored JSON
    // columns are parsed first, so they can be compared with this object's live fields. Likes,
    // shares, reads and collections count as changed only when they grow, while comments count on
    // any difference. An item of type `TYPE_FAVOR` always counts as updated.
    fun isNewUpdate(dbNews: News): Boolean {
        val hotComment = dbNews.getHotCommentFromJson()
        val commentatorList = dbNews.getCommentatorListFromJson()
        val areaList = dbNews.getAreaListFromJson()
        val coverList = dbNews.getCoverListFromJson()
        val userContent = dbNews.getUserContentFromJson()
        val electionContent = dbNews.getElectionContentFromJson()
        val customInfo = dbNews.getCustomInfoFromJson()
        return (dbNews.publishTime != this.publishTime) || (this.likeCount > dbNews.likeCount) || (this.shareCount > dbNews.shareCount) ||
                (this.readCount > dbNews.readCount) || (this.collectionCount > dbNews.collectionCount)
                || this.needReporting != dbNews.needReporting
                || this.type == NewsModel.TYPE_FAVOR
                || (this.tags != dbNews.tags) || (this.imageSize != dbNews.imageSize) || commentCount != dbNews.commentCount
                || this.hotComment != hotComment
                || this.coverList != coverList
                || this.commentatorList != commentatorList
                || showContentType != dbNews.showContentType
                || showFragment != dbNews.showFragment
                || this.areaList != areaList
                || this.customInfo?.contentChange(customInfo) ?: false
                || this.userContent?.contentChange(userContent) ?: false
                || this.electionContent?.contentChange(electionContent) ?: false
                || this.newsSourceTitle != dbNews.newsSourceTitle
    }

    // Follows the same routing as `commentCountAdd`. A negative count lowers the shown value, and
    // no lower bound is applied.
    fun likeCountAdd(count: Int) {
        if (this.objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.let {
                it.likeCount += count
            }
        } else if (this.objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.let {
                it.likeCount += count
            }
        } else {
            this.likeCount += count
        }
    }

    fun noPicModeHasCover(): Boolean {
        var jpMode = BrowserModeActivity.MODE_HALF
        try {
            jpMode = MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", BrowserModeActivity.MODE_HALF)
        } catch (e: Exception) {
            e.toString()
        }
        val is_imageless_mode = (jpMode == BrowserModeActivity.MODE_NO) // 免图模式开启
        val show_imageless_type = (!this.isVideoNews() || this.videoId.contains("www.youtube"))
        return is_imageless_mode && show_imageless_type && getFirstImg().isNotEmpty()
    }

    // A two-line log string holding only the id and the title.
    fun onlyIdTitle(): String {
        return StringBuilder().append("\n\t").append("newsId: ")
            .append(newsId).append("\n\ttitle: ").append(title).toString()
    }

    // The current `content` moves into `fullContent` and `originContent` becomes the new
    // `content`. The temporary copy is what prevents the first assignment from overwriting the
    // text that must be kept.
    fun resetContentForOfflineNews(originContent: String) {
        val tempContent = this.content
        this.content = originContent
        this.fullContent = tempContent
    }

    // Uses the cached nested objects directly, without parsing the JSON. For a post or discussion
    // whose content has not been parsed yet, or has no id, `newsId` is kept as it is.
    fun resetNewsId() {
        if (this.objType == ObjTypeEnum.Post.type) {
            this.newsId = this.userContent?.newsId ?: newsId
        } else if (this.objType == ObjTypeEnum.Discuss.type) {
            this.newsId = this.electionContent?.newsId ?: newsId
        }
    }

    fun setShowCommentCount(count: Int) {
        if (this.objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.commentCount = count
        } else if (this.objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.commentCount = count
        } else {
            this.commentCount = count
        }
    }

    fun setShowLikeCount(count: Int) {
        if (this.objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.likeCount = count
        } else if (this.objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.likeCount = count
        } else {
            this.likeCount = count
        }
    }

    fun setShowShareCount(count: Int) {
        if (this.objType == ObjTypeEnum.Post.type) {
            getRealPostContent()?.shareCount = count
        } else if (this.objType == ObjTypeEnum.Discuss.type) {
            getRealElectionContent()?.shareCount = count
        } else {
            this.shareCount = count
        }
    }

    // The debug strings below differ only in which fields they include. `toString` also appends
    // the counter line from `shareLikeRead`.
    fun shortToString(): String {
        return "News(newsId=$newsId" +
                ", mediaId=$mediaId" +
                ", newsType=$newsType" +
                ",  publishTime=$publishTime" +
                ", isRead=$isRead" +
                ", loadTime=$loadTime" +
                ", title='$title')"
    }

    fun showPopNewsInfo(): String {
        return "News(newsId=$newsId" +
                ", id = $id" +
                ", title='$title'" +
                " isShown=$isShown" +
                ", isRead=$isRead" +
                ", orgImgUrl= $orgImgUrl" +
                ", imgUrl = $imgUrl)"
    }

    fun titleIdString(): String {
        return "News(newsId=$newsId" +
                ", id = $id" +
                ", title='$title'" +
                " mediaId=$mediaId" +
                ", newsType=$newsType" +
                ",  publishTime=$publishTime" +
                ", isRead=$isRead)"
    }

    override fun toString(): String {
        return "News(newsId=$newsId" +
                ", mediaId=$mediaId" +
                ", newsType=$newsType" +
                ", contentLength = $contentLength" +
                ", title='$title" +
                ", publishTime=$publishTime" +
                ", isRead=$isRead" +
                ", isShown=$isShown" +
                ", loadTime=$loadTime')" +
                " ${shareLikeRead()}"
    }

    fun toUpdateString(): String {
        return "News(newsId=$newsId" +
                ", id = $id" +
                ", title='$title'" +
                " linkUrl=$linkUrl" +
                ", mediaName=$mediaName" +
                ", type=$type" +
                ",  publishTime=$publishTime" +
                ", isRead=$isRead)"
    }

    // Compares the server's reported total length with the character count of the text held
    // locally. For example, 5000 against a 300-character `content` means more can be loaded.
    private fun canReadMoreInApp() = this.contentLength > this.content.length

    // These serialisers write the live lists and objects back into their JSON columns, and the
    // matching `get*FromJson` methods read them.
    fun areaListToJson(): String = run { GsonProvider.getGson().toJson(this.areaList) }

    fun commentatorListToJson(): String = run { GsonProvider.getGson().toJson(this.commentatorList) }

    fun coverListToJson(): String = run { GsonProvider.getGson().toJson(this.coverList) }

    fun electionContentToJson(): String = run { GsonProvider.getGson().toJson(this.electionContent) }

    fun fillFullContent(): Boolean {
        return !TextUtils.isEmpty(fullContent)
    }

    // Reports inline-image content as the text "1" and anything else as "0", following
    // `isContentShouldSplitImages`.
    fun getNewsImageContentType(): String {
        return if (this.isNewsImageContent()) "1" else "0"
    }

    fun getNewsTags(): List<String> {
        return getNewsTagsForDetail()
    }

    fun getReportKeyword(): String {
        return this.tags
    }

    fun hasAiSummary() = !TextUtils.isEmpty(this.summary)

    fun hasCover() = orgImgUrl.isNotEmpty() || imgUrl.isNotEmpty()

    fun hasSimilarityNews() = similarityFlag == 1

    fun isAiNews() = this.aiNewsFlag == 1

    fun isContentHtml(): Boolean = this.showContentType == 1

    fun isCopyrighted(): Boolean {
        return linkUrlEmpty()
    }

    fun isMediaNews() = isVideoNews() || isVoiceNews()

    fun isNewsDiscuss() = (this.objType == ObjTypeEnum.Discuss.type)

    fun isNewsImageContent() = this.isContentShouldSplitImages()

    fun isNewsPost() = (this.objType == ObjTypeEnum.Post.type)

    fun isNewsPostDiscuss() = (this.isNewsDiscuss() || this.isNewsPost())

    // Covers both the `New` and the `Video` object types, whereas `isShortVideo` accepts only
    // `Video`.
    fun isNewsShortVideo() = this.objType == ObjTypeEnum.New.type || this.objType == ObjTypeEnum.Video.type

    fun isShortVideo() = this.objType == ObjTypeEnum.Video.type

    fun isShowFullContent() = this.showFragment != 1

    // True only when the item has neither a media name nor a media id.
    fun isShowMediaAvatar(): Boolean {
        return TextUtils.isEmpty(this.mediaName) && this.mediaId == 0
    }

    // Text-to-speech is offered only for plain text news: no video, no voice, not web style, and
    // neither a post nor a discussion.
    fun isSupportTts(): Boolean {
        return isTextNews() && !isNewsPostDiscuss()
    }

    fun isTextNews(): Boolean {
        return (!isVideoNews() && !isVoiceNews()) && !this.isWebStyle()
    }

    fun isVideoNews() = !TextUtils.isEmpty(this.videoId)

    fun isVoiceNews() = !TextUtils.isEmpty(this.voiceId)

    // An item with a non-zero `isWebView` flag still counts as web style only if its content type
    // is not 1, because content type 1 is handled as HTML by `isContentHtml`.
    fun isWebStyle(): Boolean {
        return this.isWebView != 0 && !this.isContentHtml()
    }

    fun liked(): Boolean {
        return this.isLiked == 1
    }

    fun linkUrlEmpty(): Boolean {
        return TextUtils.isEmpty(this.linkUrl)
    }

    // The full body must be fetched when the server reports more text than is held and
    // `fullContent` is still empty. It must also be fetched for AI news, and for any item without
    // a `linkUrl`, whatever content it already holds.
    fun needLoadFullContent(): Boolean {
        return (canReadMoreInApp() && !fillFullContent()) || (isAiNews()) || linkUrlEmpty()
    }

    // Serialises the cached post content as it stands, with no empty-string case like
    // `hotCommentToJson` has for a null value.
    fun userContentToJson(): String {
        return GsonProvider.getGson().toJson(this.userContent)
    }
}
