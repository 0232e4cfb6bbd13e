/*
 * Maps every row of a Room query supplied by the caller into a News object and returns them as a
 * list. The constructor stores the database and an already-bound RoomSQLiteQuery. call() then runs
 * that query on the database's __db field, resolves each column index by name once, and walks the
 * cursor to build one News per row. The cursor is closed and the query released in a finally
 * block. A second call would therefore run a statement that has already been released.
 */
package app.news.db;

import android.database.Cursor;

import com.telrenia.android.localnews.db.NewsDatabase;
import com.telrenia.android.localnews.model.News;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class NewsListLoader implements Callable<List<News>> {
    /**
     * Supplies the __db handle the query runs against; no other part of it is used here.
     */
    public final NewsDatabase database;
    /**
     * The query is built and bound by the caller. call() releases it when finished, so it must not
     * be reused or released anywhere else afterwards.
     */
    public final RoomSQLiteQuery statement;

    @Override
    public List<News> call() throws Exception {
        // The false argument asks DBUtil not to copy the cursor into memory. The null means no
        // CancellationSignal is passed, so this read cannot be cancelled from here.
        final Cursor query = DBUtil.query(database.__db, statement, false, null);
        try {
            // Each lookup is by name, so the order of columns in the result does not matter. If
            // the query does not return any one of the columns named here, getColumnIndexOrThrow
            // throws before any row is read. A query must therefore select every one of these
            // columns to be used with this loader.
            int newsIdIndex = CursorUtil.getColumnIndexOrThrow(query, "news_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
            int orgImgUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "org_img_url");
            int imgUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "img_url");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(query, "content");
            int linkUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "link_url");
            int authorIndex = CursorUtil.getColumnIndexOrThrow(query, "author");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
            int newsTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "news_type");
            int likeCountIndex = CursorUtil.getColumnIndexOrThrow(query, "like_count");
            int publishTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "publish_time");
            int videoIdIndex = CursorUtil.getColumnIndexOrThrow(query, "video_id");
            int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(query, "media_id");
            int mediaNameIndex = CursorUtil.getColumnIndexOrThrow(query, "media_name");
            int mediaIconUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "media_icon_url");
            int followedIndex = CursorUtil.getColumnIndexOrThrow(query, "followed");
            int commentCountIndex = CursorUtil.getColumnIndexOrThrow(query, "comment_count");
            int isReadIndex = CursorUtil.getColumnIndexOrThrow(query, "is_read");
            int isShownIndex = CursorUtil.getColumnIndexOrThrow(query, "is_shown");
            int mediaHomeUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "media_home_url");
            int contentTotalLengthIndex = CursorUtil.getColumnIndexOrThrow(query, "content_total_length");
            int fullContentIndex = CursorUtil.getColumnIndexOrThrow(query, "full_content");
            int voiceIdIndex = CursorUtil.getColumnIndexOrThrow(query, "voice_id");
            int pushShownIndex = CursorUtil.getColumnIndexOrThrow(query, "push_shown");
            int thumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "thumbnail_url");
            int topicIdIndex = CursorUtil.getColumnIndexOrThrow(query, "topic_id");
            int duplicateShowIndex = CursorUtil.getColumnIndexOrThrow(query, "duplicate_show");
            int hotWordFlagIndex = CursorUtil.getColumnIndexOrThrow(query, "hot_word_flag");
            int shareCountIndex = CursorUtil.getColumnIndexOrThrow(query, "share_count");
            int isLikedIndex = CursorUtil.getColumnIndexOrThrow(query, "is_liked");
            int readCountIndex = CursorUtil.getColumnIndexOrThrow(query, "read_count");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "create_time");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "update_time");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(query, "tags");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(query, "category_id");
            int areaKeywordsIndex = CursorUtil.getColumnIndexOrThrow(query, "area_keywords");
            int imageSizeIndex = CursorUtil.getColumnIndexOrThrow(query, "image_size");
            int hotCommentIndex = CursorUtil.getColumnIndexOrThrow(query, "hot_comment");
            int isWebViewIndex = CursorUtil.getColumnIndexOrThrow(query, "is_web_view");
            int articleTagsIndex = CursorUtil.getColumnIndexOrThrow(query, "article_tags");
            int coverListIndex = CursorUtil.getColumnIndexOrThrow(query, "cover_list");
            int customInfoIndex = CursorUtil.getColumnIndexOrThrow(query, "custom_info");
            int hotTagsIndex = CursorUtil.getColumnIndexOrThrow(query, "hot_tags");
            int categoryTagsIndex = CursorUtil.getColumnIndexOrThrow(query, "category_tags");
            int pushGroupIndex = CursorUtil.getColumnIndexOrThrow(query, "push_group");
            int commentatorListIndex = CursorUtil.getColumnIndexOrThrow(query, "commentator_list");
            int lastReadTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "last_read_time");
            int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "content_type");
            int resIdIndex = CursorUtil.getColumnIndexOrThrow(query, "res_id");
            int showFragmentIndex = CursorUtil.getColumnIndexOrThrow(query, "show_fragment");
            int areaListIndex = CursorUtil.getColumnIndexOrThrow(query, "area_list");
            int summaryIndex = CursorUtil.getColumnIndexOrThrow(query, "summary");
            int objTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "obj_type");
            int userContentIndex = CursorUtil.getColumnIndexOrThrow(query, "user_content");
            int electionContentIndex = CursorUtil.getColumnIndexOrThrow(query, "election_content");
            int aiRewriteFlagIndex = CursorUtil.getColumnIndexOrThrow(query, "ai_rewrite_flag");
            int newsSourceTitleIndex = CursorUtil.getColumnIndexOrThrow(query, "news_source_title");
            int dayTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "day_time");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query, "description");
            int similarityFlagIndex = CursorUtil.getColumnIndexOrThrow(query, "similarity_flag");
            int collectionCountIndex = CursorUtil.getColumnIndexOrThrow(query, "collection_count");
            int needReportingIndex = CursorUtil.getColumnIndexOrThrow(query, "need_reporting");
            int pushTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "push_type");
            int eventIdIndex = CursorUtil.getColumnIndexOrThrow(query, "event_id");
            int recommendTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "recommend_type");
            int stateNameIndex = CursorUtil.getColumnIndexOrThrow(query, "state_name");
            int cityNameIndex = CursorUtil.getColumnIndexOrThrow(query, "city_name");
            int isoIndex = CursorUtil.getColumnIndexOrThrow(query, "iso");
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            // id and requestId are resolved here like the rest, but they are applied through
            // setters after the News constructor runs, not passed to it.
            int requestIdIndex = CursorUtil.getColumnIndexOrThrow(query, "requestId");
            // The list is sized to the row count up front. A result with no rows gives an empty
            // list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            // The cursor starts before the first row, so this loop visits each row once and stops
            // when moveToNext returns false.
            while (query.moveToNext()) {
                // news_id is read with getLong and no isNull check, so this code treats it as
                // never NULL. The same holds for every int and long column below except
                // need_reporting.
                long newsId = query.getLong(newsIdIndex);
                // Text columns are guarded with isNull so that a SQL NULL becomes a Java null
                // explicitly, without relying on how getString handles NULL.
                String title = query.isNull(titleIndex) ? null : query.getString(titleIndex);
                String orgImgUrl = query.isNull(orgImgUrlIndex) ? null : query.getString(orgImgUrlIndex);
                String imgUrl = query.isNull(imgUrlIndex) ? null : query.getString(imgUrlIndex);
                String content = query.isNull(contentIndex) ? null : query.getString(contentIndex);
                String linkUrl = query.isNull(linkUrlIndex) ? null : query.getString(linkUrlIndex);
                String author = query.isNull(authorIndex) ? null : query.getString(authorIndex);
                String type = query.isNull(typeIndex) ? null : query.getString(typeIndex);
                String newsType = query.isNull(newsTypeIndex) ? null : query.getString(newsTypeIndex);
                // Counts, flags and ids such as like_count, followed and media_id are read into
                // primitive ints. The News built from them therefore cannot hold a missing value
                // for these fields.
                int likeCount = query.getInt(likeCountIndex);
                // publish_time, create_time, update_time, last_read_time and day_time are read
                // with getLong, which keeps the full 64-bit value. No unit conversion is done
                // here.
                long publishTime = query.getLong(publishTimeIndex);
                String videoId = query.isNull(videoIdIndex) ? null : query.getString(videoIdIndex);
                int mediaId = query.getInt(mediaIdIndex);
                String mediaName = query.isNull(mediaNameIndex) ? null : query.getString(mediaNameIndex);
                String mediaIconUrl = query.isNull(mediaIconUrlIndex) ? null : query.getString(mediaIconUrlIndex);
                // followed, is_read, is_shown and the other flag columns stay as raw ints, with no
                // conversion to boolean. Any stored value, not only 0 or 1, reaches News
                // unchanged.
                int followed = query.getInt(followedIndex);
                int commentCount = query.getInt(commentCountIndex);
                int isRead = query.getInt(isReadIndex);
                int isShown = query.getInt(isShownIndex);
                String mediaHomeUrl = query.isNull(mediaHomeUrlIndex) ? null : query.getString(mediaHomeUrlIndex);
                int contentTotalLength = query.getInt(contentTotalLengthIndex);
                String fullContent = query.isNull(fullContentIndex) ? null : query.getString(fullContentIndex);
                String voiceId = query.isNull(voiceIdIndex) ? null : query.getString(voiceIdIndex);
                int pushShown = query.getInt(pushShownIndex);
                String thumbnailUrl = query.isNull(thumbnailUrlIndex) ? null : query.getString(thumbnailUrlIndex);
                String topicId = query.isNull(topicIdIndex) ? null : query.getString(topicIdIndex);
                int duplicateShow = query.getInt(duplicateShowIndex);
                int hotWordFlag = query.getInt(hotWordFlagIndex);
                int shareCount = query.getInt(shareCountIndex);
                int isLiked = query.getInt(isLikedIndex);
                int readCount = query.getInt(readCountIndex);
                long createTime = query.getLong(createTimeIndex);
                long updateTime = query.getLong(updateTimeIndex);
                String tags = query.isNull(tagsIndex) ? null : query.getString(tagsIndex);
                int categoryId = query.getInt(categoryIdIndex);
                String areaKeywords = query.isNull(areaKeywordsIndex) ? null : query.getString(areaKeywordsIndex);
                String imageSize = query.isNull(imageSizeIndex) ? null : query.getString(imageSizeIndex);
                String hotComment = query.isNull(hotCommentIndex) ? null : query.getString(hotCommentIndex);
                int isWebView = query.getInt(isWebViewIndex);
                String articleTags = query.isNull(articleTagsIndex) ? null : query.getString(articleTagsIndex);
                String coverList = query.isNull(coverListIndex) ? null : query.getString(coverListIndex);
                String customInfo = query.isNull(customInfoIndex) ? null : query.getString(customInfoIndex);
                String hotTags = query.isNull(hotTagsIndex) ? null : query.getString(hotTagsIndex);
                String categoryTags = query.isNull(categoryTagsIndex) ? null : query.getString(categoryTagsIndex);
                int pushGroup = query.getInt(pushGroupIndex);
                String commentatorList = query.isNull(commentatorListIndex) ? null : query.getString(commentatorListIndex);
                long lastReadTime = query.getLong(lastReadTimeIndex);
                int contentType = query.getInt(contentTypeIndex);
                int resId = query.getInt(resIdIndex);
                int showFragment = query.getInt(showFragmentIndex);
                String areaList = query.isNull(areaListIndex) ? null : query.getString(areaListIndex);
                String summary = query.isNull(summaryIndex) ? null : query.getString(summaryIndex);
                int objType = query.getInt(objTypeIndex);
                String userContent = query.isNull(userContentIndex) ? null : query.getString(userContentIndex);
                String electionContent = query.isNull(electionContentIndex) ? null : query.getString(electionContentIndex);
                int aiRewriteFlag = query.getInt(aiRewriteFlagIndex);
                String newsSourceTitle = query.isNull(newsSourceTitleIndex) ? null : query.getString(newsSourceTitleIndex);
                long dayTime = query.getLong(dayTimeIndex);
                String description = query.isNull(descriptionIndex) ? null : query.getString(descriptionIndex);
                int similarityFlag = query.getInt(similarityFlagIndex);
                int collectionCount = query.getInt(collectionCountIndex);
                // need_reporting is the only numeric column kept nullable. It is boxed into an
                // Integer so that NULL stays distinct from 0, which means the News constructor
                // must accept null for this argument.
                Integer needReporting = query.isNull(needReportingIndex) ? null : Integer.valueOf(query.getInt(needReportingIndex));
                int pushType = query.getInt(pushTypeIndex);
                String eventId = query.isNull(eventIdIndex) ? null : query.getString(eventIdIndex);
                String recommendType = query.isNull(recommendTypeIndex) ? null : query.getString(recommendTypeIndex);
                String stateName = query.isNull(stateNameIndex) ? null : query.getString(stateNameIndex);
                String cityName = query.isNull(cityNameIndex) ? null : query.getString(cityNameIndex);
                String iso = query.isNull(isoIndex) ? null : query.getString(isoIndex);
                // The arguments are positional, and long runs of neighbours share a type (String
                // or int), so swapping two of them would still compile. This order must follow the
                // News constructor exactly; for example, likeCount must stay tenth, directly after
                // newsType.
                News news = new News(newsId, title, orgImgUrl, imgUrl, content, linkUrl, author, type, newsType, likeCount, publishTime, videoId, mediaId, mediaName, mediaIconUrl, followed, commentCount, isRead, isShown, mediaHomeUrl, contentTotalLength, fullContent, voiceId, pushShown, thumbnailUrl, topicId, duplicateShow, hotWordFlag, shareCount, isLiked, readCount, createTime, updateTime, tags, categoryId, areaKeywords, imageSize, hotComment, isWebView, articleTags, coverList, customInfo, hotTags, categoryTags, pushGroup, commentatorList, lastReadTime, contentType, resId, showFragment, areaList, summary, objType, userContent, electionContent, aiRewriteFlag, newsSourceTitle, dayTime, description, similarityFlag, collectionCount, needReporting, pushType, eventId, recommendType, stateName, cityName, iso);
                // id is set after construction and read with getLong without a null check, like
                // the other numeric columns.
                news.setId(query.getLong(idIndex));
                // requestId may be NULL in the result and is then passed through as null.
                news.setRequestId(query.isNull(requestIdIndex) ? null : query.getString(requestIdIndex));
                arrayList.add(news);
            }
            // The return happens inside try, so the finally block still closes the cursor and
            // releases the statement before the caller receives the list.
            return arrayList;
        } finally {
            // The cursor is closed first. Releasing then returns the RoomSQLiteQuery to Room's
            // shared pool, where another acquire may reuse and rebind it, so this loader must not
            // touch the statement again.
            query.close();
            statement.release();
        }
    }

    /**
     * Takes ownership of query, which call() will release. The caller must bind all arguments
     * before passing it in and must not release it itself.
     */
    public NewsListLoader(NewsDatabase newsDatabase, RoomSQLiteQuery query) {
        database = newsDatabase;
        statement = query;
    }
}
