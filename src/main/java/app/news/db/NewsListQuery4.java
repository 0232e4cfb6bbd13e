/*
 * Runs a prepared Room query and maps every row it returns into a list of News objects. The
 * creator binds the RoomSQLiteQuery and passes it in together with the database, and nothing
 * touches the database until call runs. call resolves all column positions by name, builds one
 * News per row in cursor order, then closes the cursor and releases the statement. Text columns
 * keep NULL as null and most numeric columns are read as primitives. Because the statement is
 * released at the end, each instance serves one call.
 */
package app.news.db;

import android.database.Cursor;

import com.telrenia.android.localnews.db.NewsDatabase;
import com.telrenia.android.localnews.model.News;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds no per-row state: everything call builds lives in its local variables, so the two fields
 * below are the only shared state.
 */
public final class NewsListQuery4 implements Callable<java.util.List<? extends News>> {
    /**
     * call reads this database's __db field directly to open the cursor.
     */
    public final NewsDatabase database;

    /**
     * Already carries its bound arguments; call runs it as given and releases it in finally, after
     * which it must not be run again.
     */
    public final androidx.room.RoomSQLiteQuery statement;

    /**
     * Only stores the two references; no query runs until call.
     */
    public NewsListQuery4(NewsDatabase database, androidx.room.RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }

    /**
     * Returns a new list with one News per cursor row, in cursor order. A query with no rows gives
     * an empty list, never null. A missing column throws before any row is read, and any exception
     * still closes the cursor and releases the statement.
     */
    @Override
    public java.util.List<? extends News> call() throws Exception {
        // No cancellation signal is passed, so once started this read cannot be cancelled through
        // one. The cursor is opened before the try, so the finally block only closes a cursor that
        // was actually opened.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database.__db, statement, false, null);
        try {
            // Each index is resolved by name once, here, rather than per row, so the query may
            // return its columns in any order. getColumnIndexOrThrow throws
            // IllegalArgumentException if a name is absent, so a query that selects fewer columns
            // than this list fails before mapping. If news_id is the third selected column,
            // newsIdIndex is 2 and every row reads position 2.
            final int newsIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
            final int titleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int orgImgUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "org_img_url");
            final int imgUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
            final int contentIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int linkUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
            final int authorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int newsTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "news_type");
            final int likeCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
            final int publishTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
            final int videoIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
            final int mediaIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
            final int mediaNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "media_name");
            final int mediaIconUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "media_icon_url");
            final int followedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "followed");
            final int commentCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
            final int isReadIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            final int isShownIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown");
            final int mediaHomeUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "media_home_url");
            final int contentTotalLengthIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content_total_length");
            final int fullContentIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "full_content");
            final int voiceIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "voice_id");
            final int pushShownIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "push_shown");
            final int thumbnailUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
            final int topicIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
            final int duplicateShowIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duplicate_show");
            final int hotWordFlagIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hot_word_flag");
            final int shareCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
            final int isLikedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked");
            final int readCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "read_count");
            final int createTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int updateTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int tagsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int categoryIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int areaKeywordsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "area_keywords");
            final int imageSizeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
            final int hotCommentIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hot_comment");
            final int isWebViewIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_web_view");
            final int articleTagsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "article_tags");
            final int coverListIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cover_list");
            final int customInfoIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "custom_info");
            final int hotTagsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hot_tags");
            final int categoryTagsIndex2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category_tags");
            final int pushGroupIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "push_group");
            final int commentatorListIndex2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "commentator_list");
            final int lastReadTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_time");
            final int contentTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
            final int resIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
            final int showFragmentIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "show_fragment");
            final int areaListIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "area_list");
            final int summaryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int objTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "obj_type");
            final int userContentIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_content");
            final int electionContentIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "election_content");
            final int aiRewriteFlagIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ai_rewrite_flag");
            final int newsSourceTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "news_source_title");
            final int dayTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "day_time");
            final int descriptionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int similarityFlagIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "similarity_flag");
            final int collectionCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "collection_count");
            final int needReportingIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "need_reporting");
            final int pushTypeIndex2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "push_type");
            final int eventIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
            final int recommendTypeIndex2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_type");
            final int stateNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "state_name");
            final int cityNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
            final int isoIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "iso");
            // id and requestId are looked up with the rest but are not constructor arguments; they
            // are applied through setters after each News is built.
            final int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Each name must match the result column exactly, including case, so a renamed column
            // needs the same change here.
            final int requestIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
            // Presizing to getCount avoids regrowth: a 25-row cursor gives capacity 25 at once,
            // and a 0-row cursor still gives a valid empty list.
            final List<News> _result = new ArrayList<News>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row 0 and
            // the loop stops after the last row; an empty cursor skips the body entirely.
            while (_cursor.moveToNext()) {
                // news_id is read as a primitive long with no null check; every getInt and getLong
                // read below works the same way and feeds a primitive constructor parameter.
                final long _tmpNewsId = _cursor.getLong(newsIdIndex);
                // Each text column follows the same pattern: isNull is checked first, so a NULL
                // cell becomes a Java null and any other value is read as a String. A row whose
                // title is NULL yields a News with a null title, while a stored title is passed
                // through unchanged.
                final String _tmpTitle;
                if (_cursor.isNull(titleIndex)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(titleIndex);
                }
                final String _tmpOrgImgUrl1;
                if (_cursor.isNull(orgImgUrlIndex)) {
                    _tmpOrgImgUrl1 = null;
                } else {
                    _tmpOrgImgUrl1 = _cursor.getString(orgImgUrlIndex);
                }
                final String _tmpImgUrl;
                if (_cursor.isNull(imgUrlIndex)) {
                    _tmpImgUrl = null;
                } else {
                    _tmpImgUrl = _cursor.getString(imgUrlIndex);
                }
                final String _tmpContent;
                if (_cursor.isNull(contentIndex)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(contentIndex);
                }
                final String _tmpLinkUrl;
                if (_cursor.isNull(linkUrlIndex)) {
                    _tmpLinkUrl = null;
                } else {
                    _tmpLinkUrl = _cursor.getString(linkUrlIndex);
                }
                final String _tmpAuthor;
                if (_cursor.isNull(authorIndex)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = _cursor.getString(authorIndex);
                }
                final String _tmpType;
                if (_cursor.isNull(typeIndex)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(typeIndex);
                }
                final String _tmpNewsType;
                if (_cursor.isNull(newsTypeIndex)) {
                    _tmpNewsType = null;
                } else {
                    _tmpNewsType = _cursor.getString(newsTypeIndex);
                }
                // like_count, and the other counters below such as comment_count and share_count,
                // are read with getInt, so their values are expected to fit in an int.
                final int _tmpLikeCount = _cursor.getInt(likeCountIndex);
                // publish_time, like create_time, update_time, last_read_time and day_time further
                // down, is read with getLong and keeps its full 64-bit value.
                final long _tmpPublishTime = _cursor.getLong(publishTimeIndex);
                final String _tmpVideoId;
                if (_cursor.isNull(videoIdIndex)) {
                    _tmpVideoId = null;
                } else {
                    _tmpVideoId = _cursor.getString(videoIdIndex);
                }
                // media_id is numeric here, read as an int, unlike the media name, icon and home
                // url, which are text with null checks.
                final int _tmpMediaId = _cursor.getInt(mediaIdIndex);
                final String _tmpMediaName;
                if (_cursor.isNull(mediaNameIndex)) {
                    _tmpMediaName = null;
                } else {
                    _tmpMediaName = _cursor.getString(mediaNameIndex);
                }
                final String _tmpMediaIconUrl;
                if (_cursor.isNull(mediaIconUrlIndex)) {
                    _tmpMediaIconUrl = null;
                } else {
                    _tmpMediaIconUrl = _cursor.getString(mediaIconUrlIndex);
                }
                final int _tmpFollowed = _cursor.getInt(followedIndex);
                final int _tmpCommentCount = _cursor.getInt(commentCountIndex);
                // is_read and is_shown are read as plain ints, not booleans, so whatever integer
                // is stored, for example 0 or 1, is passed on unchanged.
                final int _tmpIsRead = _cursor.getInt(isReadIndex);
                final int _tmpIsShown = _cursor.getInt(isShownIndex);
                final String _tmpMediaHomeUrl;
                if (_cursor.isNull(mediaHomeUrlIndex)) {
                    _tmpMediaHomeUrl = null;
                } else {
                    _tmpMediaHomeUrl = _cursor.getString(mediaHomeUrlIndex);
                }
                // content_total_length is stored separately from content and full_content; nothing
                // here derives it from the length of either text.
                final int _tmpContentTotalLength = _cursor.getInt(contentTotalLengthIndex);
                final String _tmpFullContent;
                if (_cursor.isNull(fullContentIndex)) {
                    _tmpFullContent = null;
                } else {
                    _tmpFullContent = _cursor.getString(fullContentIndex);
                }
                final String _tmpVoiceId;
                if (_cursor.isNull(voiceIdIndex)) {
                    _tmpVoiceId = null;
                } else {
                    _tmpVoiceId = _cursor.getString(voiceIdIndex);
                }
                // push_shown is another primitive int read; a NULL cell here is not turned into
                // null as the text columns are.
                final int _tmpPushShown = _cursor.getInt(pushShownIndex);
                final String _tmpThumbnailUrl;
                if (_cursor.isNull(thumbnailUrlIndex)) {
                    _tmpThumbnailUrl = null;
                } else {
                    _tmpThumbnailUrl = _cursor.getString(thumbnailUrlIndex);
                }
                final String _tmpTopicId;
                if (_cursor.isNull(topicIdIndex)) {
                    _tmpTopicId = null;
                } else {
                    _tmpTopicId = _cursor.getString(topicIdIndex);
                }
                // duplicate_show through read_count are five consecutive int reads, passed to the
                // constructor in this same order.
                final int _tmpDuplicateShow = _cursor.getInt(duplicateShowIndex);
                final int _tmpHotWordFlag = _cursor.getInt(hotWordFlagIndex);
                final int _tmpShareCount = _cursor.getInt(shareCountIndex);
                final int _tmpIsLiked = _cursor.getInt(isLikedIndex);
                final int _tmpReadCount = _cursor.getInt(readCountIndex);
                // create_time and update_time are read independently; nothing here compares them
                // or orders rows by them.
                final long _tmpCreateTime = _cursor.getLong(createTimeIndex);
                final long _tmpUpdateTime = _cursor.getLong(updateTimeIndex);
                final String _tmpTags;
                if (_cursor.isNull(tagsIndex)) {
                    _tmpTags = null;
                } else {
                    _tmpTags = _cursor.getString(tagsIndex);
                }
                // category_id is read as an int, while tags, area_keywords and the other tag lists
                // around it are nullable text.
                final int _tmpCategoryId = _cursor.getInt(categoryIdIndex);
                final String _tmpAreaKeywords;
                if (_cursor.isNull(areaKeywordsIndex)) {
                    _tmpAreaKeywords = null;
                } else {
                    _tmpAreaKeywords = _cursor.getString(areaKeywordsIndex);
                }
                final String _tmpImageSize;
                if (_cursor.isNull(imageSizeIndex)) {
                    _tmpImageSize = null;
                } else {
                    _tmpImageSize = _cursor.getString(imageSizeIndex);
                }
                final String _tmpHotComment;
                if (_cursor.isNull(hotCommentIndex)) {
                    _tmpHotComment = null;
                } else {
                    _tmpHotComment = _cursor.getString(hotCommentIndex);
                }
                // is_web_view is an int read directly, with the same primitive handling as the
                // other flags.
                final int _tmpIsWebView = _cursor.getInt(isWebViewIndex);
                final String _tmpArticleTags;
                if (_cursor.isNull(articleTagsIndex)) {
                    _tmpArticleTags = null;
                } else {
                    _tmpArticleTags = _cursor.getString(articleTagsIndex);
                }
                final String _tmpCoverList;
                if (_cursor.isNull(coverListIndex)) {
                    _tmpCoverList = null;
                } else {
                    _tmpCoverList = _cursor.getString(coverListIndex);
                }
                final String _tmpCustomInfo;
                if (_cursor.isNull(customInfoIndex)) {
                    _tmpCustomInfo = null;
                } else {
                    _tmpCustomInfo = _cursor.getString(customInfoIndex);
                }
                final String _tmpHotTags;
                if (_cursor.isNull(hotTagsIndex)) {
                    _tmpHotTags = null;
                } else {
                    _tmpHotTags = _cursor.getString(hotTagsIndex);
                }
                final String _tmpCategoryTags;
                if (_cursor.isNull(categoryTagsIndex2)) {
                    _tmpCategoryTags = null;
                } else {
                    _tmpCategoryTags = _cursor.getString(categoryTagsIndex2);
                }
                // push_group is an int; the commentator_list read after it is nullable text.
                final int _tmpPushGroup = _cursor.getInt(pushGroupIndex);
                final String _tmpCommentatorList;
                if (_cursor.isNull(commentatorListIndex2)) {
                    _tmpCommentatorList = null;
                } else {
                    _tmpCommentatorList = _cursor.getString(commentatorListIndex2);
                }
                final long _tmpLastReadTime = _cursor.getLong(lastReadTimeIndex);
                // content_type, res_id and show_fragment are read as ints with no null handling,
                // following the primitive pattern.
                final int _tmpContentType = _cursor.getInt(contentTypeIndex);
                final int _tmpResId = _cursor.getInt(resIdIndex);
                final int _tmpShowFragment = _cursor.getInt(showFragmentIndex);
                final String _tmpAreaList;
                if (_cursor.isNull(areaListIndex)) {
                    _tmpAreaList = null;
                } else {
                    _tmpAreaList = _cursor.getString(areaListIndex);
                }
                final String _tmpSummary;
                if (_cursor.isNull(summaryIndex)) {
                    _tmpSummary = null;
                } else {
                    _tmpSummary = _cursor.getString(summaryIndex);
                }
                // obj_type is an int; the user_content and election_content reads after it are
                // nullable text.
                final int _tmpObjType = _cursor.getInt(objTypeIndex);
                final String _tmpUserContent;
                if (_cursor.isNull(userContentIndex)) {
                    _tmpUserContent = null;
                } else {
                    _tmpUserContent = _cursor.getString(userContentIndex);
                }
                final String _tmpElectionContent;
                if (_cursor.isNull(electionContentIndex)) {
                    _tmpElectionContent = null;
                } else {
                    _tmpElectionContent = _cursor.getString(electionContentIndex);
                }
                // ai_rewrite_flag is read as an int, like the other flag columns.
                final int _tmpAiRewriteFlag = _cursor.getInt(aiRewriteFlagIndex);
                final String _tmpNewsSourceTitle;
                if (_cursor.isNull(newsSourceTitleIndex)) {
                    _tmpNewsSourceTitle = null;
                } else {
                    _tmpNewsSourceTitle = _cursor.getString(newsSourceTitleIndex);
                }
                // day_time is a long, separate from publish_time; each is read from its own column
                // with no link between them.
                final long _tmpDayTime = _cursor.getLong(dayTimeIndex);
                final String _tmpDescription;
                if (_cursor.isNull(descriptionIndex)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(descriptionIndex);
                }
                // similarity_flag and collection_count are plain int reads.
                final int _tmpSimilarityFlag = _cursor.getInt(similarityFlagIndex);
                final int _tmpCollectionCount = _cursor.getInt(collectionCountIndex);
                // need_reporting is the only numeric column here read through a null check into an
                // Integer, so a NULL stays null instead of becoming a primitive value, while a
                // stored 1 becomes Integer 1.
                final Integer _tmpNeedReporting;
                if (_cursor.isNull(needReportingIndex)) {
                    _tmpNeedReporting = null;
                } else {
                    _tmpNeedReporting = _cursor.getInt(needReportingIndex);
                }
                // push_type is read as a plain int; the recommend_type read below is text even
                // though a similar name might suggest a number.
                final int _tmpPushType = _cursor.getInt(pushTypeIndex2);
                final String _tmpEventId;
                if (_cursor.isNull(eventIdIndex)) {
                    _tmpEventId = null;
                } else {
                    _tmpEventId = _cursor.getString(eventIdIndex);
                }
                final String _tmpRecommendType;
                if (_cursor.isNull(recommendTypeIndex2)) {
                    _tmpRecommendType = null;
                } else {
                    _tmpRecommendType = _cursor.getString(recommendTypeIndex2);
                }
                // state_name, city_name and iso are the last three constructor arguments, each
                // nullable text.
                final String _tmpStateName;
                if (_cursor.isNull(stateNameIndex)) {
                    _tmpStateName = null;
                } else {
                    _tmpStateName = _cursor.getString(stateNameIndex);
                }
                final String _tmpCityName;
                if (_cursor.isNull(cityNameIndex)) {
                    _tmpCityName = null;
                } else {
                    _tmpCityName = _cursor.getString(cityNameIndex);
                }
                final String _tmpIso;
                if (_cursor.isNull(isoIndex)) {
                    _tmpIso = null;
                } else {
                    _tmpIso = _cursor.getString(isoIndex);
                }
                // Arguments are positional, so their order must match the News constructor
                // exactly. Two String arguments swapped here would still compile and silently
                // store each value in the other's field. The order follows the column lookups
                // above.
                News _item1 = new News(_tmpNewsId, _tmpTitle, _tmpOrgImgUrl1, _tmpImgUrl, _tmpContent, _tmpLinkUrl, _tmpAuthor, _tmpType, _tmpNewsType, _tmpLikeCount, _tmpPublishTime, _tmpVideoId, _tmpMediaId, _tmpMediaName, _tmpMediaIconUrl,
                        _tmpFollowed, _tmpCommentCount, _tmpIsRead, _tmpIsShown, _tmpMediaHomeUrl, _tmpContentTotalLength, _tmpFullContent, _tmpVoiceId, _tmpPushShown, _tmpThumbnailUrl, _tmpTopicId, _tmpDuplicateShow, _tmpHotWordFlag, _tmpShareCount,
                        _tmpIsLiked, _tmpReadCount, _tmpCreateTime, _tmpUpdateTime, _tmpTags, _tmpCategoryId, _tmpAreaKeywords, _tmpImageSize, _tmpHotComment, _tmpIsWebView, _tmpArticleTags, _tmpCoverList, _tmpCustomInfo, _tmpHotTags,
                        _tmpCategoryTags, _tmpPushGroup, _tmpCommentatorList, _tmpLastReadTime, _tmpContentType, _tmpResId, _tmpShowFragment, _tmpAreaList, _tmpSummary, _tmpObjType, _tmpUserContent, _tmpElectionContent, _tmpAiRewriteFlag,
                        _tmpNewsSourceTitle, _tmpDayTime, _tmpDescription, _tmpSimilarityFlag, _tmpCollectionCount, _tmpNeedReporting, _tmpPushType, _tmpEventId, _tmpRecommendType, _tmpStateName, _tmpCityName, _tmpIso);
                // id is not null-checked: it is read as a long and applied after construction, so
                // the constructor never receives it.
                final long _tmpId;
                _tmpId = _cursor.getLong(idIndex);
                // The setter overwrites whatever id the constructor left, so the returned object
                // carries the row's stored id.
                _item1.setId(_tmpId);
                // requestId gets the same null-to-null handling as the text columns, so a NULL
                // leaves the News with a null request id.
                final String _tmpRequestId;
                if (_cursor.isNull(requestIdIndex)) {
                    _tmpRequestId = null;
                } else {
                    _tmpRequestId = _cursor.getString(requestIdIndex);
                }
                _item1.setRequestId(_tmpRequestId);
                // Items are appended in cursor order, so any ORDER BY in the creator's query is
                // kept in the returned list.
                _result.add(_item1);
            }
            // The list is fully built before the finally block runs, so closing the cursor
            // afterwards does not affect it.
            return _result;
        } finally {
            // The cursor is closed whether the loop finished or threw.
            _cursor.close();
            // Releasing hands the RoomSQLiteQuery back to Room, so the statement field must not be
            // run again and a second call on the same instance is not valid.
            statement.release();
        }
    }
}
