/*
 * Runs one prepared Room query against the news database and turns the first row of its result
 * into a News object, or returns null when the result is empty. The constructor only stores the
 * database and the bound query. When call runs, it resolves every expected column position by name
 * and reads one row. It passes the values positionally to the News constructor, then fills id and
 * requestId through setters. The raw Callable type means callers receive the result as an Object
 * and must cast it.
 */
package app.news.db;

import android.database.Cursor;

import com.telrenia.android.localnews.db.NewsDatabase;
import com.telrenia.android.localnews.model.News;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class NewsCursorCallable implements Callable {
    /**
     * Supplies the underlying Room database through its __db field and is read only inside call.
     */
    public final NewsDatabase database;

    /**
     * Bound query whose result must contain every column named in call; it is released at the end
     * of call.
     */
    public final RoomSQLiteQuery session;

    /**
     * Only stores the references, so no query runs until call and the object can be built on one
     * thread and executed on another.
     */
    public NewsCursorCallable(NewsDatabase database, RoomSQLiteQuery session) {
        this.database = database;
        this.session = session;
    }

    @Override
    public final Object call() throws Exception {
        // Runs the query with no cursor copy and no cancellation signal; the returned cursor must
        // be closed, which the finally block does.
        Cursor cursor = DBUtil.query(database.__db, session, false, null);
        try {
            // Every column index is resolved by name before any row is read, so column order in
            // the SELECT does not matter. A projection that lacks any one of these names throws
            // IllegalArgumentException here, before any row is read.
            int indexNewsId = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
            int indexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int indexOrgImgUrl = CursorUtil.getColumnIndexOrThrow(cursor, "org_img_url");
            int indexImgUrl = CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
            int indexContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int indexLinkUrl = CursorUtil.getColumnIndexOrThrow(cursor, "link_url");
            int indexAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            int indexType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int indexNewsType = CursorUtil.getColumnIndexOrThrow(cursor, "news_type");
            int indexLikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "like_count");
            int indexPublishTime = CursorUtil.getColumnIndexOrThrow(cursor, "publish_time");
            int indexVideoId = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
            int indexMediaId = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
            int indexMediaName = CursorUtil.getColumnIndexOrThrow(cursor, "media_name");
            int indexMediaIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "media_icon_url");
            int indexFollowed = CursorUtil.getColumnIndexOrThrow(cursor, "followed");
            int indexCommentCount = CursorUtil.getColumnIndexOrThrow(cursor, "comment_count");
            int indexIsRead = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
            int indexIsShown = CursorUtil.getColumnIndexOrThrow(cursor, "is_shown");
            int indexMediaHomeUrl = CursorUtil.getColumnIndexOrThrow(cursor, "media_home_url");
            int indexContentTotalLength = CursorUtil.getColumnIndexOrThrow(cursor, "content_total_length");
            int indexFullContent = CursorUtil.getColumnIndexOrThrow(cursor, "full_content");
            int indexVoiceId = CursorUtil.getColumnIndexOrThrow(cursor, "voice_id");
            int indexPushShown = CursorUtil.getColumnIndexOrThrow(cursor, "push_shown");
            int indexThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_url");
            int indexTopicId = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
            int indexDuplicateShow = CursorUtil.getColumnIndexOrThrow(cursor, "duplicate_show");
            int indexHotWordFlag = CursorUtil.getColumnIndexOrThrow(cursor, "hot_word_flag");
            int indexShareCount = CursorUtil.getColumnIndexOrThrow(cursor, "share_count");
            int indexIsLiked = CursorUtil.getColumnIndexOrThrow(cursor, "is_liked");
            int indexReadCount = CursorUtil.getColumnIndexOrThrow(cursor, "read_count");
            int indexCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int indexUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
            int indexTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int indexCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
            int indexAreaKeywords = CursorUtil.getColumnIndexOrThrow(cursor, "area_keywords");
            int indexImageSize = CursorUtil.getColumnIndexOrThrow(cursor, "image_size");
            int indexHotComment = CursorUtil.getColumnIndexOrThrow(cursor, "hot_comment");
            int indexIsWebView = CursorUtil.getColumnIndexOrThrow(cursor, "is_web_view");
            int indexArticleTags = CursorUtil.getColumnIndexOrThrow(cursor, "article_tags");
            int indexCoverList = CursorUtil.getColumnIndexOrThrow(cursor, "cover_list");
            int indexCustomInfo = CursorUtil.getColumnIndexOrThrow(cursor, "custom_info");
            int indexHotTags = CursorUtil.getColumnIndexOrThrow(cursor, "hot_tags");
            int indexCategoryTags = CursorUtil.getColumnIndexOrThrow(cursor, "category_tags");
            int indexPushGroup = CursorUtil.getColumnIndexOrThrow(cursor, "push_group");
            int indexCommentatorList = CursorUtil.getColumnIndexOrThrow(cursor, "commentator_list");
            int indexLastReadTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_read_time");
            int indexContentType = CursorUtil.getColumnIndexOrThrow(cursor, "content_type");
            int indexResId = CursorUtil.getColumnIndexOrThrow(cursor, "res_id");
            int indexShowFragment = CursorUtil.getColumnIndexOrThrow(cursor, "show_fragment");
            int indexAreaList = CursorUtil.getColumnIndexOrThrow(cursor, "area_list");
            int indexSummary = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
            int indexObjType = CursorUtil.getColumnIndexOrThrow(cursor, "obj_type");
            int indexUserContent = CursorUtil.getColumnIndexOrThrow(cursor, "user_content");
            int indexElectionContent = CursorUtil.getColumnIndexOrThrow(cursor, "election_content");
            int indexAiRewriteFlag = CursorUtil.getColumnIndexOrThrow(cursor, "ai_rewrite_flag");
            int indexNewsSourceTitle = CursorUtil.getColumnIndexOrThrow(cursor, "news_source_title");
            int indexDayTime = CursorUtil.getColumnIndexOrThrow(cursor, "day_time");
            int indexDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int indexSimilarityFlag = CursorUtil.getColumnIndexOrThrow(cursor, "similarity_flag");
            int indexCollectionCount = CursorUtil.getColumnIndexOrThrow(cursor, "collection_count");
            int indexNeedReporting = CursorUtil.getColumnIndexOrThrow(cursor, "need_reporting");
            int indexPushType = CursorUtil.getColumnIndexOrThrow(cursor, "push_type");
            int indexEventId = CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
            int indexRecommendType = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_type");
            int indexStateName = CursorUtil.getColumnIndexOrThrow(cursor, "state_name");
            int indexCityName = CursorUtil.getColumnIndexOrThrow(cursor, "city_name");
            int indexIso = CursorUtil.getColumnIndexOrThrow(cursor, "iso");
            // id and requestId are looked up with the others but are applied through setters after
            // construction, not passed to the News constructor.
            int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexRequestId = CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
            Object result = null;
            // Only the first row is read and any further rows are ignored; an empty result makes
            // moveToFirst return false and skips to returning null.
            if (cursor.moveToFirst()) {
                // news_id is read as a primitive long with no null check, as are the other int and
                // long columns below.
                long newsId = cursor.getLong(indexNewsId);
                // Each text column maps SQL NULL to Java null explicitly through isNull before
                // reading the string.
                String title = cursor.isNull(indexTitle) ? null : cursor.getString(indexTitle);
                String orgImgUrl = cursor.isNull(indexOrgImgUrl) ? null : cursor.getString(indexOrgImgUrl);
                String imgUrl = cursor.isNull(indexImgUrl) ? null : cursor.getString(indexImgUrl);
                String content = cursor.isNull(indexContent) ? null : cursor.getString(indexContent);
                String linkUrl = cursor.isNull(indexLinkUrl) ? null : cursor.getString(indexLinkUrl);
                String author = cursor.isNull(indexAuthor) ? null : cursor.getString(indexAuthor);
                String type = cursor.isNull(indexType) ? null : cursor.getString(indexType);
                String newsType = cursor.isNull(indexNewsType) ? null : cursor.getString(indexNewsType);
                // Counts, flags and ids such as like_count are read with getInt as 32-bit values,
                // while publish_time and the other time columns use getLong.
                int likeCount = cursor.getInt(indexLikeCount);
                long publishTime = cursor.getLong(indexPublishTime);
                String videoId = cursor.isNull(indexVideoId) ? null : cursor.getString(indexVideoId);
                int mediaId = cursor.getInt(indexMediaId);
                String mediaName = cursor.isNull(indexMediaName) ? null : cursor.getString(indexMediaName);
                String mediaIconUrl = cursor.isNull(indexMediaIconUrl) ? null : cursor.getString(indexMediaIconUrl);
                int followed = cursor.getInt(indexFollowed);
                int commentCount = cursor.getInt(indexCommentCount);
                int isRead = cursor.getInt(indexIsRead);
                int isShown = cursor.getInt(indexIsShown);
                String mediaHomeUrl = cursor.isNull(indexMediaHomeUrl) ? null : cursor.getString(indexMediaHomeUrl);
                int contentTotalLength = cursor.getInt(indexContentTotalLength);
                String fullContent = cursor.isNull(indexFullContent) ? null : cursor.getString(indexFullContent);
                String voiceId = cursor.isNull(indexVoiceId) ? null : cursor.getString(indexVoiceId);
                int pushShown = cursor.getInt(indexPushShown);
                String thumbnailUrl = cursor.isNull(indexThumbnailUrl) ? null : cursor.getString(indexThumbnailUrl);
                String topicId = cursor.isNull(indexTopicId) ? null : cursor.getString(indexTopicId);
                int duplicateShow = cursor.getInt(indexDuplicateShow);
                int hotWordFlag = cursor.getInt(indexHotWordFlag);
                int shareCount = cursor.getInt(indexShareCount);
                int isLiked = cursor.getInt(indexIsLiked);
                int readCount = cursor.getInt(indexReadCount);
                long createTime = cursor.getLong(indexCreateTime);
                long updateTime = cursor.getLong(indexUpdateTime);
                String tags = cursor.isNull(indexTags) ? null : cursor.getString(indexTags);
                int categoryId = cursor.getInt(indexCategoryId);
                String areaKeywords = cursor.isNull(indexAreaKeywords) ? null : cursor.getString(indexAreaKeywords);
                String imageSize = cursor.isNull(indexImageSize) ? null : cursor.getString(indexImageSize);
                String hotComment = cursor.isNull(indexHotComment) ? null : cursor.getString(indexHotComment);
                int isWebView = cursor.getInt(indexIsWebView);
                String articleTags = cursor.isNull(indexArticleTags) ? null : cursor.getString(indexArticleTags);
                String coverList = cursor.isNull(indexCoverList) ? null : cursor.getString(indexCoverList);
                String customInfo = cursor.isNull(indexCustomInfo) ? null : cursor.getString(indexCustomInfo);
                String hotTags = cursor.isNull(indexHotTags) ? null : cursor.getString(indexHotTags);
                String categoryTags = cursor.isNull(indexCategoryTags) ? null : cursor.getString(indexCategoryTags);
                int pushGroup = cursor.getInt(indexPushGroup);
                String commentatorList = cursor.isNull(indexCommentatorList) ? null : cursor.getString(indexCommentatorList);
                long lastReadTime = cursor.getLong(indexLastReadTime);
                int contentType = cursor.getInt(indexContentType);
                int resId = cursor.getInt(indexResId);
                int showFragment = cursor.getInt(indexShowFragment);
                String areaList = cursor.isNull(indexAreaList) ? null : cursor.getString(indexAreaList);
                String summary = cursor.isNull(indexSummary) ? null : cursor.getString(indexSummary);
                int objType = cursor.getInt(indexObjType);
                String userContent = cursor.isNull(indexUserContent) ? null : cursor.getString(indexUserContent);
                String electionContent = cursor.isNull(indexElectionContent) ? null : cursor.getString(indexElectionContent);
                int aiRewriteFlag = cursor.getInt(indexAiRewriteFlag);
                String newsSourceTitle = cursor.isNull(indexNewsSourceTitle) ? null : cursor.getString(indexNewsSourceTitle);
                long dayTime = cursor.getLong(indexDayTime);
                String description = cursor.isNull(indexDescription) ? null : cursor.getString(indexDescription);
                int similarityFlag = cursor.getInt(indexSimilarityFlag);
                int collectionCount = cursor.getInt(indexCollectionCount);
                // need_reporting is the only integer column kept nullable: a NULL gives null,
                // otherwise the value is boxed, so a stored 1 gives Integer 1. This matches the
                // version 31 migration, which adds that column without NOT NULL.
                Integer needReporting = cursor.isNull(indexNeedReporting) ? null : Integer.valueOf(cursor.getInt(indexNeedReporting));
                int pushType = cursor.getInt(indexPushType);
                String eventId = cursor.isNull(indexEventId) ? null : cursor.getString(indexEventId);
                String recommendType = cursor.isNull(indexRecommendType) ? null : cursor.getString(indexRecommendType);
                String stateName = cursor.isNull(indexStateName) ? null : cursor.getString(indexStateName);
                String cityName = cursor.isNull(indexCityName) ? null : cursor.getString(indexCityName);
                String iso = cursor.isNull(indexIso) ? null : cursor.getString(indexIso);

                // Arguments are positional and many share a type, so their order must match the
                // News constructor parameter by parameter; swapping two int or String values would
                // still compile but put data in the wrong fields.
                News news = new News(newsId, title, orgImgUrl, imgUrl, content, linkUrl, author, type, newsType, likeCount,
                        publishTime, videoId, mediaId, mediaName, mediaIconUrl, followed, commentCount, isRead, isShown, mediaHomeUrl, contentTotalLength, fullContent, voiceId,
                        pushShown, thumbnailUrl, topicId, duplicateShow, hotWordFlag, shareCount, isLiked, readCount, createTime, updateTime, tags, categoryId, areaKeywords, imageSize,
                        hotComment, isWebView, articleTags, coverList, customInfo, hotTags, categoryTags, pushGroup, commentatorList, lastReadTime, contentType,
                        resId, showFragment, areaList, summary, objType, userContent, electionContent, aiRewriteFlag, newsSourceTitle, dayTime, description,
                        similarityFlag, collectionCount, needReporting, pushType, eventId, recommendType, stateName, cityName, iso);

                // The row id is taken from the id column and set after construction rather than
                // through the constructor call above.
                news.setId(cursor.getLong(indexId));
                String requestId;
                // A NULL requestId column leaves the field set to null rather than to an empty
                // string.
                if (cursor.isNull(indexRequestId)) {
                    requestId = null;
                } else {
                    requestId = cursor.getString(indexRequestId);
                }
                news.setRequestId(requestId);
                // Returning inside try still runs the finally block, so the cursor is closed
                // before the caller gets the object.
                return news;
            }
            // Reached only for an empty result, where result is still null.
            return result;
        } finally {
            // Runs on every exit: a normal return of a News or of null, or an exception from a
            // column lookup or from the News constructor.
            cursor.close();
            // Releasing the bound query here ends this instance's use of it, so each instance is
            // meant for one call.
            session.release();
        }
    }
}
