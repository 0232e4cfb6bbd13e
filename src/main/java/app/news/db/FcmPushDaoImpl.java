/*
 * Implements FcmPushDao on Room for the fcm_push table, exposing each operation as a suspending
 * call whose Object result follows Kotlin's continuation convention. The writes are an upsert,
 * deletes by push_id, by notice_type or of every row, and a reset of the table's sqlite_sequence
 * counter; each runs through CoroutinesRoom.execute with inTransaction true and wraps its
 * statement in an explicit begin, success and end. The two reads run a SELECT ordered by timestamp
 * descending and map each row column by column into an FcmPush. One database and one holder per
 * statement are built in the constructor and shared by every call, and each acquire is paired with
 * a release in a finally block.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.FcmPush;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FcmPushDaoImpl implements FcmPushDao {
    /**
     * The database every statement is compiled against and on which each transaction begins and
     * ends; all holders below are bound to this same instance, so they must never be mixed with
     * another database.
     */
    public final RoomDatabase __db;

    /**
     * Binds an FcmPush into the INSERT OR REPLACE statement; one adapter serves every
     * insertFcmPush call.
     */
    public final FcmPushInsertAdapter __insertAdapter;

    /**
     * Holder for the push_id delete; deleteFcmPush acquires it per call and hands it back on
     * release so the compiled SQL is reused rather than recompiled.
     */
    public final DeleteByPushIdQuery __deleteByPushIdQuery;

    /**
     * Holder for the notice_type delete, used by markFcmPushSent; that method removes matching
     * rows through it.
     */
    public final DeleteByNoticeTypeQuery __deleteByNoticeTypeQuery;

    /**
     * Holder for the unfiltered delete used by clearFcmPushes.
     */
    public final DeleteAllQuery __deleteAllQuery;

    /**
     * Holder for the sqlite_sequence update used by clearExpiredFcmPushes; running it changes no
     * fcm_push rows.
     */
    public final ResetSequenceQuery __resetSequenceQuery;

    /**
     * Only stores the database in each holder; Room compiles a holder's SQL the first time it is
     * acquired, so building all of them here costs no queries.
     */
    public FcmPushDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapter = new FcmPushInsertAdapter(__db);
        // Created but never kept or used.
        new DeleteByNewsIdQuery(__db);
        this.__deleteByPushIdQuery = new DeleteByPushIdQuery(__db);
        this.__deleteByNoticeTypeQuery = new DeleteByNoticeTypeQuery(__db);
        this.__deleteAllQuery = new DeleteAllQuery(__db);
        this.__resetSequenceQuery = new ResetSequenceQuery(__db);
    }

    /**
     * Upserts one FcmPush on Room's transaction executor; with an id of 0 the adapter's SQL lets
     * SQLite pick the id, otherwise a row conflicting on a unique key is replaced by this one.
     */
    @Override
    public Object insertFcmPush(final FcmPush fcmPush, Continuation<? super Unit> $completion) {
        // Passing true selects Room's transaction executor, which runs these writes one at a time,
        // and the call suspends until the callable has finished or thrown.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped, so endTransaction in the
                // finally rolls the insert back before the exception reaches the suspending
                // caller.
                __db.beginTransaction();
                try {
                    __insertAdapter.insert(fcmPush);
                    __db.setTransactionSuccessful();
                    // Unit.INSTANCE is what the caller receives; no row id is reported back from
                    // this insert.
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Deletes the pushes with the given push id.
    @Override
    public Object deleteFcmPush(final String pushId, Continuation<? super Unit> $completion) {
        // Binding happens before beginTransaction because it only sets the statement's parameter
        // and touches no table; the delete itself then runs inside the transaction on the
        // transaction executor.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // acquire returns the holder's cached compiled statement, or a fresh one if
                // another call currently holds it, so two concurrent deletes never share bound
                // parameters; the release in the finally is what makes the cached one available
                // again.
                final SupportSQLiteStatement _stmt = __deleteByPushIdQuery.acquire();
                // SQLite parameters are numbered from 1, and this SQL has just this one
                // placeholder.
                int _argIndex = 1;
                // bindString rejects null, so a null id is bound as SQL NULL instead; since
                // push_id = NULL is never true, a null pushId deletes nothing and still commits.
                if (pushId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, pushId);
                }
                __db.beginTransaction();
                try {
                    // Returns how many rows were removed, which is ignored; zero matches is not an
                    // error, and for example two rows sharing one push_id are both removed by a
                    // single call.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Released after endTransaction on both success and failure, so a throwing
                    // delete still frees the cached statement for the next call.
                    __deleteByPushIdQuery.release(_stmt);
                }
            }
        }, $completion);
    }

    // Deletes the pushes with the given notice type.
    @Override
    public Object markFcmPushSent(final String noticeType, Continuation<? super Unit> $completion) {
        // Same flow as deleteFcmPush, but matching notice_type through its own statement holder,
        // so both methods can run without contending for one statement.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // A concurrent caller of this method gets a separate statement from acquire rather
                // than overwriting this call's parameter.
                final SupportSQLiteStatement _stmt = __deleteByNoticeTypeQuery.acquire();
                int _argIndex = 1;
                // A null noticeType becomes SQL NULL, which notice_type = ? never matches, so
                // nothing is removed; a value such as "a" removes only rows whose notice_type is
                // exactly "a", comparing case-sensitively under SQLite's default collation.
                if (noticeType == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, noticeType);
                }
                __db.beginTransaction();
                try {
                    // All matching rows go in one statement, so three rows of that type disappear
                    // together, and if it fails the rollback keeps all three.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Frees the statement even when executeUpdateDelete threw.
                    __deleteByNoticeTypeQuery.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Deletes every fcm_push row in one transaction but leaves the table's autoincrement counter
     * as it was, so new ids keep counting up unless clearExpiredFcmPushes is run afterwards.
     */
    @Override
    public Object clearFcmPushes(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The SQL has no placeholders, so the cached statement is executed without binding
                // anything.
                final SupportSQLiteStatement _stmt = __deleteAllQuery.acquire();
                __db.beginTransaction();
                try {
                    // On an already empty table this affects zero rows and the transaction still
                    // commits.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Returned to the holder after the transaction ends, including on failure.
                    __deleteAllQuery.release(_stmt);
                }
            }
        }, $completion);
    }

    // Resets the autoincrement counter of the fcm_push table.
    @Override
    public Object clearExpiredFcmPushes(Continuation<? super Unit> $completion) {
        // Runs the sqlite_sequence update in a write transaction like the deletes; rows in
        // fcm_push are left exactly as they are.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired from the reset holder; the statement has nothing to bind.
                final SupportSQLiteStatement _stmt = __resetSequenceQuery.acquire();
                __db.beginTransaction();
                try {
                    // Affects one row when SQLite keeps a counter entry for fcm_push and none
                    // otherwise, committing either way; after clearFcmPushes followed by this
                    // call, the next insert with id 0 gets id 1 if id is the table's autoincrement
                    // key, while with rows left the next id is one above the largest id remaining.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __resetSequenceQuery.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Reads every fcm_push row into a new list, newest timestamp first; an empty table yields an
     * empty list, never null.
     */
    @Override
    public Object getFcmPushes(Continuation<? super List<FcmPush>> $completion) {
        // DESC puts larger timestamps first, so rows stamped 300, 100 and 200 come back as 300,
        // 200, 100; rows with equal timestamps have no defined order between them.
        final String _sql = "SELECT * from fcm_push  ORDER BY timestamp DESC";
        // Borrows a pooled query with zero arguments; the release in the callable's finally
        // returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // This signal is handed to CoroutinesRoom.execute, which cancels it if the awaiting
        // coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false means no transaction is opened: the read runs on Room's query executor and may run
        // alongside other reads.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FcmPush>>() {
            @Override
            public List<FcmPush> call() throws Exception {
                // maybeCopy false keeps the live cursor instead of copying its rows into memory
                // first, which is why the cursor must be closed in the finally.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are resolved by name once, before the loop, so the mapping
                    // doesn't depend on the column order that SELECT * produces; a missing column
                    // throws IllegalArgumentException before any row is read, and the finally
                    // still closes the cursor.
                    final int _cursorIndexOfNoticeType = CursorUtil.getColumnIndexOrThrow(_cursor, "notice_type");
                    final int _cursorIndexOfJumpPape = CursorUtil.getColumnIndexOrThrow(_cursor, "jump_pape");
                    final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
                    final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
                    final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "news_type");
                    final int _cursorIndexOfObjType = CursorUtil.getColumnIndexOrThrow(_cursor, "obj_type");
                    // The push_group column feeds the Group value, and push_conf two lines down
                    // feeds Config; the Java names differ from the column names.
                    final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "push_group");
                    final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "push_id");
                    final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "push_conf");
                    final int _cursorIndexOfCommentatorList = CursorUtil.getColumnIndexOrThrow(_cursor, "commentator_list");
                    final int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_comment");
                    final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfDayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "day_time");
                    final int _cursorIndexOfNewsList = CursorUtil.getColumnIndexOrThrow(_cursor, "news_list");
                    final int _cursorIndexOfIsShortVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_short_video");
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                    // from_user_id supplies the UserId value passed to the constructor.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_user_id");
                    final int _cursorIndexOfNewsEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "news_event");
                    final int _cursorIndexOfRecommendType = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_type");
                    final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "state_name");
                    final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
                    final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor, "iso");
                    final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "media_name");
                    final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
                    final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "read_count");
                    final int _cursorIndexOfUserContent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_content");
                    final int _cursorIndexOfElectionContent = CursorUtil.getColumnIndexOrThrow(_cursor, "election_content");
                    final int _cursorIndexOfCrimeMapReport = CursorUtil.getColumnIndexOrThrow(_cursor, "crime_map_report");
                    final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "data_id");
                    // id, screen_status and show_expire are looked up like the rest but are not
                    // constructor arguments; they are applied with setters after each FcmPush is
                    // built.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfScreenStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_status");
                    final int _cursorIndexOfShowExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "show_expire");
                    // Presized to the row count so adding every row never has to grow the list.
                    final List<FcmPush> _result = new ArrayList<FcmPush>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row
                    // exactly once and an empty result skips the loop entirely.
                    while(_cursor.moveToNext()) {
                        final String _tmpNoticeType;
                        // Each text column is checked with isNull first, so a SQL NULL becomes a
                        // null field rather than going through getString.
                        if (_cursor.isNull(_cursorIndexOfNoticeType)) {
                            _tmpNoticeType = null;
                        } else {
                            _tmpNoticeType = _cursor.getString(_cursorIndexOfNoticeType);
                        }
                        final String _tmpJumpPape;
                        if (_cursor.isNull(_cursorIndexOfJumpPape)) {
                            _tmpJumpPape = null;
                        } else {
                            _tmpJumpPape = _cursor.getString(_cursorIndexOfJumpPape);
                        }
                        final String _tmpNewsId;
                        if (_cursor.isNull(_cursorIndexOfNewsId)) {
                            _tmpNewsId = null;
                        } else {
                            _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        final String _tmpImgUrl;
                        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                            _tmpImgUrl = null;
                        } else {
                            _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                        }
                        // Numeric columns are read without a null check; Android's cursor returns
                        // 0 for a NULL there, so a NULL comment_count or news_type arrives as 0.
                        final int _tmpCommentCount;
                        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                        final int _tmpNewsType;
                        _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
                        final String _tmpObjType;
                        if (_cursor.isNull(_cursorIndexOfObjType)) {
                            _tmpObjType = null;
                        } else {
                            _tmpObjType = _cursor.getString(_cursorIndexOfObjType);
                        }
                        final String _tmpGroup;
                        if (_cursor.isNull(_cursorIndexOfGroup)) {
                            _tmpGroup = null;
                        } else {
                            _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
                        }
                        final String _tmpPushId;
                        if (_cursor.isNull(_cursorIndexOfPushId)) {
                            _tmpPushId = null;
                        } else {
                            _tmpPushId = _cursor.getString(_cursorIndexOfPushId);
                        }
                        final String _tmpConfig;
                        if (_cursor.isNull(_cursorIndexOfConfig)) {
                            _tmpConfig = null;
                        } else {
                            _tmpConfig = _cursor.getString(_cursorIndexOfConfig);
                        }
                        final String _tmpCommentatorList;
                        if (_cursor.isNull(_cursorIndexOfCommentatorList)) {
                            _tmpCommentatorList = null;
                        } else {
                            _tmpCommentatorList = _cursor.getString(_cursorIndexOfCommentatorList);
                        }
                        final String _tmpHotComment;
                        if (_cursor.isNull(_cursorIndexOfHotComment)) {
                            _tmpHotComment = null;
                        } else {
                            _tmpHotComment = _cursor.getString(_cursorIndexOfHotComment);
                        }
                        final String _tmpResId;
                        if (_cursor.isNull(_cursorIndexOfResId)) {
                            _tmpResId = null;
                        } else {
                            _tmpResId = _cursor.getString(_cursorIndexOfResId);
                        }
                        // timestamp and day_time are read as longs, the width the insert adapter
                        // binds them with, so no precision is lost for values beyond the int
                        // range.
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final long _tmpDayTime;
                        _tmpDayTime = _cursor.getLong(_cursorIndexOfDayTime);
                        final String _tmpNewsList;
                        if (_cursor.isNull(_cursorIndexOfNewsList)) {
                            _tmpNewsList = null;
                        } else {
                            _tmpNewsList = _cursor.getString(_cursorIndexOfNewsList);
                        }
                        // is_short_video is read as text, not as a number or boolean, and stays
                        // null when the column is NULL.
                        final String _tmpIsShortVideo;
                        if (_cursor.isNull(_cursorIndexOfIsShortVideo)) {
                            _tmpIsShortVideo = null;
                        } else {
                            _tmpIsShortVideo = _cursor.getString(_cursorIndexOfIsShortVideo);
                        }
                        // media_id is read as an int and from_user_id as a long, matching the Java
                        // types the constructor takes; both read 0 for NULL.
                        final int _tmpMediaId;
                        _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        final String _tmpNewsEvent;
                        if (_cursor.isNull(_cursorIndexOfNewsEvent)) {
                            _tmpNewsEvent = null;
                        } else {
                            _tmpNewsEvent = _cursor.getString(_cursorIndexOfNewsEvent);
                        }
                        final String _tmpRecommendType;
                        if (_cursor.isNull(_cursorIndexOfRecommendType)) {
                            _tmpRecommendType = null;
                        } else {
                            _tmpRecommendType = _cursor.getString(_cursorIndexOfRecommendType);
                        }
                        final String _tmpStateName;
                        if (_cursor.isNull(_cursorIndexOfStateName)) {
                            _tmpStateName = null;
                        } else {
                            _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
                        }
                        final String _tmpCityName;
                        if (_cursor.isNull(_cursorIndexOfCityName)) {
                            _tmpCityName = null;
                        } else {
                            _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                        }
                        final String _tmpIso;
                        if (_cursor.isNull(_cursorIndexOfIso)) {
                            _tmpIso = null;
                        } else {
                            _tmpIso = _cursor.getString(_cursorIndexOfIso);
                        }
                        final String _tmpMediaName;
                        if (_cursor.isNull(_cursorIndexOfMediaName)) {
                            _tmpMediaName = null;
                        } else {
                            _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                        }
                        // like_count and read_count are read as strings, unlike comment_count
                        // which is read as an int.
                        final String _tmpLikeCount;
                        if (_cursor.isNull(_cursorIndexOfLikeCount)) {
                            _tmpLikeCount = null;
                        } else {
                            _tmpLikeCount = _cursor.getString(_cursorIndexOfLikeCount);
                        }
                        final String _tmpReadCount;
                        if (_cursor.isNull(_cursorIndexOfReadCount)) {
                            _tmpReadCount = null;
                        } else {
                            _tmpReadCount = _cursor.getString(_cursorIndexOfReadCount);
                        }
                        // user_content, election_content and crime_map_report are passed through
                        // as raw strings; this method does no parsing of them.
                        final String _tmpUserContentJson;
                        if (_cursor.isNull(_cursorIndexOfUserContent)) {
                            _tmpUserContentJson = null;
                        } else {
                            _tmpUserContentJson = _cursor.getString(_cursorIndexOfUserContent);
                        }
                        final String _tmpElectionContentJson;
                        if (_cursor.isNull(_cursorIndexOfElectionContent)) {
                            _tmpElectionContentJson = null;
                        } else {
                            _tmpElectionContentJson = _cursor.getString(_cursorIndexOfElectionContent);
                        }
                        final String _tmpCrimeMapReportJson;
                        if (_cursor.isNull(_cursorIndexOfCrimeMapReport)) {
                            _tmpCrimeMapReportJson = null;
                        } else {
                            _tmpCrimeMapReportJson = _cursor.getString(_cursorIndexOfCrimeMapReport);
                        }
                        final String _tmpDataId;
                        if (_cursor.isNull(_cursorIndexOfDataId)) {
                            _tmpDataId = null;
                        } else {
                            _tmpDataId = _cursor.getString(_cursorIndexOfDataId);
                        }
                        final FcmPush _item;
                        // Arguments are positional and must follow the constructor's order;
                        // swapping two neighbours of the same type, such as title and content,
                        // compiles but puts each value in the other's field.
                        _item = new FcmPush(_tmpNoticeType,_tmpJumpPape,_tmpNewsId,_tmpTitle,_tmpContent,_tmpImgUrl,_tmpCommentCount,_tmpNewsType,_tmpObjType,_tmpGroup,_tmpPushId,_tmpConfig,_tmpCommentatorList,_tmpHotComment,_tmpResId,_tmpTimestamp,_tmpDayTime,_tmpNewsList,_tmpIsShortVideo,_tmpMediaId,_tmpUserId,_tmpNewsEvent,_tmpRecommendType,_tmpStateName,_tmpCityName,_tmpIso,_tmpMediaName,_tmpLikeCount,_tmpReadCount,_tmpUserContentJson,_tmpElectionContentJson,_tmpCrimeMapReportJson,_tmpDataId);
                        // These three are primitive reads too, so a NULL screen_status or
                        // show_expire is set as 0.
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _item.setScreenStatus(_cursor.getInt(_cursorIndexOfScreenStatus));
                        _item.setShowExpire(_cursor.getInt(_cursorIndexOfShowExpire));
                        _result.add(_item);
                    }
                    // Becomes the suspending call's result once every row has been mapped.
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled query happen even when mapping
                    // throws; after release the RoomSQLiteQuery is back in the pool and must not
                    // be touched again.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns rows whose screen_status equals type plus every row whose screen_status is 0, newest
     * first; with type 2 it returns rows marked 2 or 0, and with type 0 both tests select the same
     * rows, giving only those marked 0.
     */
    @Override
    public Object getFcmPushesByType(final int type, Continuation<? super List<FcmPush>> $completion) {
        // A row whose screen_status is NULL satisfies neither comparison and is never returned;
        // ordering is the same as in getFcmPushes.
        final String _sql = "SELECT * from fcm_push  where screen_status = ? or screen_status = 0  ORDER BY timestamp DESC";
        // One argument slot for the single placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // DbViewUtils.bindArgsAndSignal receives the pooled query, placeholder position 1 and
        // type; the CancellationSignal it returns is the one handed to CoroutinesRoom.execute
        // below.
        final CancellationSignal _cancellationSignal = DbViewUtils.bindArgsAndSignal(_statement, 1, type);
        // Read-only again (false), so no transaction wraps this query and it runs on Room's query
        // executor.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FcmPush>>() {
            @Override
            public List<FcmPush> call() throws Exception {
                // From here on the query, mapping and cleanup mirror getFcmPushes and only the
                // WHERE clause differs, so a column change has to be made in both methods.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Same name-based lookups as getFcmPushes; each of the 36 columns must exist
                    // or the call fails before any row is mapped.
                    final int _cursorIndexOfNoticeType = CursorUtil.getColumnIndexOrThrow(_cursor, "notice_type");
                    final int _cursorIndexOfJumpPape = CursorUtil.getColumnIndexOrThrow(_cursor, "jump_pape");
                    final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
                    final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
                    final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "news_type");
                    final int _cursorIndexOfObjType = CursorUtil.getColumnIndexOrThrow(_cursor, "obj_type");
                    final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "push_group");
                    final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "push_id");
                    final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "push_conf");
                    final int _cursorIndexOfCommentatorList = CursorUtil.getColumnIndexOrThrow(_cursor, "commentator_list");
                    final int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_comment");
                    final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfDayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "day_time");
                    final int _cursorIndexOfNewsList = CursorUtil.getColumnIndexOrThrow(_cursor, "news_list");
                    final int _cursorIndexOfIsShortVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_short_video");
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_user_id");
                    final int _cursorIndexOfNewsEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "news_event");
                    final int _cursorIndexOfRecommendType = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_type");
                    final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "state_name");
                    final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
                    final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor, "iso");
                    final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "media_name");
                    final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
                    final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "read_count");
                    final int _cursorIndexOfUserContent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_content");
                    final int _cursorIndexOfElectionContent = CursorUtil.getColumnIndexOrThrow(_cursor, "election_content");
                    final int _cursorIndexOfCrimeMapReport = CursorUtil.getColumnIndexOrThrow(_cursor, "crime_map_report");
                    final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "data_id");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfScreenStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_status");
                    final int _cursorIndexOfShowExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "show_expire");
                    // Presized to the number of matching rows; no matches give an empty list.
                    final List<FcmPush> _result = new ArrayList<FcmPush>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        // Text columns keep the isNull-then-getString pattern, so SQL NULL stays a
                        // null field.
                        final String _tmpNoticeType;
                        if (_cursor.isNull(_cursorIndexOfNoticeType)) {
                            _tmpNoticeType = null;
                        } else {
                            _tmpNoticeType = _cursor.getString(_cursorIndexOfNoticeType);
                        }
                        final String _tmpJumpPape;
                        if (_cursor.isNull(_cursorIndexOfJumpPape)) {
                            _tmpJumpPape = null;
                        } else {
                            _tmpJumpPape = _cursor.getString(_cursorIndexOfJumpPape);
                        }
                        final String _tmpNewsId;
                        if (_cursor.isNull(_cursorIndexOfNewsId)) {
                            _tmpNewsId = null;
                        } else {
                            _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        final String _tmpImgUrl;
                        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                            _tmpImgUrl = null;
                        } else {
                            _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                        }
                        // comment_count and news_type have no null checks here either, so NULL
                        // reads as 0.
                        final int _tmpCommentCount;
                        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                        final int _tmpNewsType;
                        _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
                        final String _tmpObjType;
                        if (_cursor.isNull(_cursorIndexOfObjType)) {
                            _tmpObjType = null;
                        } else {
                            _tmpObjType = _cursor.getString(_cursorIndexOfObjType);
                        }
                        final String _tmpGroup;
                        if (_cursor.isNull(_cursorIndexOfGroup)) {
                            _tmpGroup = null;
                        } else {
                            _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
                        }
                        // push_id maps to PushId, the value deleteFcmPush matches against.
                        final String _tmpPushId;
                        if (_cursor.isNull(_cursorIndexOfPushId)) {
                            _tmpPushId = null;
                        } else {
                            _tmpPushId = _cursor.getString(_cursorIndexOfPushId);
                        }
                        final String _tmpConfig;
                        if (_cursor.isNull(_cursorIndexOfConfig)) {
                            _tmpConfig = null;
                        } else {
                            _tmpConfig = _cursor.getString(_cursorIndexOfConfig);
                        }
                        final String _tmpCommentatorList;
                        if (_cursor.isNull(_cursorIndexOfCommentatorList)) {
                            _tmpCommentatorList = null;
                        } else {
                            _tmpCommentatorList = _cursor.getString(_cursorIndexOfCommentatorList);
                        }
                        final String _tmpHotComment;
                        if (_cursor.isNull(_cursorIndexOfHotComment)) {
                            _tmpHotComment = null;
                        } else {
                            _tmpHotComment = _cursor.getString(_cursorIndexOfHotComment);
                        }
                        final String _tmpResId;
                        if (_cursor.isNull(_cursorIndexOfResId)) {
                            _tmpResId = null;
                        } else {
                            _tmpResId = _cursor.getString(_cursorIndexOfResId);
                        }
                        // timestamp is the column the ORDER BY sorts on, read back as a long.
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final long _tmpDayTime;
                        _tmpDayTime = _cursor.getLong(_cursorIndexOfDayTime);
                        final String _tmpNewsList;
                        if (_cursor.isNull(_cursorIndexOfNewsList)) {
                            _tmpNewsList = null;
                        } else {
                            _tmpNewsList = _cursor.getString(_cursorIndexOfNewsList);
                        }
                        final String _tmpIsShortVideo;
                        if (_cursor.isNull(_cursorIndexOfIsShortVideo)) {
                            _tmpIsShortVideo = null;
                        } else {
                            _tmpIsShortVideo = _cursor.getString(_cursorIndexOfIsShortVideo);
                        }
                        final int _tmpMediaId;
                        _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                        // from_user_id is read as a long into UserId.
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        final String _tmpNewsEvent;
                        if (_cursor.isNull(_cursorIndexOfNewsEvent)) {
                            _tmpNewsEvent = null;
                        } else {
                            _tmpNewsEvent = _cursor.getString(_cursorIndexOfNewsEvent);
                        }
                        final String _tmpRecommendType;
                        if (_cursor.isNull(_cursorIndexOfRecommendType)) {
                            _tmpRecommendType = null;
                        } else {
                            _tmpRecommendType = _cursor.getString(_cursorIndexOfRecommendType);
                        }
                        final String _tmpStateName;
                        if (_cursor.isNull(_cursorIndexOfStateName)) {
                            _tmpStateName = null;
                        } else {
                            _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
                        }
                        final String _tmpCityName;
                        if (_cursor.isNull(_cursorIndexOfCityName)) {
                            _tmpCityName = null;
                        } else {
                            _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                        }
                        final String _tmpIso;
                        if (_cursor.isNull(_cursorIndexOfIso)) {
                            _tmpIso = null;
                        } else {
                            _tmpIso = _cursor.getString(_cursorIndexOfIso);
                        }
                        final String _tmpMediaName;
                        if (_cursor.isNull(_cursorIndexOfMediaName)) {
                            _tmpMediaName = null;
                        } else {
                            _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                        }
                        // like_count and read_count come back as strings here as well.
                        final String _tmpLikeCount;
                        if (_cursor.isNull(_cursorIndexOfLikeCount)) {
                            _tmpLikeCount = null;
                        } else {
                            _tmpLikeCount = _cursor.getString(_cursorIndexOfLikeCount);
                        }
                        final String _tmpReadCount;
                        if (_cursor.isNull(_cursorIndexOfReadCount)) {
                            _tmpReadCount = null;
                        } else {
                            _tmpReadCount = _cursor.getString(_cursorIndexOfReadCount);
                        }
                        // The three JSON-carrying columns pass through as plain text.
                        final String _tmpUserContentJson;
                        if (_cursor.isNull(_cursorIndexOfUserContent)) {
                            _tmpUserContentJson = null;
                        } else {
                            _tmpUserContentJson = _cursor.getString(_cursorIndexOfUserContent);
                        }
                        final String _tmpElectionContentJson;
                        if (_cursor.isNull(_cursorIndexOfElectionContent)) {
                            _tmpElectionContentJson = null;
                        } else {
                            _tmpElectionContentJson = _cursor.getString(_cursorIndexOfElectionContent);
                        }
                        final String _tmpCrimeMapReportJson;
                        if (_cursor.isNull(_cursorIndexOfCrimeMapReport)) {
                            _tmpCrimeMapReportJson = null;
                        } else {
                            _tmpCrimeMapReportJson = _cursor.getString(_cursorIndexOfCrimeMapReport);
                        }
                        // data_id is the last constructor argument and the last text column read
                        // per row.
                        final String _tmpDataId;
                        if (_cursor.isNull(_cursorIndexOfDataId)) {
                            _tmpDataId = null;
                        } else {
                            _tmpDataId = _cursor.getString(_cursorIndexOfDataId);
                        }
                        final FcmPush _item;
                        // Same 33 positional arguments as in getFcmPushes; both calls must change
                        // together whenever the constructor changes.
                        _item = new FcmPush(_tmpNoticeType,_tmpJumpPape,_tmpNewsId,_tmpTitle,_tmpContent,_tmpImgUrl,_tmpCommentCount,_tmpNewsType,_tmpObjType,_tmpGroup,_tmpPushId,_tmpConfig,_tmpCommentatorList,_tmpHotComment,_tmpResId,_tmpTimestamp,_tmpDayTime,_tmpNewsList,_tmpIsShortVideo,_tmpMediaId,_tmpUserId,_tmpNewsEvent,_tmpRecommendType,_tmpStateName,_tmpCityName,_tmpIso,_tmpMediaName,_tmpLikeCount,_tmpReadCount,_tmpUserContentJson,_tmpElectionContentJson,_tmpCrimeMapReportJson,_tmpDataId);
                        // Set after construction as in getFcmPushes; because of the WHERE clause,
                        // the screen_status set here is always either type or 0.
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _item.setScreenStatus(_cursor.getInt(_cursorIndexOfScreenStatus));
                        _item.setShowExpire(_cursor.getInt(_cursorIndexOfShowExpire));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Cleanup matches getFcmPushes: the cursor is closed and the pooled query
                    // released whether or not mapping succeeded.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
