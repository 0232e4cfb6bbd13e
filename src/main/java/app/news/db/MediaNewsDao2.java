/*
 * Reads and writes the link table media_news_v2, which ties news ids to a media id and a type, and
 * reads the matching rows of the news table through it. Every method hands its work to
 * CoroutinesRoom.execute and returns the Object that call gives back for the continuation, so
 * callers suspend until the database work is done. Inserts and deletes go through the two adapters
 * built in the constructor on the same database, each inside an explicit transaction. The read
 * builds a pooled query, maps each row to News, and closes the cursor and releases the query when
 * done.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.MediaNewsV2;
import com.telrenia.android.localnews.model.News;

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

/**
 * Implements MediaNewsDao against one RoomDatabase; beyond that database and its two adapters it
 * keeps no state between calls.
 */
public final class MediaNewsDao2 implements MediaNewsDao {
    /**
     * Database that every query, statement and transaction here runs on; the adapters are built on
     * this same instance, so their statements run inside the transactions opened on it.
     */
    public final RoomDatabase database;

    /**
     * Binds MediaNewsV2 objects into an INSERT OR REPLACE statement; only insertMediaNews uses it.
     */
    public final MediaNewsInsertAdapter insertAdapter;

    /**
     * Holds the shared DELETE statement for one media id and type; only clearMediaNews uses it,
     * and it must release each statement it acquires.
     */
    public final MediaNewsDeleteAdapter deleteAdapter;

    public MediaNewsDao2(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new MediaNewsInsertAdapter(database);
        this.deleteAdapter = new MediaNewsDeleteAdapter(database);
    }

    /**
     * Returns news rows linked to mediaId and type in media_news_v2, limited to news whose type
     * column equals newsType and whose duplicate_show is 0, ordered by the link row id. The inner
     * select filters the link table first, the join brings in the news columns, and GROUP BY
     * news.news_id keeps one row per news item when several link rows point at it. For example,
     * link rows (id 3, news 10), (id 5, news 10) and (id 4, news 11) yield news 10 and 11 once
     * each.
     */
    @Override
    public Object getMediaNews(final String newsType, final int mediaId, final int type,
                               Continuation<? super List<News>> continuation) {
        // Pooled query with three arguments; the count must match the three placeholders, which
        // are bound in order: media_id, link type, news type. The finally block below returns it
        // to the pool.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT news.* FROM (select * from media_news_v2 where media_id =? AND type =?) as baseNews  INNER JOIN news ON baseNews.news_id = news.news_id AND news.type=? AND news.duplicate_show = 0 Group by news.news_id ORDER BY baseNews.id ASC", 3);
        query.bindLong(1, mediaId);
        query.bindLong(2, type);
        // A null newsType binds SQL NULL, and news.type = NULL is never true, so the query then
        // returns an empty list rather than news of every type.
        if (newsType == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, newsType);
        }
        // false means Room does not wrap this read in a transaction; the list returned by the
        // callable becomes the coroutine's result.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<List<News>>() {
            @Override
            public List<News> call() throws Exception {
                // Runs the query with no row copying and no cancellation signal of its own; the
                // cursor must be closed in finally whatever happens.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Column positions are looked up by name once, before the loop.
                    // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks
                    // any of these columns, so one renamed column fails the whole read rather than
                    // a single field.
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "org_img_url");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "link_url");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "author");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "news_type");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "like_count");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "publish_time");
                    int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
                    int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
                    int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "media_name");
                    int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "media_icon_url");
                    int columnIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "followed");
                    int columnIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "comment_count");
                    int columnIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
                    int columnIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "is_shown");
                    int columnIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "media_home_url");
                    int columnIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "content_total_length");
                    int columnIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "full_content");
                    int columnIndex23 = CursorUtil.getColumnIndexOrThrow(cursor, "voice_id");
                    int columnIndex24 = CursorUtil.getColumnIndexOrThrow(cursor, "push_shown");
                    int columnIndex25 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_url");
                    int columnIndex26 = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
                    int columnIndex27 = CursorUtil.getColumnIndexOrThrow(cursor, "duplicate_show");
                    int columnIndex28 = CursorUtil.getColumnIndexOrThrow(cursor, "hot_word_flag");
                    int columnIndex29 = CursorUtil.getColumnIndexOrThrow(cursor, "share_count");
                    int columnIndex30 = CursorUtil.getColumnIndexOrThrow(cursor, "is_liked");
                    int columnIndex31 = CursorUtil.getColumnIndexOrThrow(cursor, "read_count");
                    int columnIndex32 = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
                    int columnIndex33 = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
                    int columnIndex34 = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
                    int columnIndex35 = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
                    int columnIndex36 = CursorUtil.getColumnIndexOrThrow(cursor, "area_keywords");
                    int columnIndex37 = CursorUtil.getColumnIndexOrThrow(cursor, "image_size");
                    int columnIndex38 = CursorUtil.getColumnIndexOrThrow(cursor, "hot_comment");
                    int columnIndex39 = CursorUtil.getColumnIndexOrThrow(cursor, "is_web_view");
                    int columnIndex40 = CursorUtil.getColumnIndexOrThrow(cursor, "article_tags");
                    int columnIndex41 = CursorUtil.getColumnIndexOrThrow(cursor, "cover_list");
                    int columnIndex42 = CursorUtil.getColumnIndexOrThrow(cursor, "custom_info");
                    int columnIndex43 = CursorUtil.getColumnIndexOrThrow(cursor, "hot_tags");
                    int columnIndex44 = CursorUtil.getColumnIndexOrThrow(cursor, "category_tags");
                    int columnIndex45 = CursorUtil.getColumnIndexOrThrow(cursor, "push_group");
                    int columnIndex46 = CursorUtil.getColumnIndexOrThrow(cursor, "commentator_list");
                    int columnIndex47 = CursorUtil.getColumnIndexOrThrow(cursor, "last_read_time");
                    int columnIndex48 = CursorUtil.getColumnIndexOrThrow(cursor, "content_type");
                    int columnIndex49 = CursorUtil.getColumnIndexOrThrow(cursor, "res_id");
                    int columnIndex50 = CursorUtil.getColumnIndexOrThrow(cursor, "show_fragment");
                    int columnIndex51 = CursorUtil.getColumnIndexOrThrow(cursor, "area_list");
                    int columnIndex52 = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
                    int columnIndex53 = CursorUtil.getColumnIndexOrThrow(cursor, "obj_type");
                    int columnIndex54 = CursorUtil.getColumnIndexOrThrow(cursor, "user_content");
                    int columnIndex55 = CursorUtil.getColumnIndexOrThrow(cursor, "election_content");
                    int columnIndex56 = CursorUtil.getColumnIndexOrThrow(cursor, "ai_rewrite_flag");
                    int columnIndex57 = CursorUtil.getColumnIndexOrThrow(cursor, "news_source_title");
                    int columnIndex58 = CursorUtil.getColumnIndexOrThrow(cursor, "day_time");
                    int columnIndex59 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int columnIndex60 = CursorUtil.getColumnIndexOrThrow(cursor, "similarity_flag");
                    int columnIndex61 = CursorUtil.getColumnIndexOrThrow(cursor, "collection_count");
                    int columnIndex62 = CursorUtil.getColumnIndexOrThrow(cursor, "need_reporting");
                    int columnIndex63 = CursorUtil.getColumnIndexOrThrow(cursor, "push_type");
                    int columnIndex64 = CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
                    int columnIndex65 = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_type");
                    int columnIndex66 = CursorUtil.getColumnIndexOrThrow(cursor, "state_name");
                    int columnIndex67 = CursorUtil.getColumnIndexOrThrow(cursor, "city_name");
                    int columnIndex68 = CursorUtil.getColumnIndexOrThrow(cursor, "iso");
                    int columnIndex69 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex70 = CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
                    // Sized from the row count so that adding rows does not regrow the list; an
                    // empty result gives an empty list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The arguments are positional, so they must follow the News constructor's
                        // parameter order exactly. Text columns check isNull and pass null;
                        // numeric columns are read directly with no null check, except
                        // need_reporting, which passes null when the column is NULL.
                        News news = new News(cursor.getLong(columnIndex), cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2), cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3), cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4), cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5), cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6), cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7), cursor.isNull(columnIndex8) ? null : cursor.getString(columnIndex8), cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9), cursor.getInt(columnIndex10), cursor.getLong(columnIndex11), cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12), cursor.getInt(columnIndex13), cursor.isNull(columnIndex14) ? null : cursor.getString(columnIndex14), cursor.isNull(columnIndex15) ? null : cursor.getString(columnIndex15), cursor.getInt(columnIndex16), cursor.getInt(columnIndex17), cursor.getInt(columnIndex18), cursor.getInt(columnIndex19), cursor.isNull(columnIndex20) ? null : cursor.getString(columnIndex20), cursor.getInt(columnIndex21), cursor.isNull(columnIndex22) ? null : cursor.getString(columnIndex22), cursor.isNull(columnIndex23) ? null : cursor.getString(columnIndex23), cursor.getInt(columnIndex24), cursor.isNull(columnIndex25) ? null : cursor.getString(columnIndex25), cursor.isNull(columnIndex26) ? null : cursor.getString(columnIndex26), cursor.getInt(columnIndex27), cursor.getInt(columnIndex28), cursor.getInt(columnIndex29), cursor.getInt(columnIndex30), cursor.getInt(columnIndex31), cursor.getLong(columnIndex32), cursor.getLong(columnIndex33), cursor.isNull(columnIndex34) ? null : cursor.getString(columnIndex34), cursor.getInt(columnIndex35), cursor.isNull(columnIndex36) ? null : cursor.getString(columnIndex36), cursor.isNull(columnIndex37) ? null : cursor.getString(columnIndex37), cursor.isNull(columnIndex38) ? null : cursor.getString(columnIndex38), cursor.getInt(columnIndex39), cursor.isNull(columnIndex40) ? null : cursor.getString(columnIndex40), cursor.isNull(columnIndex41) ? null : cursor.getString(columnIndex41), cursor.isNull(columnIndex42) ? null : cursor.getString(columnIndex42), cursor.isNull(columnIndex43) ? null : cursor.getString(columnIndex43), cursor.isNull(columnIndex44) ? null : cursor.getString(columnIndex44), cursor.getInt(columnIndex45), cursor.isNull(columnIndex46) ? null : cursor.getString(columnIndex46), cursor.getLong(columnIndex47), cursor.getInt(columnIndex48), cursor.getInt(columnIndex49), cursor.getInt(columnIndex50), cursor.isNull(columnIndex51) ? null : cursor.getString(columnIndex51), cursor.isNull(columnIndex52) ? null : cursor.getString(columnIndex52), cursor.getInt(columnIndex53), cursor.isNull(columnIndex54) ? null : cursor.getString(columnIndex54), cursor.isNull(columnIndex55) ? null : cursor.getString(columnIndex55), cursor.getInt(columnIndex56), cursor.isNull(columnIndex57) ? null : cursor.getString(columnIndex57), cursor.getLong(columnIndex58), cursor.isNull(columnIndex59) ? null : cursor.getString(columnIndex59), cursor.getInt(columnIndex60), cursor.getInt(columnIndex61), cursor.isNull(columnIndex62) ? null : cursor.getInt(columnIndex62), cursor.getInt(columnIndex63), cursor.isNull(columnIndex64) ? null : cursor.getString(columnIndex64), cursor.isNull(columnIndex65) ? null : cursor.getString(columnIndex65), cursor.isNull(columnIndex66) ? null : cursor.getString(columnIndex66), cursor.isNull(columnIndex67) ? null : cursor.getString(columnIndex67), cursor.isNull(columnIndex68) ? null : cursor.getString(columnIndex68));
                        // id and requestId are not constructor parameters, so they are set after
                        // construction from the same row.
                        news.setId(cursor.getLong(columnIndex69));
                        news.setRequestId(cursor.isNull(columnIndex70) ? null : cursor.getString(columnIndex70));
                        arrayList.add(news);
                    }
                    return arrayList;
                } finally {
                    // The query is released only after the cursor is finished with it; once
                    // released, another acquire may reuse it, so nothing here may touch it again.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Writes all link rows in list as one unit. Each row goes through INSERT OR REPLACE, and if
     * any insert throws, endTransaction runs without setTransactionSuccessful, so every row from
     * this call is rolled back. An empty list commits an empty transaction.
     */
    @Override
    public Object insertMediaNews(final List<MediaNewsV2> list,
                                  Continuation<? super Unit> continuation) {
        // true marks this work as transactional for Room's choice of dispatcher; the explicit
        // transaction below is what groups the inserts.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertAdapter.insert(list);
                    // Marks the commit; it must come after the insert, so that a failure leaves
                    // the transaction unmarked and it rolls back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes every link row for mediaId and type and leaves rows in the news table untouched.
     * When no rows match, it deletes nothing and still commits.
     */
    @Override
    public Object clearMediaNews(final int mediaId, final int type,
                                 Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The adapter hands back its shared compiled statement when it is free. It must be
                // released in finally, or the statement stays taken and later calls each compile a
                // fresh one.
                SupportSQLiteStatement statement = deleteAdapter.acquire();
                // Indices 1 and 2 match the two placeholders of the DELETE, media_id then type;
                // swapping them would delete the rows of another media id and type pair.
                statement.bindLong(1, mediaId);
                statement.bindLong(2, type);
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Release follows endTransaction, so the statement goes back only after the
                    // transaction has committed or rolled back.
                    deleteAdapter.release(statement);
                }
            }
        }, continuation);
    }
}
