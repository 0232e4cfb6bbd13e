/*
 * Runs a prepared Room query against the news database and turns every result row into a News
 * object, returning them as a list in cursor order. The caller builds the RoomSQLiteQuery with its
 * bound arguments and hands it over together with the NewsDatabase. call() opens a cursor on that
 * database's __db and looks up each column index once by name. It then reads row after row into
 * the News constructor plus two setters, and finally closes the cursor and releases the query.
 * Because the query is released at the end, each instance is good for a single call().
 */
package app.news.db;

import android.database.Cursor;

import com.telrenia.android.localnews.db.NewsDatabase;
import com.telrenia.android.localnews.model.News;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Implements the raw Callable type, so call() is declared to return Object even though the value
 * it produces is an ArrayList of News; callers need an unchecked cast to use it as a typed list.
 */
public final class NewsListQuery2 implements Callable {
    /**
     * Owned by this object once passed in: call() releases it in its finally block, so the caller
     * must not release, rebind or reuse it afterwards.
     */
    public final androidx.room.RoomSQLiteQuery query;

    /**
     * Only its __db field is used, as the database the cursor is opened on.
     */
    public final NewsDatabase newsDatabase;

    /**
     * Just stores both references; no database work happens until call() runs.
     */
    public NewsListQuery2(NewsDatabase newsDatabase, androidx.room.RoomSQLiteQuery query) {
        this.newsDatabase = newsDatabase;
        this.query = query;
    }

    /**
     * Reads the whole result eagerly, so the list is fully built before returning and nothing
     * keeps the cursor open afterwards. An empty result gives an empty list, never null; a missing
     * column or a read error throws, and the finally block still runs.
     */
    @Override
    public Object call() throws Exception {
        // maybeCopy is false, so the cursor is used as returned rather than first copied into
        // memory, and the cancellation signal is null, so the read cannot be cancelled once it has
        // started.
        Cursor cursor = androidx.room.util.DBUtil.query(this.newsDatabase.__db, this.query, false, null);
        try {
            // Each index is resolved once before the loop so that row reads are plain lookups;
            // getColumnIndexOrThrow throws IllegalArgumentException when a name is absent, so any
            // query passed in must return all 70 columns named here.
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
            // publish_time, like the other time columns below, is read as a long.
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
            // id and requestId are not constructor arguments; their indexes are used after
            // construction by the two setters.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int requestIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
            // Presized to the cursor's row count so the list does not have to grow while it is
            // filled.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row 0 and
            // the loop stops when rows run out; zero rows skip the body entirely.
            while (cursor.moveToNext()) {
                // Arguments are positional and must match the News constructor order exactly,
                // because many neighbours share a type and a swap would still compile. Text
                // columns keep SQL NULL as Java null through the isNull checks, while int and long
                // columns are read directly, so a NULL there comes back as 0. need_reporting is
                // the only numeric column boxed into an Integer, so its NULL stays null instead of
                // turning into 0.
                News news = new News(cursor.getLong(newsIdIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.isNull(orgImgUrlIndex) ? null : cursor.getString(orgImgUrlIndex), cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex), cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex), cursor.isNull(linkUrlIndex) ? null : cursor.getString(linkUrlIndex), cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex), cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex), cursor.isNull(newsTypeIndex) ? null : cursor.getString(newsTypeIndex), cursor.getInt(likeCountIndex), cursor.getLong(publishTimeIndex), cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex), cursor.getInt(mediaIdIndex), cursor.isNull(mediaNameIndex) ? null : cursor.getString(mediaNameIndex), cursor.isNull(mediaIconUrlIndex) ? null : cursor.getString(mediaIconUrlIndex), cursor.getInt(followedIndex), cursor.getInt(commentCountIndex), cursor.getInt(isReadIndex), cursor.getInt(isShownIndex), cursor.isNull(mediaHomeUrlIndex) ? null : cursor.getString(mediaHomeUrlIndex), cursor.getInt(contentTotalLengthIndex), cursor.isNull(fullContentIndex) ? null : cursor.getString(fullContentIndex), cursor.isNull(voiceIdIndex) ? null : cursor.getString(voiceIdIndex), cursor.getInt(pushShownIndex), cursor.isNull(thumbnailUrlIndex) ? null : cursor.getString(thumbnailUrlIndex), cursor.isNull(topicIdIndex) ? null : cursor.getString(topicIdIndex), cursor.getInt(duplicateShowIndex), cursor.getInt(hotWordFlagIndex), cursor.getInt(shareCountIndex), cursor.getInt(isLikedIndex), cursor.getInt(readCountIndex), cursor.getLong(createTimeIndex), cursor.getLong(updateTimeIndex), cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex), cursor.getInt(categoryIdIndex), cursor.isNull(areaKeywordsIndex) ? null : cursor.getString(areaKeywordsIndex), cursor.isNull(imageSizeIndex) ? null : cursor.getString(imageSizeIndex), cursor.isNull(hotCommentIndex) ? null : cursor.getString(hotCommentIndex), cursor.getInt(isWebViewIndex), cursor.isNull(articleTagsIndex) ? null : cursor.getString(articleTagsIndex), cursor.isNull(coverListIndex) ? null : cursor.getString(coverListIndex), cursor.isNull(customInfoIndex) ? null : cursor.getString(customInfoIndex), cursor.isNull(hotTagsIndex) ? null : cursor.getString(hotTagsIndex), cursor.isNull(categoryTagsIndex) ? null : cursor.getString(categoryTagsIndex), cursor.getInt(pushGroupIndex), cursor.isNull(commentatorListIndex) ? null : cursor.getString(commentatorListIndex), cursor.getLong(lastReadTimeIndex), cursor.getInt(contentTypeIndex), cursor.getInt(resIdIndex), cursor.getInt(showFragmentIndex), cursor.isNull(areaListIndex) ? null : cursor.getString(areaListIndex), cursor.isNull(summaryIndex) ? null : cursor.getString(summaryIndex), cursor.getInt(objTypeIndex), cursor.isNull(userContentIndex) ? null : cursor.getString(userContentIndex), cursor.isNull(electionContentIndex) ? null : cursor.getString(electionContentIndex), cursor.getInt(aiRewriteFlagIndex), cursor.isNull(newsSourceTitleIndex) ? null : cursor.getString(newsSourceTitleIndex), cursor.getLong(dayTimeIndex), cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex), cursor.getInt(similarityFlagIndex), cursor.getInt(collectionCountIndex), cursor.isNull(needReportingIndex) ? null : Integer.valueOf(cursor.getInt(needReportingIndex)), cursor.getInt(pushTypeIndex), cursor.isNull(eventIdIndex) ? null : cursor.getString(eventIdIndex), cursor.isNull(recommendTypeIndex) ? null : cursor.getString(recommendTypeIndex), cursor.isNull(stateNameIndex) ? null : cursor.getString(stateNameIndex), cursor.isNull(cityNameIndex) ? null : cursor.getString(cityNameIndex), cursor.isNull(isoIndex) ? null : cursor.getString(isoIndex));
                // Read as a long with no null check, so a NULL id would be set as 0.
                news.setId(cursor.getLong(idIndex));
                // requestId is nullable text and stays null when the column is NULL.
                news.setRequestId(cursor.isNull(requestIdIndex) ? null : cursor.getString(requestIdIndex));
                arrayList.add(news);
            }
            // Returned from inside try, so the finally block closes the cursor and releases the
            // query before the caller receives the list.
            return arrayList;
        } finally {
            // Closing first frees the cursor's resources; this runs even when a column lookup or a
            // row read throws.
            cursor.close();
            // Returns the query to Room's shared pool; from here on the query object must not be
            // read or rebound, which is why call() is one-shot.
            this.query.release();
        }
    }
}
