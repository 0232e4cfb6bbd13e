/*
 * Runs a prepared Room query against the news database and turns every row of the result into a
 * News object. A caller passes the database holder and a RoomSQLiteQuery to the constructor and
 * then invokes call. call opens a cursor and looks up every needed column index by name once. It
 * then walks the rows, building one News per row. A finally block closes the cursor and releases
 * the statement. The column names looked up here must all be selected by the query, and the values
 * must reach the News constructor in its parameter order.
 */
package app.news.db;

import android.database.Cursor;

import com.telrenia.android.localnews.db.NewsDatabase;
import com.telrenia.android.localnews.model.News;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds its two inputs in public final fields; since call releases the statement when it finishes,
 * each instance serves one call.
 */
public final class NewsListQuery3 implements Callable<List<News>> {
    /**
     * Source of the database handle; call reads only its __db field, to run the query.
     */
    public final NewsDatabase dao;
    /**
     * Compiled query whose selected columns must include every name looked up in call; once call
     * ends it has been released and should not be run again.
     */
    public final androidx.room.RoomSQLiteQuery statement;

    /**
     * Stores both references without checking them; no query runs until call is invoked.
     */
    public NewsListQuery3(NewsDatabase dao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Produces the list, in cursor order, of one News per row; returns an empty list when the
     * query matches nothing and throws if any expected column is absent from the result.
     */
    @Override // java.util.concurrent.Callable
    public List<News> call() throws Exception {
        // Executes the statement on the database owned by dao, with false for the copy flag and no
        // cancellation signal, so rows are read from the cursor as returned rather than from a
        // copy.
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.__db, this.statement, false, null);
        ArrayList<News> arrayList;
        try {
            // Each index is resolved by name once, before the loop, so the order of columns in the
            // query does not matter. A missing name makes getColumnIndexOrThrow throw
            // IllegalArgumentException, and because this is inside the try, the cursor is still
            // closed and the statement still released.
            int newsIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
            int titleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int orgImgUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "org_img_url");
            int imgUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
            int contentIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int linkUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "link_url");
            int authorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "author");
            int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int newsTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "news_type");
            int likeCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "like_count");
            int publishTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "publish_time");
            int videoIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
            int mediaIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
            int mediaNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "media_name");
            int mediaIconUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "media_icon_url");
            int followedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "followed");
            int commentCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "comment_count");
            int isReadIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
            int isShownIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_shown");
            int mediaHomeUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "media_home_url");
            int contentTotalLengthIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content_total_length");
            int fullContentIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "full_content");
            int voiceIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "voice_id");
            int pushShownIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "push_shown");
            int thumbnailUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_url");
            int topicIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
            int duplicateShowIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "duplicate_show");
            int hotWordFlagIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hot_word_flag");
            int shareCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "share_count");
            int isLikedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_liked");
            int readCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "read_count");
            int createTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int updateTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
            int tagsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int categoryIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
            int areaKeywordsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area_keywords");
            int imageSizeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "image_size");
            int hotCommentIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hot_comment");
            int isWebViewIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_web_view");
            int articleTagsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "article_tags");
            int coverListIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cover_list");
            int customInfoIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "custom_info");
            int hotTagsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hot_tags");
            int categoryTagsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_tags");
            int pushGroupIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "push_group");
            int commentatorListIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "commentator_list");
            int lastReadTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "last_read_time");
            int contentTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content_type");
            int resIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "res_id");
            int showFragmentIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "show_fragment");
            int areaListIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area_list");
            int summaryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "summary");
            int objTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "obj_type");
            int userContentIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "user_content");
            int electionContentIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "election_content");
            int aiRewriteFlagIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ai_rewrite_flag");
            int newsSourceTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "news_source_title");
            int dayTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "day_time");
            int descriptionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int similarityFlagIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "similarity_flag");
            int collectionCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "collection_count");
            int needReportingIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "need_reporting");
            int pushTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "push_type");
            int eventIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
            int recommendTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "recommend_type");
            int stateNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "state_name");
            int cityNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "city_name");
            int isoIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "iso");
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int requestIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
            // Presized to the row count so adding rows does not grow the backing array; for an
            // empty result this is zero and the loop below never runs.
            arrayList = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // the loop ends when it returns false after the last row.
            while (cursor.moveToNext()) {
                // Numeric columns are read without an isNull check, so a NULL in one of them
                // yields whatever the cursor's getLong or getInt returns for NULL rather than a
                // null value.
                long newsId = cursor.getLong(newsIdIndex);
                // Text columns are checked with isNull first, so a NULL cell stays null in the
                // News object instead of depending on what getString returns for it.
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String orgImgUrl = cursor.isNull(orgImgUrlIndex) ? null : cursor.getString(orgImgUrlIndex);
                String imgUrl = cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex);
                String content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
                String linkUrl = cursor.isNull(linkUrlIndex) ? null : cursor.getString(linkUrlIndex);
                String author = cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex);
                String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                String newsType = cursor.isNull(newsTypeIndex) ? null : cursor.getString(newsTypeIndex);
                int likeCount = cursor.getInt(likeCountIndex);
                // publishTime, createTime, updateTime, lastReadTime and dayTime are read as long
                // and passed on unchanged; no unit conversion happens here.
                long publishTime = cursor.getLong(publishTimeIndex);
                String videoId = cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex);
                int mediaId = cursor.getInt(mediaIdIndex);
                String mediaName = cursor.isNull(mediaNameIndex) ? null : cursor.getString(mediaNameIndex);
                String mediaIconUrl = cursor.isNull(mediaIconUrlIndex) ? null : cursor.getString(mediaIconUrlIndex);
                int followed = cursor.getInt(followedIndex);
                int commentCount = cursor.getInt(commentCountIndex);
                int isRead = cursor.getInt(isReadIndex);
                int isShown = cursor.getInt(isShownIndex);
                String mediaHomeUrl = cursor.isNull(mediaHomeUrlIndex) ? null : cursor.getString(mediaHomeUrlIndex);
                int contentTotalLength = cursor.getInt(contentTotalLengthIndex);
                String fullContent = cursor.isNull(fullContentIndex) ? null : cursor.getString(fullContentIndex);
                String voiceId = cursor.isNull(voiceIdIndex) ? null : cursor.getString(voiceIdIndex);
                int pushShown = cursor.getInt(pushShownIndex);
                String thumbnailUrl = cursor.isNull(thumbnailUrlIndex) ? null : cursor.getString(thumbnailUrlIndex);
                String topicId = cursor.isNull(topicIdIndex) ? null : cursor.getString(topicIdIndex);
                int duplicateShow = cursor.getInt(duplicateShowIndex);
                int hotWordFlag = cursor.getInt(hotWordFlagIndex);
                int shareCount = cursor.getInt(shareCountIndex);
                int isLiked = cursor.getInt(isLikedIndex);
                int readCount = cursor.getInt(readCountIndex);
                long createTime = cursor.getLong(createTimeIndex);
                long updateTime = cursor.getLong(updateTimeIndex);
                String tags = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                int categoryId = cursor.getInt(categoryIdIndex);
                String areaKeywords = cursor.isNull(areaKeywordsIndex) ? null : cursor.getString(areaKeywordsIndex);
                String imageSize = cursor.isNull(imageSizeIndex) ? null : cursor.getString(imageSizeIndex);
                String hotComment = cursor.isNull(hotCommentIndex) ? null : cursor.getString(hotCommentIndex);
                int isWebView = cursor.getInt(isWebViewIndex);
                String articleTags = cursor.isNull(articleTagsIndex) ? null : cursor.getString(articleTagsIndex);
                String coverList = cursor.isNull(coverListIndex) ? null : cursor.getString(coverListIndex);
                String customInfo = cursor.isNull(customInfoIndex) ? null : cursor.getString(customInfoIndex);
                String hotTags = cursor.isNull(hotTagsIndex) ? null : cursor.getString(hotTagsIndex);
                String categoryTags = cursor.isNull(categoryTagsIndex) ? null : cursor.getString(categoryTagsIndex);
                int pushGroup = cursor.getInt(pushGroupIndex);
                String commentatorList = cursor.isNull(commentatorListIndex) ? null : cursor.getString(commentatorListIndex);
                long lastReadTime = cursor.getLong(lastReadTimeIndex);
                int contentType = cursor.getInt(contentTypeIndex);
                int resId = cursor.getInt(resIdIndex);
                int showFragment = cursor.getInt(showFragmentIndex);
                String areaList = cursor.isNull(areaListIndex) ? null : cursor.getString(areaListIndex);
                String summary = cursor.isNull(summaryIndex) ? null : cursor.getString(summaryIndex);
                int objType = cursor.getInt(objTypeIndex);
                String userContent = cursor.isNull(userContentIndex) ? null : cursor.getString(userContentIndex);
                String electionContent = cursor.isNull(electionContentIndex) ? null : cursor.getString(electionContentIndex);
                int aiRewriteFlag = cursor.getInt(aiRewriteFlagIndex);
                // news_source_title and description were added NOT NULL DEFAULT '' by the 27-to-28
                // migration, so rows that predate it yield an empty string here rather than null,
                // even though the isNull check would allow null.
                String newsSourceTitle = cursor.isNull(newsSourceTitleIndex) ? null : cursor.getString(newsSourceTitleIndex);
                // day_time was added NOT NULL DEFAULT 0 by the same migration, so older rows read
                // as 0.
                long dayTime = cursor.getLong(dayTimeIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                int similarityFlag = cursor.getInt(similarityFlagIndex);
                int collectionCount = cursor.getInt(collectionCountIndex);
                // needReporting is the only numeric column kept nullable: a NULL cell becomes a
                // null Integer, while a stored number such as 1 is boxed as Integer 1.
                Integer needReporting = cursor.isNull(needReportingIndex) ? null : Integer.valueOf(cursor.getInt(needReportingIndex));
                int pushType = cursor.getInt(pushTypeIndex);
                String eventId = cursor.isNull(eventIdIndex) ? null : cursor.getString(eventIdIndex);
                String recommendType = cursor.isNull(recommendTypeIndex) ? null : cursor.getString(recommendTypeIndex);
                String stateName = cursor.isNull(stateNameIndex) ? null : cursor.getString(stateNameIndex);
                String cityName = cursor.isNull(cityNameIndex) ? null : cursor.getString(cityNameIndex);
                String iso = cursor.isNull(isoIndex) ? null : cursor.getString(isoIndex);
                // Arguments are positional and must follow the News constructor's parameter order
                // exactly. Swapping two values of the same type, such as likeCount and mediaId,
                // would still compile but would put each value in the other's field.
                News news = new News(newsId, title, orgImgUrl, imgUrl, content, linkUrl, author, type, newsType, likeCount, publishTime, videoId, mediaId, mediaName, mediaIconUrl, followed, commentCount, isRead, isShown, mediaHomeUrl, contentTotalLength, fullContent, voiceId, pushShown, thumbnailUrl, topicId, duplicateShow, hotWordFlag, shareCount, isLiked, readCount, createTime, updateTime, tags, categoryId, areaKeywords, imageSize, hotComment, isWebView, articleTags, coverList, customInfo, hotTags, categoryTags, pushGroup, commentatorList, lastReadTime, contentType, resId, showFragment, areaList, summary, objType, userContent, electionContent, aiRewriteFlag, newsSourceTitle, dayTime, description, similarityFlag, collectionCount, needReporting, pushType, eventId, recommendType, stateName, cityName, iso);
                // id and requestId are not constructor parameters, so they are applied through
                // setters after construction; requestId gets the same null check as the other text
                // columns.
                news.setId(cursor.getLong(idIndex));
                news.setRequestId(cursor.isNull(requestIdIndex) ? null : cursor.getString(requestIdIndex));
                arrayList.add(news);
            }
        } finally {
            // Runs whether the loop completes or a lookup or read throws, so the cursor is not
            // left open by a failure inside the try.
            cursor.close();
            // Releasing returns the statement to Room's shared query pool, which is why this
            // object must not be called a second time.
            this.statement.release();
        }
        // Reached only when the try block finishes without throwing, so arrayList is always
        // assigned here.
        return arrayList;
    }
}
