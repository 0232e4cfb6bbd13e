/*
 * Reads every row of a prepared Room query into a list of `News` objects when called, typically on
 * a background executor. The database handle and the statement arrive through the constructor and
 * are only read afterwards. `call` runs the query, resolves each needed column index once, builds
 * one `News` per row, and finally closes the cursor and releases the statement. Because the
 * release happens inside `call`, each instance serves exactly one call.
 */
package app.news.db;

import android.database.Cursor;

import com.telrenia.android.localnews.db.NewsDatabase;
import com.telrenia.android.localnews.model.News;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs the news query and maps every row to a {@link News}; the cursor is closed and the
 * statement released once reading is done.
 */
public final class NewsQuery2 implements Callable {
    /**
     * Supplies the underlying Room database through its `__db` field when `call` runs the query.
     */
    public final NewsDatabase dao;

    /**
     * Query with its arguments already bound. After `call` finishes it is released and must not be
     * run again.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Stores both references without checking them. Nothing touches the database until `call`
     * runs.
     */
    public NewsQuery2(NewsDatabase dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Returns an `ArrayList` of `News` typed as `Object`, because the class implements the raw
     * `Callable`. Any exception from the query or from a missing column reaches the caller after
     * the cleanup in `finally`.
     */
    @Override
    public final Object call() throws Exception {
        // The `false` argument asks `DBUtil` not to copy the cursor, and no cancellation signal is
        // passed. The rows are therefore read straight from the live cursor, which the `finally`
        // block must close.
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        ArrayList list;
        try {
            // Each lookup throws `IllegalArgumentException` when the result set lacks the named
            // column, so a query that does not select every column fails here before any row is
            // read. Resolving indices once keeps name lookups out of the per-row loop.
            int newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int orgImgUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "org_img_url");
            int imgUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int linkUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link_url");
            int authorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int newsTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_type");
            int likeCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "like_count");
            int publishTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publish_time");
            int videoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
            int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
            int mediaNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_name");
            int mediaIconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_icon_url");
            int followedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "followed");
            int commentCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment_count");
            int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
            int isShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_shown");
            int mediaHomeUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_home_url");
            int contentTotalLengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_total_length");
            int fullContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "full_content");
            int voiceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voice_id");
            int pushShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "push_shown");
            int thumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_url");
            int topicIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
            int duplicateShowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duplicate_show");
            int hotWordFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot_word_flag");
            int shareCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "share_count");
            int isLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_liked");
            int readCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "read_count");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
            int areaKeywordsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area_keywords");
            int imageSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_size");
            int hotCommentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot_comment");
            int isWebViewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_web_view");
            int articleTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "article_tags");
            int coverListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover_list");
            int customInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "custom_info");
            int hotTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot_tags");
            int categoryTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_tags");
            int pushGroupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "push_group");
            int commentatorListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commentator_list");
            int lastReadTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_read_time");
            int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_type");
            int resIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "res_id");
            int showFragmentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_fragment");
            int areaListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area_list");
            int summaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
            int objTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "obj_type");
            int userContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_content");
            int electionContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "election_content");
            int aiRewriteFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ai_rewrite_flag");
            int newsSourceTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_source_title");
            int dayTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "day_time");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int similarityFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "similarity_flag");
            int collectionCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collection_count");
            int needReportingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "need_reporting");
            int pushTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "push_type");
            int eventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
            int recommendTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_type");
            int stateNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state_name");
            int cityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "city_name");
            int isoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iso");
            // `id` and `requestId` are looked up like the rest but are not constructor arguments.
            // They are applied with setters after each `News` is built.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int requestIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
            // The row count only sizes the list up front. For example, a cursor of 5 rows gives a
            // capacity of 5 and ends with 5 entries, while a cursor with no rows yields an empty
            // list rather than null.
            list = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so the first `moveToNext` lands on row one,
            // and the loop stops once it returns false.
            while(cursor.moveToNext()) {
                // Arguments follow the exact positional order of the `News` constructor, so adding
                // or moving a column means changing this call in step. Text columns are
                // null-checked and passed as null when empty in the database. Numeric columns are
                // read directly as int or long with no check, except `need_reporting`, which is
                // boxed. For example, a row with NULL `title` and `need_reporting` 3 produces a
                // `News` whose title is null and whose need-reporting value is `Integer` 3, while
                // NULL there gives null.
                News news = new News(cursor.getLong(newsIdIndex), ((cursor.isNull(titleIndex)) ? null : cursor.getString(titleIndex)), ((cursor.isNull(orgImgUrlIndex)) ? null : cursor.getString(orgImgUrlIndex)), ((cursor.isNull(imgUrlIndex)) ? null : cursor.getString(imgUrlIndex)), ((cursor.isNull(contentIndex)) ? null : cursor.getString(contentIndex)), ((cursor.isNull(linkUrlIndex)) ? null : cursor.getString(linkUrlIndex)), ((cursor.isNull(authorIndex)) ? null : cursor.getString(authorIndex)), ((cursor.isNull(typeIndex)) ? null : cursor.getString(typeIndex)), ((cursor.isNull(newsTypeIndex)) ? null : cursor.getString(newsTypeIndex)), cursor.getInt(likeCountIndex), cursor.getLong(publishTimeIndex), ((cursor.isNull(videoIdIndex)) ? null : cursor.getString(videoIdIndex)), cursor.getInt(mediaIdIndex), ((cursor.isNull(mediaNameIndex)) ? null : cursor.getString(mediaNameIndex)), ((cursor.isNull(mediaIconUrlIndex)) ? null : cursor.getString(mediaIconUrlIndex)), cursor.getInt(followedIndex), cursor.getInt(commentCountIndex), cursor.getInt(isReadIndex), cursor.getInt(isShownIndex), ((cursor.isNull(mediaHomeUrlIndex)) ? null : cursor.getString(mediaHomeUrlIndex)), cursor.getInt(contentTotalLengthIndex), ((cursor.isNull(fullContentIndex)) ? null : cursor.getString(fullContentIndex)), ((cursor.isNull(voiceIdIndex)) ? null : cursor.getString(voiceIdIndex)), cursor.getInt(pushShownIndex), ((cursor.isNull(thumbnailUrlIndex)) ? null : cursor.getString(thumbnailUrlIndex)), ((cursor.isNull(topicIdIndex)) ? null : cursor.getString(topicIdIndex)), cursor.getInt(duplicateShowIndex), cursor.getInt(hotWordFlagIndex), cursor.getInt(shareCountIndex), cursor.getInt(isLikedIndex), cursor.getInt(readCountIndex), cursor.getLong(createTimeIndex), cursor.getLong(updateTimeIndex), ((cursor.isNull(tagsIndex)) ? null : cursor.getString(tagsIndex)), cursor.getInt(categoryIdIndex), ((cursor.isNull(areaKeywordsIndex)) ? null : cursor.getString(areaKeywordsIndex)), ((cursor.isNull(imageSizeIndex)) ? null : cursor.getString(imageSizeIndex)), ((cursor.isNull(hotCommentIndex)) ? null : cursor.getString(hotCommentIndex)), cursor.getInt(isWebViewIndex), ((cursor.isNull(articleTagsIndex)) ? null : cursor.getString(articleTagsIndex)), ((cursor.isNull(coverListIndex)) ? null : cursor.getString(coverListIndex)), ((cursor.isNull(customInfoIndex)) ? null : cursor.getString(customInfoIndex)), ((cursor.isNull(hotTagsIndex)) ? null : cursor.getString(hotTagsIndex)), ((cursor.isNull(categoryTagsIndex)) ? null : cursor.getString(categoryTagsIndex)), cursor.getInt(pushGroupIndex), ((cursor.isNull(commentatorListIndex)) ? null : cursor.getString(commentatorListIndex)), cursor.getLong(lastReadTimeIndex), cursor.getInt(contentTypeIndex), cursor.getInt(resIdIndex), cursor.getInt(showFragmentIndex), ((cursor.isNull(areaListIndex)) ? null : cursor.getString(areaListIndex)), ((cursor.isNull(summaryIndex)) ? null : cursor.getString(summaryIndex)), cursor.getInt(objTypeIndex), ((cursor.isNull(userContentIndex)) ? null : cursor.getString(userContentIndex)), ((cursor.isNull(electionContentIndex)) ? null : cursor.getString(electionContentIndex)), cursor.getInt(aiRewriteFlagIndex), ((cursor.isNull(newsSourceTitleIndex)) ? null : cursor.getString(newsSourceTitleIndex)), cursor.getLong(dayTimeIndex), ((cursor.isNull(descriptionIndex)) ? null : cursor.getString(descriptionIndex)), cursor.getInt(similarityFlagIndex), cursor.getInt(collectionCountIndex), ((cursor.isNull(needReportingIndex)) ? null : Integer.valueOf(cursor.getInt(needReportingIndex))), cursor.getInt(pushTypeIndex), ((cursor.isNull(eventIdIndex)) ? null : cursor.getString(eventIdIndex)), ((cursor.isNull(recommendTypeIndex)) ? null : cursor.getString(recommendTypeIndex)), ((cursor.isNull(stateNameIndex)) ? null : cursor.getString(stateNameIndex)), ((cursor.isNull(cityNameIndex)) ? null : cursor.getString(cityNameIndex)), ((cursor.isNull(isoIndex)) ? null : cursor.getString(isoIndex)));
                // The row `id` is read as a long with no null check, like the other numeric
                // columns.
                news.setId(cursor.getLong(idIndex));
                // `requestId` keeps a NULL column as null, the same way the string constructor
                // arguments do.
                news.setRequestId(((cursor.isNull(requestIdIndex)) ? null : cursor.getString(requestIdIndex)));
                list.add(news);
            }
        } finally {
            // Closing in `finally` frees the cursor even when a column lookup throws before the
            // loop starts.
            cursor.close();
            // Releasing returns the statement to Room's shared query pool. Any later use of
            // `statement` by this instance would touch an object that may already be reused for
            // another query.
            this.statement.release();
        }
        // Reached only when no exception was thrown. The list holds rows in the order the cursor
        // returned them, which is whatever order the query's SQL defines.
        return list;
    }
}
