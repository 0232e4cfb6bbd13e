/*
 * Implements the PridaNex DAO on Room: writes go to relate_news, while getPridaNex reads the news
 * rows listed there back as News objects. Each operation builds a Callable and hands it to
 * CoroutinesRoom.execute for a suspending caller. The three write paths wrap their work in an
 * explicit transaction; the read opens none. relate_news acts as an ordered list of news ids.
 * insertPridaNex fills it, getPridaNex joins it with news and keeps its id order, and
 * clearPridaNex together with deleteExpiredPridaNex empties it and restarts its ids.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.model.PridaNex;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PridaNexDao2 implements PridaNexDao {
    /**
     * Every helper and callable below runs its SQL through this one database.
     */
    public final RoomDatabase __db;
    /**
     * Created once and reused by every insertPridaNex call.
     */
    public final PridaNexInsertAdapter __insertAdapterOfPridaNex;
    public final PridaNexDeleteAllStatement __preparedStmtOfClearPridaNex;
    /**
     * Holds the sqlite_sequence reset statement for relate_news; deleteExpiredPridaNex is its only
     * user in this class.
     */
    public final PridaNexResetSequenceStatement __preparedStmtOfDeleteExpiredPridaNex;

    /**
     * Binds all three helpers to the database passed in; they live as long as this DAO and are
     * shared by all its calls.
     */
    public PridaNexDao2(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfPridaNex = new PridaNexInsertAdapter(__db);
        this.__preparedStmtOfClearPridaNex = new PridaNexDeleteAllStatement(__db);
        this.__preparedStmtOfDeleteExpiredPridaNex = new PridaNexResetSequenceStatement(__db);
    }

    /**
     * Writes the whole list in one transaction, with each PridaNex becoming one upserted
     * relate_news row. A throw on any row skips setTransactionSuccessful, so endTransaction rolls
     * back the entire batch. An empty list runs zero inserts and commits.
     */
    @Override
    public final Object insertPridaNex(final List<PridaNex> pridaNex,
            final Continuation<? super Unit> continuation) {
        // The Object result follows the Kotlin suspend convention: Unit once the callable has
        // finished, or the suspension marker while Room is still running it.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // beginTransaction sits before the try so that the finally only ends a transaction
                // that was actually opened.
                __db.beginTransaction();
                try {
                    __insertAdapterOfPridaNex.insert(pridaNex);
                    // Marking success is the last step in the try; any exception above leaves the
                    // transaction unmarked, and endTransaction then discards it.
                    __db.setTransactionSuccessful();
                    // Returned from inside the try, so the finally still ends the transaction
                    // before the value reaches the caller.
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes all relate_news rows, so a later getPridaNex returns an empty list until new rows
     * are inserted; the autoincrement counter is left alone.
     */
    @Override
    public final Object clearPridaNex(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Borrowed outside the try: if acquire throws, no transaction is open and there is
                // nothing to release.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearPridaNex.acquire();
                __db.beginTransaction();
                try {
                    // The affected row count is ignored, so clearing an already empty table is not
                    // an error.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Released after endTransaction and on failure too, so the shared statement
                    // can be handed out again on the next call.
                    __preparedStmtOfClearPridaNex.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Resets the relate_news entry in sqlite_sequence to 0 rather than deleting rows. After
     * clearPridaNex, the next row inserted with id 0 gets id 1 again. With rows still present up
     * to id 15, it gets 16.
     */
    @Override
    public final Object deleteExpiredPridaNex(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // No argument is bound, because the reset query has no placeholders.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpiredPridaNex.acquire();
                __db.beginTransaction();
                try {
                    // Updates zero rows when relate_news has no sqlite_sequence entry yet, and
                    // that still commits.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Handed back only after the transaction has committed or rolled back, and on
                    // exceptions as well.
                    __preparedStmtOfDeleteExpiredPridaNex.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Returns each distinct news row listed in relate_news whose type equals the deviceId argument
     * and whose duplicate_show is 0, ordered by relate_news id.
     */
    @Override
    public final Object getPridaNex(final String deviceId,
            final Continuation<? super List<News>> continuation) {
        // The inner join drops relate_news entries with no matching news row. GROUP BY
        // news.news_id collapses repeated ids in relate_news into one result. ORDER BY baseNews.id
        // keeps relate_news id order. Only news columns are selected, so the id and requestId read
        // below belong to news, not to relate_news.
        final String _sql = "SELECT news.* FROM (select * from relate_news) as baseNews  INNER JOIN news ON baseNews.news_id = news.news_id AND news.type=? AND news.duplicate_show = 0 Group by news.news_id ORDER BY baseNews.id ASC";
        // The pooled query is sized for the one placeholder and must be released after use; the
        // callable's finally does that once its run is over.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null deviceId binds SQL NULL, and type = NULL is never true, so the call then yields
        // an empty list rather than failing.
        if (deviceId == null) {
            statement.bindNull(_argIndex);
        } else {
            // Bound as text at index 1, the only placeholder, which the SQL compares with
            // news.type.
            statement.bindString(_argIndex, deviceId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Binding above happens when getPridaNex is called, but the cursor is only opened once
        // Room runs this callable.
        final Callable<List<News>> query = new Callable<List<News>>() {
            @Override
            public List<News> call() throws Exception {
                // false skips copying the cursor, and null passes no cancellation signal to this
                // call; the cursor is closed in the finally below.
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // Each column index is looked up once by name before the loop.
                    // getColumnIndexOrThrow fails the whole call if the news table lacks a listed
                    // column, so renaming a column in news must be mirrored here.
                    final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    final int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(cursor, "org_img_url");
                    final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                    final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(cursor, "link_url");
                    final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(cursor, "news_type");
                    final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "like_count");
                    final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(cursor, "publish_time");
                    final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
                    final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(cursor, "media_name");
                    final int _cursorIndexOfMediaIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "media_icon_url");
                    final int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(cursor, "followed");
                    final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(cursor, "comment_count");
                    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
                    final int _cursorIndexOfIsShown = CursorUtil.getColumnIndexOrThrow(cursor, "is_shown");
                    final int _cursorIndexOfMediaHomeUrl = CursorUtil.getColumnIndexOrThrow(cursor, "media_home_url");
                    final int _cursorIndexOfContentTotalLength = CursorUtil.getColumnIndexOrThrow(cursor, "content_total_length");
                    final int _cursorIndexOfFullContent = CursorUtil.getColumnIndexOrThrow(cursor, "full_content");
                    final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(cursor, "voice_id");
                    final int _cursorIndexOfPushShown = CursorUtil.getColumnIndexOrThrow(cursor, "push_shown");
                    final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_url");
                    final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
                    final int _cursorIndexOfDuplicateShow = CursorUtil.getColumnIndexOrThrow(cursor, "duplicate_show");
                    final int _cursorIndexOfHotWordFlag = CursorUtil.getColumnIndexOrThrow(cursor, "hot_word_flag");
                    final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(cursor, "share_count");
                    final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(cursor, "is_liked");
                    final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(cursor, "read_count");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
                    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
                    final int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(cursor, "area_keywords");
                    final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(cursor, "image_size");
                    final int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(cursor, "hot_comment");
                    final int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(cursor, "is_web_view");
                    final int _cursorIndexOfArticleTags = CursorUtil.getColumnIndexOrThrow(cursor, "article_tags");
                    final int _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(cursor, "cover_list");
                    final int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(cursor, "custom_info");
                    final int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(cursor, "hot_tags");
                    final int _cursorIndexOfCategoryTags = CursorUtil.getColumnIndexOrThrow(cursor, "category_tags");
                    final int _cursorIndexOfPushGroup = CursorUtil.getColumnIndexOrThrow(cursor, "push_group");
                    final int _cursorIndexOfCommentatorList = CursorUtil.getColumnIndexOrThrow(cursor, "commentator_list");
                    final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_read_time");
                    final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "content_type");
                    final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(cursor, "res_id");
                    final int _cursorIndexOfShowFragment = CursorUtil.getColumnIndexOrThrow(cursor, "show_fragment");
                    final int _cursorIndexOfAreaList = CursorUtil.getColumnIndexOrThrow(cursor, "area_list");
                    final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
                    final int _cursorIndexOfObjType = CursorUtil.getColumnIndexOrThrow(cursor, "obj_type");
                    final int _cursorIndexOfUserContent = CursorUtil.getColumnIndexOrThrow(cursor, "user_content");
                    final int _cursorIndexOfElectionContent = CursorUtil.getColumnIndexOrThrow(cursor, "election_content");
                    final int _cursorIndexOfAiRewriteFlag = CursorUtil.getColumnIndexOrThrow(cursor, "ai_rewrite_flag");
                    final int _cursorIndexOfNewsSourceTitle = CursorUtil.getColumnIndexOrThrow(cursor, "news_source_title");
                    final int _cursorIndexOfDayTime = CursorUtil.getColumnIndexOrThrow(cursor, "day_time");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    final int _cursorIndexOfSimilarityFlag = CursorUtil.getColumnIndexOrThrow(cursor, "similarity_flag");
                    final int _cursorIndexOfCollectionCount = CursorUtil.getColumnIndexOrThrow(cursor, "collection_count");
                    final int _cursorIndexOfNeedReporting = CursorUtil.getColumnIndexOrThrow(cursor, "need_reporting");
                    final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(cursor, "push_type");
                    final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
                    final int _cursorIndexOfRecommendType = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_type");
                    final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(cursor, "state_name");
                    final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(cursor, "city_name");
                    final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(cursor, "iso");
                    // This id comes from news.* and is applied with setId after construction, not
                    // through the constructor.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // requestId is camel-cased, unlike the snake_case names around it, and must
                    // match the news column name exactly.
                    final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
                    // Presized with the row count so the list never grows while it is being
                    // filled.
                    final List<News> _result = new ArrayList<News>(cursor.getCount());
                    // A fresh cursor starts before the first row, so moveToNext visits each row
                    // once; zero rows gives an empty list.
                    while (cursor.moveToNext()) {
                        final News _item;
                        final long _tmpNewsId;
                        // Read as a long with no null check; the join on news_id already needs a
                        // non-null value to match.
                        _tmpNewsId = cursor.getLong(_cursorIndexOfNewsId);
                        final String _tmpTitle;
                        // Text columns follow one pattern: SQL NULL becomes a Java null, and
                        // anything else is read with getString, so a NULL title reaches News as
                        // null.
                        if (cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpOrgImgUrl;
                        if (cursor.isNull(_cursorIndexOfOrgImgUrl)) {
                            _tmpOrgImgUrl = null;
                        } else {
                            _tmpOrgImgUrl = cursor.getString(_cursorIndexOfOrgImgUrl);
                        }
                        final String _tmpImgUrl;
                        if (cursor.isNull(_cursorIndexOfImgUrl)) {
                            _tmpImgUrl = null;
                        } else {
                            _tmpImgUrl = cursor.getString(_cursorIndexOfImgUrl);
                        }
                        final String _tmpContent;
                        if (cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = cursor.getString(_cursorIndexOfContent);
                        }
                        final String _tmpLinkUrl;
                        if (cursor.isNull(_cursorIndexOfLinkUrl)) {
                            _tmpLinkUrl = null;
                        } else {
                            _tmpLinkUrl = cursor.getString(_cursorIndexOfLinkUrl);
                        }
                        final String _tmpAuthor;
                        if (cursor.isNull(_cursorIndexOfAuthor)) {
                            _tmpAuthor = null;
                        } else {
                            _tmpAuthor = cursor.getString(_cursorIndexOfAuthor);
                        }
                        final String _tmpType;
                        // type is the column the WHERE clause compared with the bound argument, so
                        // every row here has a type equal to deviceId.
                        if (cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpNewsType;
                        if (cursor.isNull(_cursorIndexOfNewsType)) {
                            _tmpNewsType = null;
                        } else {
                            _tmpNewsType = cursor.getString(_cursorIndexOfNewsType);
                        }
                        final int _tmpLikeCount;
                        // Integer columns like like_count are read straight into primitives with
                        // no isNull check, so a NULL can never arrive here as a Java null.
                        _tmpLikeCount = cursor.getInt(_cursorIndexOfLikeCount);
                        final long _tmpPublishTime;
                        // Time columns such as publish_time use getLong, which keeps the full
                        // 64-bit value.
                        _tmpPublishTime = cursor.getLong(_cursorIndexOfPublishTime);
                        final String _tmpVideoId;
                        if (cursor.isNull(_cursorIndexOfVideoId)) {
                            _tmpVideoId = null;
                        } else {
                            _tmpVideoId = cursor.getString(_cursorIndexOfVideoId);
                        }
                        final int _tmpMediaId;
                        _tmpMediaId = cursor.getInt(_cursorIndexOfMediaId);
                        final String _tmpMediaName;
                        if (cursor.isNull(_cursorIndexOfMediaName)) {
                            _tmpMediaName = null;
                        } else {
                            _tmpMediaName = cursor.getString(_cursorIndexOfMediaName);
                        }
                        final String _tmpMediaIconUrl;
                        if (cursor.isNull(_cursorIndexOfMediaIconUrl)) {
                            _tmpMediaIconUrl = null;
                        } else {
                            _tmpMediaIconUrl = cursor.getString(_cursorIndexOfMediaIconUrl);
                        }
                        final int _tmpFollowed;
                        // followed, is_read and is_shown are carried as ints, not booleans, and
                        // passed on unchanged.
                        _tmpFollowed = cursor.getInt(_cursorIndexOfFollowed);
                        final int _tmpCommentCount;
                        _tmpCommentCount = cursor.getInt(_cursorIndexOfCommentCount);
                        final int _tmpIsRead;
                        _tmpIsRead = cursor.getInt(_cursorIndexOfIsRead);
                        final int _tmpIsShown;
                        _tmpIsShown = cursor.getInt(_cursorIndexOfIsShown);
                        final String _tmpMediaHomeUrl;
                        if (cursor.isNull(_cursorIndexOfMediaHomeUrl)) {
                            _tmpMediaHomeUrl = null;
                        } else {
                            _tmpMediaHomeUrl = cursor.getString(_cursorIndexOfMediaHomeUrl);
                        }
                        final int _tmpContentTotalLength;
                        _tmpContentTotalLength = cursor.getInt(_cursorIndexOfContentTotalLength);
                        final String _tmpFullContent;
                        if (cursor.isNull(_cursorIndexOfFullContent)) {
                            _tmpFullContent = null;
                        } else {
                            _tmpFullContent = cursor.getString(_cursorIndexOfFullContent);
                        }
                        final String _tmpVoiceId;
                        if (cursor.isNull(_cursorIndexOfVoiceId)) {
                            _tmpVoiceId = null;
                        } else {
                            _tmpVoiceId = cursor.getString(_cursorIndexOfVoiceId);
                        }
                        final int _tmpPushShown;
                        _tmpPushShown = cursor.getInt(_cursorIndexOfPushShown);
                        final String _tmpThumbnailUrl;
                        if (cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                            _tmpThumbnailUrl = null;
                        } else {
                            _tmpThumbnailUrl = cursor.getString(_cursorIndexOfThumbnailUrl);
                        }
                        final String _tmpTopicId;
                        if (cursor.isNull(_cursorIndexOfTopicId)) {
                            _tmpTopicId = null;
                        } else {
                            _tmpTopicId = cursor.getString(_cursorIndexOfTopicId);
                        }
                        final int _tmpDuplicateShow;
                        // The query keeps only rows whose duplicate_show is 0, so this value is
                        // always 0 in the result.
                        _tmpDuplicateShow = cursor.getInt(_cursorIndexOfDuplicateShow);
                        final int _tmpHotWordFlag;
                        _tmpHotWordFlag = cursor.getInt(_cursorIndexOfHotWordFlag);
                        final int _tmpShareCount;
                        _tmpShareCount = cursor.getInt(_cursorIndexOfShareCount);
                        final int _tmpIsLiked;
                        _tmpIsLiked = cursor.getInt(_cursorIndexOfIsLiked);
                        final int _tmpReadCount;
                        _tmpReadCount = cursor.getInt(_cursorIndexOfReadCount);
                        final long _tmpCreateTime;
                        // create_time and update_time are read as longs, the same way as
                        // publish_time.
                        _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
                        final long _tmpUpdateTime;
                        _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
                        final String _tmpTags;
                        if (cursor.isNull(_cursorIndexOfTags)) {
                            _tmpTags = null;
                        } else {
                            _tmpTags = cursor.getString(_cursorIndexOfTags);
                        }
                        final int _tmpCategoryId;
                        _tmpCategoryId = cursor.getInt(_cursorIndexOfCategoryId);
                        final String _tmpAreaKeywords;
                        if (cursor.isNull(_cursorIndexOfAreaKeywords)) {
                            _tmpAreaKeywords = null;
                        } else {
                            _tmpAreaKeywords = cursor.getString(_cursorIndexOfAreaKeywords);
                        }
                        final String _tmpImageSize;
                        if (cursor.isNull(_cursorIndexOfImageSize)) {
                            _tmpImageSize = null;
                        } else {
                            _tmpImageSize = cursor.getString(_cursorIndexOfImageSize);
                        }
                        final String _tmpHotComment;
                        if (cursor.isNull(_cursorIndexOfHotComment)) {
                            _tmpHotComment = null;
                        } else {
                            _tmpHotComment = cursor.getString(_cursorIndexOfHotComment);
                        }
                        final int _tmpIsWebView;
                        _tmpIsWebView = cursor.getInt(_cursorIndexOfIsWebView);
                        final String _tmpArticleTags;
                        if (cursor.isNull(_cursorIndexOfArticleTags)) {
                            _tmpArticleTags = null;
                        } else {
                            _tmpArticleTags = cursor.getString(_cursorIndexOfArticleTags);
                        }
                        final String _tmpCoverList;
                        if (cursor.isNull(_cursorIndexOfCoverList)) {
                            _tmpCoverList = null;
                        } else {
                            _tmpCoverList = cursor.getString(_cursorIndexOfCoverList);
                        }
                        final String _tmpCustomInfo;
                        if (cursor.isNull(_cursorIndexOfCustomInfo)) {
                            _tmpCustomInfo = null;
                        } else {
                            _tmpCustomInfo = cursor.getString(_cursorIndexOfCustomInfo);
                        }
                        final String _tmpHotTags;
                        if (cursor.isNull(_cursorIndexOfHotTags)) {
                            _tmpHotTags = null;
                        } else {
                            _tmpHotTags = cursor.getString(_cursorIndexOfHotTags);
                        }
                        final String _tmpCategoryTags;
                        if (cursor.isNull(_cursorIndexOfCategoryTags)) {
                            _tmpCategoryTags = null;
                        } else {
                            _tmpCategoryTags = cursor.getString(_cursorIndexOfCategoryTags);
                        }
                        final int _tmpPushGroup;
                        _tmpPushGroup = cursor.getInt(_cursorIndexOfPushGroup);
                        final String _tmpCommentatorList;
                        if (cursor.isNull(_cursorIndexOfCommentatorList)) {
                            _tmpCommentatorList = null;
                        } else {
                            _tmpCommentatorList = cursor.getString(_cursorIndexOfCommentatorList);
                        }
                        final long _tmpLastReadTime;
                        // last_read_time and day_time below are likewise longs, while
                        // content_type, res_id and show_fragment are ints.
                        _tmpLastReadTime = cursor.getLong(_cursorIndexOfLastReadTime);
                        final int _tmpContentType;
                        _tmpContentType = cursor.getInt(_cursorIndexOfContentType);
                        final int _tmpResId;
                        _tmpResId = cursor.getInt(_cursorIndexOfResId);
                        final int _tmpShowFragment;
                        _tmpShowFragment = cursor.getInt(_cursorIndexOfShowFragment);
                        final String _tmpAreaList;
                        if (cursor.isNull(_cursorIndexOfAreaList)) {
                            _tmpAreaList = null;
                        } else {
                            _tmpAreaList = cursor.getString(_cursorIndexOfAreaList);
                        }
                        final String _tmpSummary;
                        if (cursor.isNull(_cursorIndexOfSummary)) {
                            _tmpSummary = null;
                        } else {
                            _tmpSummary = cursor.getString(_cursorIndexOfSummary);
                        }
                        final int _tmpObjType;
                        _tmpObjType = cursor.getInt(_cursorIndexOfObjType);
                        final String _tmpUserContent;
                        if (cursor.isNull(_cursorIndexOfUserContent)) {
                            _tmpUserContent = null;
                        } else {
                            _tmpUserContent = cursor.getString(_cursorIndexOfUserContent);
                        }
                        final String _tmpElectionContent;
                        if (cursor.isNull(_cursorIndexOfElectionContent)) {
                            _tmpElectionContent = null;
                        } else {
                            _tmpElectionContent = cursor.getString(_cursorIndexOfElectionContent);
                        }
                        final int _tmpAiRewriteFlag;
                        _tmpAiRewriteFlag = cursor.getInt(_cursorIndexOfAiRewriteFlag);
                        final String _tmpNewsSourceTitle;
                        if (cursor.isNull(_cursorIndexOfNewsSourceTitle)) {
                            _tmpNewsSourceTitle = null;
                        } else {
                            _tmpNewsSourceTitle = cursor.getString(_cursorIndexOfNewsSourceTitle);
                        }
                        final long _tmpDayTime;
                        _tmpDayTime = cursor.getLong(_cursorIndexOfDayTime);
                        final String _tmpDescription;
                        if (cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                        }
                        final int _tmpSimilarityFlag;
                        _tmpSimilarityFlag = cursor.getInt(_cursorIndexOfSimilarityFlag);
                        final int _tmpCollectionCount;
                        _tmpCollectionCount = cursor.getInt(_cursorIndexOfCollectionCount);
                        final Integer _tmpNeedReporting;
                        // need_reporting is the only numeric column kept nullable: it goes into an
                        // Integer and keeps SQL NULL as null, while every other number here is a
                        // primitive.
                        if (cursor.isNull(_cursorIndexOfNeedReporting)) {
                            _tmpNeedReporting = null;
                        } else {
                            _tmpNeedReporting = cursor.getInt(_cursorIndexOfNeedReporting);
                        }
                        final int _tmpPushType;
                        _tmpPushType = cursor.getInt(_cursorIndexOfPushType);
                        final String _tmpEventId;
                        if (cursor.isNull(_cursorIndexOfEventId)) {
                            _tmpEventId = null;
                        } else {
                            _tmpEventId = cursor.getString(_cursorIndexOfEventId);
                        }
                        final String _tmpRecommendType;
                        if (cursor.isNull(_cursorIndexOfRecommendType)) {
                            _tmpRecommendType = null;
                        } else {
                            _tmpRecommendType = cursor.getString(_cursorIndexOfRecommendType);
                        }
                        final String _tmpStateName;
                        if (cursor.isNull(_cursorIndexOfStateName)) {
                            _tmpStateName = null;
                        } else {
                            _tmpStateName = cursor.getString(_cursorIndexOfStateName);
                        }
                        final String _tmpCityName;
                        if (cursor.isNull(_cursorIndexOfCityName)) {
                            _tmpCityName = null;
                        } else {
                            _tmpCityName = cursor.getString(_cursorIndexOfCityName);
                        }
                        final String _tmpIso;
                        if (cursor.isNull(_cursorIndexOfIso)) {
                            _tmpIso = null;
                        } else {
                            _tmpIso = cursor.getString(_cursorIndexOfIso);
                        }
                        // Arguments are passed by position, so their order must match the News
                        // constructor exactly. Swapping two of the same type, such as two Strings,
                        // would still compile but would put values in the wrong fields.
                        _item = new News(_tmpNewsId,_tmpTitle,_tmpOrgImgUrl,_tmpImgUrl,_tmpContent,_tmpLinkUrl,_tmpAuthor,_tmpType,_tmpNewsType,_tmpLikeCount,_tmpPublishTime,_tmpVideoId,_tmpMediaId,_tmpMediaName,_tmpMediaIconUrl,_tmpFollowed,_tmpCommentCount,_tmpIsRead,_tmpIsShown,_tmpMediaHomeUrl,_tmpContentTotalLength,_tmpFullContent,_tmpVoiceId,_tmpPushShown,_tmpThumbnailUrl,_tmpTopicId,_tmpDuplicateShow,_tmpHotWordFlag,_tmpShareCount,_tmpIsLiked,_tmpReadCount,_tmpCreateTime,_tmpUpdateTime,_tmpTags,_tmpCategoryId,_tmpAreaKeywords,_tmpImageSize,_tmpHotComment,_tmpIsWebView,_tmpArticleTags,_tmpCoverList,_tmpCustomInfo,_tmpHotTags,_tmpCategoryTags,_tmpPushGroup,_tmpCommentatorList,_tmpLastReadTime,_tmpContentType,_tmpResId,_tmpShowFragment,_tmpAreaList,_tmpSummary,_tmpObjType,_tmpUserContent,_tmpElectionContent,_tmpAiRewriteFlag,_tmpNewsSourceTitle,_tmpDayTime,_tmpDescription,_tmpSimilarityFlag,_tmpCollectionCount,_tmpNeedReporting,_tmpPushType,_tmpEventId,_tmpRecommendType,_tmpStateName,_tmpCityName,_tmpIso);
                        // id and requestId are not constructor arguments, so they are applied
                        // through setters once the News exists.
                        _item.setId(cursor.getLong(_cursorIndexOfId));
                        final String _tmpRequestId;
                        // requestId uses the same NULL-to-null pattern as the other text columns
                        // before it is set.
                        if (cursor.isNull(_cursorIndexOfRequestId)) {
                            _tmpRequestId = null;
                        } else {
                            _tmpRequestId = cursor.getString(_cursorIndexOfRequestId);
                        }
                        _item.setRequestId(_tmpRequestId);
                        _result.add(_item);
                    }
                    // Returned while the finally still runs, so the cursor is closed and the query
                    // released before the caller receives the list.
                    return _result;
                } finally {
                    // Closing the cursor and then releasing the pooled query happens on success
                    // and on any exception thrown while mapping rows.
                    cursor.close();
                    // After release the pooled query may be handed to another caller, so it must
                    // not be touched again by this callable.
                    statement.release();
                }
            }
        };
        // false runs the callable outside a transaction; the Object result is the List<News>, or
        // the Kotlin suspension marker while Room is still working.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, query, continuation);
    }
}
