/*
 * Turns the rows of a prepared Room query against the news database into News objects and returns
 * them in an ArrayList. The constructor only stores the database and the query, and nothing runs
 * until call. call resolves each needed column by name once, then walks the cursor and reads every
 * column into a local. It passes them all to one positional News constructor and sets id and
 * requestId afterwards. The cursor is closed and the query released in a finally block, so each
 * instance serves a single call: a second call would reuse a query already handed back to Room.
 */
package app.news.db;

import android.database.Cursor;

import com.telrenia.android.localnews.db.NewsDatabase;
import com.telrenia.android.localnews.model.News;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs the given news query and maps every row of the result to a {@link News}.
 */
public final class NewsQueryCallable implements Callable {
    /**
     * Room database wrapper; call reads through its __db field rather than through this object.
     */
    public final NewsDatabase db;
    /**
     * Query whose rows are mapped; call releases it back to Room when it finishes, after which it
     * must not be run again.
     */
    public final androidx.room.RoomSQLiteQuery statement;

    /**
     * Stores both references without touching the database, so the caller decides when and on
     * which thread the query runs.
     */
    public NewsQueryCallable(NewsDatabase newsDatabase, androidx.room.RoomSQLiteQuery query) {
        this.db = newsDatabase;
        this.statement = query;
    }

    @Override
    public final Object call() throws Exception {
        // The false argument lets DBUtil return the cursor without copying it into memory, and
        // null means the query runs without a cancellation signal.
        Cursor cursor = androidx.room.util.DBUtil.query(this.db.__db, this.statement, false, null);
        try {
            // Every column index is resolved once before the loop. getColumnIndexOrThrow throws if
            // the result lacks any named column, so the query must select all of them, including
            // id and requestId at the end.
            int newsIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
            int titleColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int orgImgUrlColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "org_img_url");
            int imgUrlColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
            int contentColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int linkUrlColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "link_url");
            int authorColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "author");
            int typeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int newsTypeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "news_type");
            // Column names must match the table exactly as spelled, so renaming a column in the
            // news table needs the same change in this list.
            int likeCountColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "like_count");
            int publishTimeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "publish_time");
            int videoIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
            int mediaIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
            int mediaNameColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "media_name");
            int mediaIconUrlColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "media_icon_url");
            // Lookup is by name, so the position of followed or any other column in the SELECT
            // does not matter, only that it is present.
            int followedColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "followed");
            int commentCountColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "comment_count");
            int isReadColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
            int isShownColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_shown");
            int mediaHomeUrlColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "media_home_url");
            int contentTotalLengthColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content_total_length");
            int fullContentColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "full_content");
            int voiceIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "voice_id");
            int pushShownColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "push_shown");
            int thumbnailUrlColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_url");
            int topicIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
            int duplicateShowColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "duplicate_show");
            int hotWordFlagColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hot_word_flag");
            int shareCountColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "share_count");
            int isLikedColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_liked");
            int readCountColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "read_count");
            int createTimeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int updateTimeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
            // tags is only located here and later read as a plain string; nothing in this class
            // parses its contents.
            int tagsColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int categoryIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
            int areaKeywordsColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area_keywords");
            int imageSizeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "image_size");
            int hotCommentColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hot_comment");
            int isWebViewColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_web_view");
            int articleTagsColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "article_tags");
            int coverListColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cover_list");
            int customInfoColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "custom_info");
            int hotTagsColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hot_tags");
            int categoryTagsColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_tags");
            // push_group is located like the text columns around it but is read later as an int
            // with no null check.
            int pushGroupColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "push_group");
            int commentatorListColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "commentator_list");
            int lastReadTimeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "last_read_time");
            int contentTypeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content_type");
            int resIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "res_id");
            int showFragmentColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "show_fragment");
            int areaListColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "area_list");
            int summaryColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "summary");
            int objTypeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "obj_type");
            int userContentColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "user_content");
            int electionContentColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "election_content");
            // ai_rewrite_flag, like similarity_flag below, is later read as a plain int rather
            // than a boolean.
            int aiRewriteFlagColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ai_rewrite_flag");
            int newsSourceTitleColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "news_source_title");
            int dayTimeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "day_time");
            int descriptionColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int similarityFlagColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "similarity_flag");
            int collectionCountColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "collection_count");
            // need_reporting is looked up like the others, but it is the one numeric column the
            // loop reads through an isNull check.
            int needReportingColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "need_reporting");
            int pushTypeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "push_type");
            int eventIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
            int recommendTypeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "recommend_type");
            int stateNameColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "state_name");
            int cityNameColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "city_name");
            // iso is the last column fed to the News constructor; id and requestId, which follow,
            // are applied with setters instead.
            int isoColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "iso");
            int idColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // requestId is camelCase unlike the other snake_case columns, so the lookup must use
            // this exact spelling.
            int requestIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
            // Sized to the cursor's row count so the list does not grow while rows are added; an
            // empty result gives an empty list, never null.
            ArrayList newsList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row 0 and
            // the loop ends when it returns false after the last row.
            while (cursor.moveToNext()) {
                // news_id, like every numeric column except need_reporting, is read with no isNull
                // check, so it always yields a primitive value.
                long newsId = cursor.getLong(newsIdColumn);
                // Text columns are checked with isNull first, so a NULL title becomes a null
                // String in the News object.
                String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                String orgImgUrl = cursor.isNull(orgImgUrlColumn) ? null : cursor.getString(orgImgUrlColumn);
                String imgUrl = cursor.isNull(imgUrlColumn) ? null : cursor.getString(imgUrlColumn);
                String content = cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn);
                String linkUrl = cursor.isNull(linkUrlColumn) ? null : cursor.getString(linkUrlColumn);
                String author = cursor.isNull(authorColumn) ? null : cursor.getString(authorColumn);
                String type = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
                String newsType = cursor.isNull(newsTypeColumn) ? null : cursor.getString(newsTypeColumn);
                // like_count is read with getInt while publish_time and the other time columns use
                // getLong; each width must match the matching News constructor parameter.
                int likeCount = cursor.getInt(likeCountColumn);
                long publishTime = cursor.getLong(publishTimeColumn);
                String videoId = cursor.isNull(videoIdColumn) ? null : cursor.getString(videoIdColumn);
                // media_id is an int while its neighbours media_name and media_icon_url are
                // nullable strings.
                int mediaId = cursor.getInt(mediaIdColumn);
                String mediaName = cursor.isNull(mediaNameColumn) ? null : cursor.getString(mediaNameColumn);
                String mediaIconUrl = cursor.isNull(mediaIconUrlColumn) ? null : cursor.getString(mediaIconUrlColumn);
                // followed, comment_count, is_read and is_shown are handed to News as raw ints,
                // with no conversion to boolean here.
                int followed = cursor.getInt(followedColumn);
                int commentCount = cursor.getInt(commentCountColumn);
                int isRead = cursor.getInt(isReadColumn);
                int isShown = cursor.getInt(isShownColumn);
                String mediaHomeUrl = cursor.isNull(mediaHomeUrlColumn) ? null : cursor.getString(mediaHomeUrlColumn);
                // content_total_length comes from its own column; it is not computed from the
                // content or full_content strings read around it.
                int contentTotalLength = cursor.getInt(contentTotalLengthColumn);
                String fullContent = cursor.isNull(fullContentColumn) ? null : cursor.getString(fullContentColumn);
                String voiceId = cursor.isNull(voiceIdColumn) ? null : cursor.getString(voiceIdColumn);
                int pushShown = cursor.getInt(pushShownColumn);
                String thumbnailUrl = cursor.isNull(thumbnailUrlColumn) ? null : cursor.getString(thumbnailUrlColumn);
                // topic_id is read as text rather than a number, so NULL gives null and any stored
                // value keeps its string form.
                String topicId = cursor.isNull(topicIdColumn) ? null : cursor.getString(topicIdColumn);
                int duplicateShow = cursor.getInt(duplicateShowColumn);
                int hotWordFlag = cursor.getInt(hotWordFlagColumn);
                int shareCount = cursor.getInt(shareCountColumn);
                int isLiked = cursor.getInt(isLikedColumn);
                int readCount = cursor.getInt(readCountColumn);
                // create_time and update_time are read as longs, as are publish_time,
                // last_read_time and day_time.
                long createTime = cursor.getLong(createTimeColumn);
                long updateTime = cursor.getLong(updateTimeColumn);
                String tags = cursor.isNull(tagsColumn) ? null : cursor.getString(tagsColumn);
                // category_id is an int, while the nearby tags, area_keywords and image_size
                // columns are nullable strings.
                int categoryId = cursor.getInt(categoryIdColumn);
                String areaKeywords = cursor.isNull(areaKeywordsColumn) ? null : cursor.getString(areaKeywordsColumn);
                String imageSize = cursor.isNull(imageSizeColumn) ? null : cursor.getString(imageSizeColumn);
                String hotComment = cursor.isNull(hotCommentColumn) ? null : cursor.getString(hotCommentColumn);
                int isWebView = cursor.getInt(isWebViewColumn);
                String articleTags = cursor.isNull(articleTagsColumn) ? null : cursor.getString(articleTagsColumn);
                String coverList = cursor.isNull(coverListColumn) ? null : cursor.getString(coverListColumn);
                String customInfo = cursor.isNull(customInfoColumn) ? null : cursor.getString(customInfoColumn);
                String hotTags = cursor.isNull(hotTagsColumn) ? null : cursor.getString(hotTagsColumn);
                String categoryTags = cursor.isNull(categoryTagsColumn) ? null : cursor.getString(categoryTagsColumn);
                // push_group is read as an int with no null check, unlike commentator_list beside
                // it.
                int pushGroup = cursor.getInt(pushGroupColumn);
                String commentatorList = cursor.isNull(commentatorListColumn) ? null : cursor.getString(commentatorListColumn);
                long lastReadTime = cursor.getLong(lastReadTimeColumn);
                // content_type, res_id and show_fragment are three ints in a row; the constructor
                // takes them by position, so their order must stay as it is.
                int contentType = cursor.getInt(contentTypeColumn);
                int resId = cursor.getInt(resIdColumn);
                int showFragment = cursor.getInt(showFragmentColumn);
                String areaList = cursor.isNull(areaListColumn) ? null : cursor.getString(areaListColumn);
                String summary = cursor.isNull(summaryColumn) ? null : cursor.getString(summaryColumn);
                int objType = cursor.getInt(objTypeColumn);
                String userContent = cursor.isNull(userContentColumn) ? null : cursor.getString(userContentColumn);
                String electionContent = cursor.isNull(electionContentColumn) ? null : cursor.getString(electionContentColumn);
                int aiRewriteFlag = cursor.getInt(aiRewriteFlagColumn);
                String newsSourceTitle = cursor.isNull(newsSourceTitleColumn) ? null : cursor.getString(newsSourceTitleColumn);
                // day_time is a long read with no null check, like the other time-like columns.
                long dayTime = cursor.getLong(dayTimeColumn);
                String description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
                int similarityFlag = cursor.getInt(similarityFlagColumn);
                int collectionCount = cursor.getInt(collectionCountColumn);
                // need_reporting is the only numeric column mapped to a nullable Integer: NULL
                // gives null and a stored 1 gives Integer 1, so News must accept null here.
                Integer needReporting = cursor.isNull(needReportingColumn) ? null : Integer.valueOf(cursor.getInt(needReportingColumn));
                int pushType = cursor.getInt(pushTypeColumn);
                String eventId = cursor.isNull(eventIdColumn) ? null : cursor.getString(eventIdColumn);
                String recommendType = cursor.isNull(recommendTypeColumn) ? null : cursor.getString(recommendTypeColumn);
                // state_name, city_name and iso are the last three constructor arguments, each
                // nullable.
                String stateName = cursor.isNull(stateNameColumn) ? null : cursor.getString(stateNameColumn);
                String cityName = cursor.isNull(cityNameColumn) ? null : cursor.getString(cityNameColumn);
                String iso = cursor.isNull(isoColumn) ? null : cursor.getString(isoColumn);
                // Arguments are positional and follow the column lookup order above; swapping two
                // locals of the same type, such as two Strings, would still compile but fill the
                // wrong fields.
                News news = new News(newsId, title, orgImgUrl, imgUrl, content, linkUrl, author, type, newsType, likeCount, publishTime, videoId, mediaId, mediaName, mediaIconUrl, followed, commentCount, isRead, isShown, mediaHomeUrl, contentTotalLength, fullContent, voiceId, pushShown, thumbnailUrl, topicId, duplicateShow, hotWordFlag, shareCount, isLiked, readCount, createTime, updateTime, tags, categoryId, areaKeywords, imageSize, hotComment, isWebView, articleTags, coverList, customInfo, hotTags, categoryTags, pushGroup, commentatorList, lastReadTime, contentType, resId, showFragment, areaList, summary, objType, userContent, electionContent, aiRewriteFlag, newsSourceTitle, dayTime, description, similarityFlag, collectionCount, needReporting, pushType, eventId, recommendType, stateName, cityName, iso);
                // id and requestId are not constructor parameters, so setters apply them after
                // construction; requestId keeps the same NULL-to-null rule as the other text
                // columns.
                news.setId(cursor.getLong(idColumn));
                news.setRequestId(cursor.isNull(requestIdColumn) ? null : cursor.getString(requestIdColumn));
                newsList.add(news);
            }
            // The list holds one News per cursor row, in the order the query returned them.
            return newsList;
        } finally {
            // Runs whether mapping succeeds or throws, so a missing column or a failing
            // constructor still closes the cursor.
            cursor.close();
            // Releasing hands the query back to Room's shared pool, and it comes after close so
            // the cursor is finished with it first.
            this.statement.release();
        }
    }
}
