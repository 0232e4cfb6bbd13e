/*
 * Writes a News object into the news table as one row, replacing any row it collides with. Room
 * calls createQuery to compile the INSERT statement, then for each entity handed to it calls bind
 * to fill the 70 placeholders from the News fields before executing. The column list in
 * createQuery and the indexes in bind must stay in the same order, so adding, removing or moving a
 * column means changing both together. Nullable text fields go through a null check because
 * bindString needs a non-null value, and absent values are stored as SQL NULL.
 */
package com.telrenia.android.localnews.db

import com.telrenia.android.localnews.model.News
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

// Simple to insert/update News db adapter
//插入或者更新数据库的提取
class NewsInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<News>(database) {

    /**
     * INSERT OR REPLACE makes SQLite delete an existing row that conflicts on a unique or primary
     * key and insert the new one, so re-saving an item overwrites every column, including is_read,
     * push_shown and is_shown, with whatever the News object currently holds.
     */
    public override fun createQuery(): String {
        // The 69th placeholder is wrapped in nullif(?, 0), so an id of 0 is stored as NULL while
        // any other id is stored unchanged; the 70th placeholder is requestId.
        return "INSERT OR REPLACE INTO `news` (`news_id`,`title`,`org_img_url`,`img_url`,`content`,`link_url`,`author`,`type`,`news_type`,`like_count`,`publish_time`,`video_id`,`media_id`,`media_name`,`media_icon_url`,`followed`,`comment_count`,`is_read`,`is_shown`,`media_home_url`,`content_total_length`,`full_content`,`voice_id`,`push_shown`,`thumbnail_url`,`topic_id`,`duplicate_show`,`hot_word_flag`,`share_count`,`is_liked`,`read_count`,`create_time`,`update_time`,`tags`,`category_id`,`area_keywords`,`image_size`,`hot_comment`,`is_web_view`,`article_tags`,`cover_list`,`custom_info`,`hot_tags`,`category_tags`,`push_group`,`commentator_list`,`last_read_time`,`content_type`,`res_id`,`show_fragment`,`area_list`,`summary`,`obj_type`,`user_content`,`election_content`,`ai_rewrite_flag`,`news_source_title`,`day_time`,`description`,`similarity_flag`,`collection_count`,`need_reporting`,`push_type`,`event_id`,`recommend_type`,`state_name`,`city_name`,`iso`,`id`,`requestId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)"
    }

    /**
     * Placeholder indexes are 1-based and follow the column list exactly: index 1 is news_id, 8 is
     * type, 53 is obj_type, 69 is id and 70 is requestId, so a shifted index silently writes a
     * value into the wrong column.
     */
    public override fun bind(statement: SupportSQLiteStatement, news: News) {
        statement.bindLong(1, news.newsId)
        // Every nullable string field follows this pattern: a null value binds SQL NULL at that
        // index, anything else binds the text.
        if (news.title == null) statement.bindNull(2)
        else statement.bindString(2, news.title)
        if (news.orgImgUrl == null) statement.bindNull(3)
        else statement.bindString(3, news.orgImgUrl)
        if (news.imgUrl == null) statement.bindNull(4)
        else statement.bindString(4, news.imgUrl)
        if (news.content == null) statement.bindNull(5)
        else statement.bindString(5, news.content)
        if (news.linkUrl == null) statement.bindNull(6)
        else statement.bindString(6, news.linkUrl)
        if (news.author == null) statement.bindNull(7)
        else statement.bindString(7, news.author)
        if (news.type == null) statement.bindNull(8)
        else statement.bindString(8, news.type)
        if (news.newsType == null) statement.bindNull(9)
        else statement.bindString(9, news.newsType)

        // Numeric fields are non-null and are always bound as values, so a zero count is
        // stored as 0, not NULL.
        statement.bindLong(10, news.likeCount.toLong())
        // Timestamps such as publishTime, createTime and updateTime are bound as raw Long values
        // with no conversion, so the stored number is exactly what the model holds;
        // DeleteOldUnreadNews compares publish_time against its cutoff in those same units.
        statement.bindLong(11, news.publishTime)
        if (news.videoId == null) statement.bindNull(12)
        else statement.bindString(12, news.videoId)
        statement.bindLong(13, news.mediaId.toLong())
        if (news.mediaName == null) statement.bindNull(14)
        else statement.bindString(14, news.mediaName)
        if (news.mediaIconUrl == null) statement.bindNull(15)
        else statement.bindString(15, news.mediaIconUrl)
        statement.bindLong(16, news.followed.toLong())
        statement.bindLong(17, news.commentCount.toLong())
        // isRead and isShown land in the same columns that MarkNewsRead, DeleteReadNews and
        // UpdateNewsIsShown later read or change in place.
        statement.bindLong(18, news.isRead.toLong())
        statement.bindLong(19, news.isShown.toLong())
        if (news.mediaHomeUrl == null) statement.bindNull(20)
        else statement.bindString(20, news.mediaHomeUrl)
        statement.bindLong(21, news.contentLength.toLong())
        if (news.fullContent == null) statement.bindNull(22)
        else statement.bindString(22, news.fullContent!!)
        if (news.voiceId == null) statement.bindNull(23)
        else statement.bindString(23, news.voiceId)
        statement.bindLong(24, news.pushShown.toLong())
        if (news.thumbnailUrl == null) statement.bindNull(25)
        else statement.bindString(25, news.thumbnailUrl)
        if (news.topicId == null) statement.bindNull(26)
        else statement.bindString(26, news.topicId)

        statement.bindLong(27, news.duplicateShow.toLong())
        statement.bindLong(28, news.hotWordFlag.toLong())
        statement.bindLong(29, news.shareCount.toLong())
        statement.bindLong(30, news.isLiked.toLong())
        statement.bindLong(31, news.readCount.toLong())
        statement.bindLong(32, news.createTime)
        statement.bindLong(33, news.updateTime)
        if (news.tags == null) statement.bindNull(34)
        else statement.bindString(34, news.tags)
        statement.bindLong(35, news.categoryId.toLong())
        if (news.areaKeywords == null) statement.bindNull(36)
        else statement.bindString(36, news.areaKeywords)
        if (news.imageSize == null) statement.bindNull(37)
        else statement.bindString(37, news.imageSize)
        if (news.hotCommentJson == null) statement.bindNull(38)
        else statement.bindString(38, news.hotCommentJson)
        statement.bindLong(39, news.isWebView.toLong())
        if (news.articleTag == null) statement.bindNull(40)
        else statement.bindString(40, news.articleTag)
        if (news.coverListJson == null) statement.bindNull(41)
        else statement.bindString(41, news.coverListJson)

        if (news.customInfoJson == null) statement.bindNull(42)
        else statement.bindString(42, news.customInfoJson)
        if (news.hotTags == null) statement.bindNull(43)
        else statement.bindString(43, news.hotTags)
        if (news.categoryTags == null) statement.bindNull(44)
        else statement.bindString(44, news.categoryTags)
        statement.bindLong(45, news.pushGroup.toLong())
        if (news.commentatorListJson == null) statement.bindNull(46)
        else statement.bindString(46, news.commentatorListJson)
        statement.bindLong(47, news.lastReadTime)
        statement.bindLong(48, news.showContentType.toLong())
        statement.bindLong(49, news.resId.toLong())
        statement.bindLong(50, news.showFragment.toLong())
        if (news.areaListJson == null) statement.bindNull(51)
        else statement.bindString(51, news.areaListJson)
        if (news.summary == null) statement.bindNull(52)
        else statement.bindString(52, news.summary)
        // objType is written to obj_type, the column ClearObjTypeReadFlag filters on when it
        // resets is_read for rows where it equals 3.
        statement.bindLong(53, news.objType.toLong())
        if (news.userContentJson == null) statement.bindNull(54)
        else statement.bindString(54, news.userContentJson)
        if (news.electionContentJson == null) statement.bindNull(55)
        else statement.bindString(55, news.electionContentJson)
        statement.bindLong(56, news.aiNewsFlag.toLong())
        if (news.newsSourceTitle == null) statement.bindNull(57)
        else statement.bindString(57, news.newsSourceTitle)
        statement.bindLong(58, news.dayTime)
        if (news.description == null) statement.bindNull(59)
        else statement.bindString(59, news.description)
        statement.bindLong(60, news.similarityFlag.toLong())
        statement.bindLong(61, news.collectionCount.toLong())
        // needReporting is the one numeric field here that may be null; it is checked first and
        // bound as NULL in that case, otherwise converted to a Long.
        if (news.needReporting == null) statement.bindNull(62)
        else statement.bindLong(62, news.needReporting!!.toLong())
        statement.bindLong(63, news.pushType.toLong())

        if (news.eventId == null) statement.bindNull(64)
        else statement.bindString(64, news.eventId)
        if (news.recommendType == null) statement.bindNull(65)
        else statement.bindString(65, news.recommendType)
        if (news.stateName == null) statement.bindNull(66)
        else statement.bindString(66, news.stateName)
        if (news.cityName == null) statement.bindNull(67)
        else statement.bindString(67, news.cityName)
        if (news.iso == null) statement.bindNull(68)
        else statement.bindString(68, news.iso)
        // id feeds the nullif placeholder, so for example id = 0 stores NULL in the id column
        // while id = 42 stores 42.
        statement.bindLong(69, news.id)
        if (news.requestId == null) statement.bindNull(70)
        else statement.bindString(70, news.requestId)
    }
}
