/*
 * Room data access for the push_config table, exposing suspend-style methods that each wrap their
 * database work in a Callable handed to CoroutinesRoom.execute with the caller's Continuation.
 * Writes use two helpers created once in the constructor and shared by every call: an insertion
 * adapter doing INSERT OR REPLACE, and a reusable DELETE statement acquired and released around
 * each clear. Reads build a fresh RoomSQLiteQuery per call, map cursor rows to PushConfig objects
 * and release the query in a finally block.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.PushConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Each method returns Object because it is the Java form of a Kotlin suspend function: it yields
 * either the result or a suspension marker, and the real value arrives through the Continuation.
 */
public final class PushConfigDaoImpl implements PushConfigDao {
    /**
     * Database every query and transaction runs on; the two helpers below are built against the
     * same instance.
     */
    public final androidx.room.RoomDatabase __db;
    /**
     * Shared by all inserts; binds each PushConfig into its prepared INSERT OR REPLACE statement.
     */
    public final PushConfigInsertAdapter __insertionAdapterOfPushConfig;
    /**
     * acquire hands out the cached statement when it is free and a new one otherwise, so every
     * acquire must be matched by a release.
     */
    public final PushConfigDeleteAllQuery __preparedStmtOfClearPushConfig;

    /**
     * Creating the helpers compiles no SQL yet; each statement is prepared on first acquire.
     */
    public PushConfigDaoImpl(androidx.room.RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfPushConfig = new PushConfigInsertAdapter(roomDatabase);
        this.__preparedStmtOfClearPushConfig = new PushConfigDeleteAllQuery(roomDatabase);
    }

    /**
     * Deletes every push_config row and resumes the caller with Unit; the true argument makes Room
     * run the block as a transaction on its transaction executor.
     */
    @Override
    public Object clearPushConfig(kotlin.coroutines.Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction begins, so the release in finally always has a
                // statement to hand back.
                androidx.sqlite.db.SupportSQLiteStatement statement = PushConfigDaoImpl.this.__preparedStmtOfClearPushConfig.acquire();
                PushConfigDaoImpl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // Only reached if the delete did not throw; without it, endTransaction rolls
                    // the delete back.
                    PushConfigDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction runs before release, so the statement is returned only after
                    // the transaction has committed or rolled back.
                    PushConfigDaoImpl.this.__db.endTransaction();
                    PushConfigDaoImpl.this.__preparedStmtOfClearPushConfig.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Reads the whole table with no filter or ORDER BY, so row order is whatever SQLite yields; an
     * empty table gives an empty list.
     */
    @Override
    public Object getAllPushConfigs(kotlin.coroutines.Continuation<? super List<PushConfig>> continuation) {
        // The SQL has no placeholders, so the argument count is 0 and nothing is bound.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * from push_config", 0);
        // Given to CoroutinesRoom.execute, which cancels this signal when the calling coroutine is
        // cancelled.
        CancellationSignal cancellationSignal = new CancellationSignal();
        // false: a plain read, not run inside a transaction.
        return androidx.room.CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<PushConfig>>() {
            @Override
            public List<PushConfig> call() throws Exception {
                Cursor cursor = androidx.room.util.DBUtil.query(PushConfigDaoImpl.this.__db, query, false, null);
                try {
                    // Indexes are resolved by name once; a missing column throws
                    // IllegalArgumentException before any row is read.
                    int pushTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "push_type");
                    int pullFreqIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "pull_freq");
                    int startTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
                    int endTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
                    int preLoadAdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "pre_load_ad");
                    int isHangIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_hang");
                    int screenStatusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "screen_status");
                    int lightScreenIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "light_screen");
                    int needSoundIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "need_sound");
                    int needVibrateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "need_vibrate");
                    int maskReturnKeyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mask_return_key");
                    int closePopWindowIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "close_pop_window");
                    int useAcIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "use_ac");
                    int firstDayEffectIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "first_day_effect");
                    int showDetailIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "show_detail");
                    int showExpireIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "show_expire");
                    int updateTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
                    int langscapeDisplayIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "langscape_display");
                    int receptionDisplayIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "reception_display");
                    int maxFlagIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "max_flag");
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // Each row is unpacked into locals in the same order as the PushConfig
                    // constructor parameters they feed.
                    while (cursor.moveToNext()) {
                        // push_type is the only column checked for NULL; every other value is read
                        // as a number, so a NULL there arrives as 0.
                        String pushType = cursor.isNull(pushTypeIndex) ? null : cursor.getString(pushTypeIndex);
                        int pullFreq = cursor.getInt(pullFreqIndex);
                        long startTime = cursor.getLong(startTimeIndex);
                        long endTime = cursor.getLong(endTimeIndex);
                        int preLoadAd = cursor.getInt(preLoadAdIndex);
                        int isHang = cursor.getInt(isHangIndex);
                        int screenStatus = cursor.getInt(screenStatusIndex);
                        int lightScreen = cursor.getInt(lightScreenIndex);
                        int needSound = cursor.getInt(needSoundIndex);
                        int needVibrate = cursor.getInt(needVibrateIndex);
                        int maskReturnKey = cursor.getInt(maskReturnKeyIndex);
                        int closePopWindow = cursor.getInt(closePopWindowIndex);
                        int useAc = cursor.getInt(useAcIndex);
                        int firstDayEffect = cursor.getInt(firstDayEffectIndex);
                        int showDetail = cursor.getInt(showDetailIndex);
                        int showExpire = cursor.getInt(showExpireIndex);
                        int updateTime = cursor.getInt(updateTimeIndex);
                        int langscapeDisplay = cursor.getInt(langscapeDisplayIndex);
                        int receptionDisplay = cursor.getInt(receptionDisplayIndex);
                        int maxFlag = cursor.getInt(maxFlagIndex);
                        PushConfig pushConfig = new PushConfig(pushType, pullFreq, startTime, endTime, preLoadAd, isHang, screenStatus, lightScreen, needSound, needVibrate, maskReturnKey, closePopWindow, useAc, firstDayEffect, showDetail, showExpire, updateTime, langscapeDisplay, receptionDisplay, maxFlag);
                        // id is not a constructor argument, so it is set afterwards, without a
                        // null check.
                        pushConfig.setId(cursor.getLong(idIndex));
                        arrayList.add(pushConfig);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    // Releasing here means this Callable must run only once.
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Resumes with the first row matching both push_type and screen_status, or with null when none
     * matches; if several rows match, only the first the cursor yields is used.
     */
    @Override
    public Object getPushConfig(String pushType, int screenStatus, kotlin.coroutines.Continuation<? super PushConfig> continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * from push_config where push_type = ? and screen_status =?", 2);
        // A null pushType is bound as SQL NULL, and because push_type = NULL is never true in SQL,
        // that case yields a null result.
        if (pushType == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, pushType);
        }
        // Placeholder 2 (screen_status) is handed to DbViewUtils together with the query and
        // screenStatus, and the signal it returns is the one CoroutinesRoom.execute receives.
        CancellationSignal cancellationSignal = DbViewUtils.bindArgsAndSignal(query, 2, screenStatus);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<PushConfig>() {
            @Override
            public PushConfig call() throws Exception {
                PushConfig pushConfig;
                Cursor cursor = androidx.room.util.DBUtil.query(PushConfigDaoImpl.this.__db, query, false, null);
                try {
                    int pushTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "push_type");
                    int pullFreqIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "pull_freq");
                    int startTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
                    int endTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
                    int preLoadAdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "pre_load_ad");
                    int isHangIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_hang");
                    int screenStatusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "screen_status");
                    int lightScreenIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "light_screen");
                    int needSoundIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "need_sound");
                    int needVibrateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "need_vibrate");
                    int maskReturnKeyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mask_return_key");
                    int closePopWindowIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "close_pop_window");
                    int useAcIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "use_ac");
                    int firstDayEffectIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "first_day_effect");
                    int showDetailIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "show_detail");
                    int showExpireIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "show_expire");
                    int updateTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
                    int langscapeDisplayIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "langscape_display");
                    int receptionDisplayIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "reception_display");
                    int maxFlagIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "max_flag");
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // moveToFirst returns false on an empty result, which leads to the null branch
                    // instead of reading a row that is not there.
                    if (cursor.moveToFirst()) {
                        // Same positional mapping as in getAllPushConfigs, written inline; both
                        // must change together if the PushConfig constructor changes.
                        PushConfig config = new PushConfig(cursor.isNull(pushTypeIndex) ? null : cursor.getString(pushTypeIndex), cursor.getInt(pullFreqIndex), cursor.getLong(startTimeIndex), cursor.getLong(endTimeIndex), cursor.getInt(preLoadAdIndex), cursor.getInt(isHangIndex), cursor.getInt(screenStatusIndex), cursor.getInt(lightScreenIndex), cursor.getInt(needSoundIndex), cursor.getInt(needVibrateIndex), cursor.getInt(maskReturnKeyIndex), cursor.getInt(closePopWindowIndex), cursor.getInt(useAcIndex), cursor.getInt(firstDayEffectIndex), cursor.getInt(showDetailIndex), cursor.getInt(showExpireIndex), cursor.getInt(updateTimeIndex), cursor.getInt(langscapeDisplayIndex), cursor.getInt(receptionDisplayIndex), cursor.getInt(maxFlagIndex));
                        config.setId(cursor.getLong(idIndex));
                        pushConfig = config;
                    } else {
                        pushConfig = null;
                    }
                    return pushConfig;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Writes the whole list in one transaction, so either every item is stored or, if any insert
     * throws, none is; an empty list commits an empty transaction.
     */
    @Override
    public Object insertPushConfigs(final List<PushConfig> list, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                PushConfigDaoImpl.this.__db.beginTransaction();
                try {
                    // The adapter binds and executes its INSERT OR REPLACE once per element, so an
                    // item conflicting with a stored key replaces that row instead of failing.
                    PushConfigDaoImpl.this.__insertionAdapterOfPushConfig.insert(list);
                    PushConfigDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // No release is needed here, because the adapter acquires and releases its own
                    // statement inside insert.
                    PushConfigDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
