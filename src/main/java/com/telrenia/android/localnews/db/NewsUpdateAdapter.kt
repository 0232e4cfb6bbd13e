/*
 * Writes a changed News object back over its row in the news table, matched by the id column. Room
 * compiles the UPDATE text from createQuery once. For each entity passed to an update, it calls
 * bind to fill the 71 placeholders and then runs the statement. The position of each value in bind
 * must follow the column order of the SET list exactly.
 */
package com.telrenia.android.localnews.db

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.telrenia.android.localnews.model.News

/**
 * Each value in bind must land on the placeholder of the same column, so adding a column to the
 * SET list shifts every later index, including the final WHERE index.
 */
internal class NewsUpdateAdapter(
  database: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<News>(database) {
  /**
   * Seventy placeholders set columns and the seventy-first, in the WHERE clause, selects the row.
   * If the new values would break a unique or primary key constraint, OR REPLACE makes SQLite
   * delete the other conflicting row instead of failing the update.
   */
  public override fun createQuery(): String = "UPDATE OR REPLACE `news` SET `news_id` = ?,`title` = ?,`org_img_url` = ?,`img_url` = ?,`content` = ?,`link_url` = ?,`author` = ?,`type` = ?,`news_type` = ?,`like_count` = ?,`publish_time` = ?,`video_id` = ?,`media_id` = ?,`media_name` = ?,`media_icon_url` = ?,`followed` = ?,`comment_count` = ?,`is_read` = ?,`is_shown` = ?,`media_home_url` = ?,`content_total_length` = ?,`full_content` = ?,`voice_id` = ?,`push_shown` = ?,`thumbnail_url` = ?,`topic_id` = ?,`duplicate_show` = ?,`hot_word_flag` = ?,`share_count` = ?,`is_liked` = ?,`read_count` = ?,`create_time` = ?,`update_time` = ?,`tags` = ?,`category_id` = ?,`area_keywords` = ?,`image_size` = ?,`hot_comment` = ?,`is_web_view` = ?,`article_tags` = ?,`cover_list` = ?,`custom_info` = ?,`hot_tags` = ?,`category_tags` = ?,`push_group` = ?,`commentator_list` = ?,`last_read_time` = ?,`content_type` = ?,`res_id` = ?,`show_fragment` = ?,`area_list` = ?,`summary` = ?,`obj_type` = ?,`user_content` = ?,`election_content` = ?,`ai_rewrite_flag` = ?,`news_source_title` = ?,`day_time` = ?,`description` = ?,`similarity_flag` = ?,`collection_count` = ?,`need_reporting` = ?,`push_type` = ?,`event_id` = ?,`recommend_type` = ?,`state_name` = ?,`city_name` = ?,`iso` = ?,`id` = ?,`requestId` = ? WHERE `id` = ?"
  /**
   * Indexes are 1-based and follow the SET list in order. A nullable text property that is null
   * goes through bindNull, so it clears the column rather than keeping its old value.
   */
  public override fun bind(statement: SupportSQLiteStatement, entity: News) {
    // Numeric properties are widened with toLong because the statement binds integer values only
    // as longs.
    statement.bindLong(1, entity.newsId.toLong())
    if (entity.title == null) statement.bindNull(2) else statement.bindString(2, entity.title)
    if (entity.orgImgUrl == null) statement.bindNull(3) else statement.bindString(3, entity.orgImgUrl)
    if (entity.imgUrl == null) statement.bindNull(4) else statement.bindString(4, entity.imgUrl)
    if (entity.content == null) statement.bindNull(5) else statement.bindString(5, entity.content)
    if (entity.linkUrl == null) statement.bindNull(6) else statement.bindString(6, entity.linkUrl)
    if (entity.author == null) statement.bindNull(7) else statement.bindString(7, entity.author)
    if (entity.type == null) statement.bindNull(8) else statement.bindString(8, entity.type)
    if (entity.newsType == null) statement.bindNull(9) else statement.bindString(9, entity.newsType)
    // Counters and times such as likeCount and publishTime have no null branch and always write a
    // number.
    statement.bindLong(10, entity.likeCount.toLong())
    statement.bindLong(11, entity.publishTime.toLong())
    if (entity.videoId == null) statement.bindNull(12) else statement.bindString(12, entity.videoId)
    statement.bindLong(13, entity.mediaId.toLong())
    if (entity.mediaName == null) statement.bindNull(14) else statement.bindString(14, entity.mediaName)
    if (entity.mediaIconUrl == null) statement.bindNull(15) else statement.bindString(15, entity.mediaIconUrl)
    statement.bindLong(16, entity.followed.toLong())
    statement.bindLong(17, entity.commentCount.toLong())
    statement.bindLong(18, entity.isRead.toLong())
    statement.bindLong(19, entity.isShown.toLong())
    if (entity.mediaHomeUrl == null) statement.bindNull(20) else statement.bindString(20, entity.mediaHomeUrl)
    // Property and column names differ here and elsewhere: contentLength writes
    // content_total_length, hotCommentJson writes hot_comment, articleTag writes article_tags,
    // showContentType writes content_type and aiNewsFlag writes ai_rewrite_flag.
    statement.bindLong(21, entity.contentLength.toLong())
    // The !! reads the property a second time after the null check, so it relies on the value not
    // changing between the two reads.
    if (entity.fullContent == null) statement.bindNull(22) else statement.bindString(22, entity.fullContent!!)
    if (entity.voiceId == null) statement.bindNull(23) else statement.bindString(23, entity.voiceId)
    statement.bindLong(24, entity.pushShown.toLong())
    if (entity.thumbnailUrl == null) statement.bindNull(25) else statement.bindString(25, entity.thumbnailUrl)
    if (entity.topicId == null) statement.bindNull(26) else statement.bindString(26, entity.topicId)
    statement.bindLong(27, entity.duplicateShow.toLong())
    statement.bindLong(28, entity.hotWordFlag.toLong())
    statement.bindLong(29, entity.shareCount.toLong())
    statement.bindLong(30, entity.isLiked.toLong())
    statement.bindLong(31, entity.readCount.toLong())
    statement.bindLong(32, entity.createTime.toLong())
    statement.bindLong(33, entity.updateTime.toLong())
    if (entity.tags == null) statement.bindNull(34) else statement.bindString(34, entity.tags)
    statement.bindLong(35, entity.categoryId.toLong())
    if (entity.areaKeywords == null) statement.bindNull(36) else statement.bindString(36, entity.areaKeywords)
    if (entity.imageSize == null) statement.bindNull(37) else statement.bindString(37, entity.imageSize)
    // Properties named with Json are bound as the text they already hold; this adapter does no
    // serialization.
    if (entity.hotCommentJson == null) statement.bindNull(38) else statement.bindString(38, entity.hotCommentJson)
    statement.bindLong(39, entity.isWebView.toLong())
    if (entity.articleTag == null) statement.bindNull(40) else statement.bindString(40, entity.articleTag)
    if (entity.coverListJson == null) statement.bindNull(41) else statement.bindString(41, entity.coverListJson)
    if (entity.customInfoJson == null) statement.bindNull(42) else statement.bindString(42, entity.customInfoJson)
    if (entity.hotTags == null) statement.bindNull(43) else statement.bindString(43, entity.hotTags)
    if (entity.categoryTags == null) statement.bindNull(44) else statement.bindString(44, entity.categoryTags)
    statement.bindLong(45, entity.pushGroup.toLong())
    if (entity.commentatorListJson == null) statement.bindNull(46) else statement.bindString(46, entity.commentatorListJson)
    statement.bindLong(47, entity.lastReadTime.toLong())
    statement.bindLong(48, entity.showContentType.toLong())
    statement.bindLong(49, entity.resId.toLong())
    statement.bindLong(50, entity.showFragment.toLong())
    if (entity.areaListJson == null) statement.bindNull(51) else statement.bindString(51, entity.areaListJson)
    if (entity.summary == null) statement.bindNull(52) else statement.bindString(52, entity.summary)
    statement.bindLong(53, entity.objType.toLong())
    if (entity.userContentJson == null) statement.bindNull(54) else statement.bindString(54, entity.userContentJson)
    if (entity.electionContentJson == null) statement.bindNull(55) else statement.bindString(55, entity.electionContentJson)
    statement.bindLong(56, entity.aiNewsFlag.toLong())
    if (entity.newsSourceTitle == null) statement.bindNull(57) else statement.bindString(57, entity.newsSourceTitle)
    statement.bindLong(58, entity.dayTime.toLong())
    if (entity.description == null) statement.bindNull(59) else statement.bindString(59, entity.description)
    statement.bindLong(60, entity.similarityFlag.toLong())
    statement.bindLong(61, entity.collectionCount.toLong())
    // needReporting is the only numeric property here with a null branch, so it alone can store
    // NULL in an integer column; when set, it is unwrapped and widened to a long.
    if (entity.needReporting == null) statement.bindNull(62) else statement.bindLong(62, entity.needReporting!!.toLong())
    statement.bindLong(63, entity.pushType.toLong())
    if (entity.eventId == null) statement.bindNull(64) else statement.bindString(64, entity.eventId)
    if (entity.recommendType == null) statement.bindNull(65) else statement.bindString(65, entity.recommendType)
    if (entity.stateName == null) statement.bindNull(66) else statement.bindString(66, entity.stateName)
    if (entity.cityName == null) statement.bindNull(67) else statement.bindString(67, entity.cityName)
    if (entity.iso == null) statement.bindNull(68) else statement.bindString(68, entity.iso)
    // The id column is also in the SET list and receives the same entity.id as the WHERE clause at
    // the last index, so the row keeps its key.
    statement.bindLong(69, entity.id.toLong())
    if (entity.requestId == null) statement.bindNull(70) else statement.bindString(70, entity.requestId)
    // This fills the WHERE placeholder; an entity whose id matches no row updates nothing.
    statement.bindLong(71, entity.id.toLong())
  }
}
