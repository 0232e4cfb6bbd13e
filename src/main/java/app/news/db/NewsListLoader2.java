/*
 * Runs a prepared Room query on the news database and turns each returned row into a News object.
 * call opens a cursor on the database's __db handle and looks up every expected column's index by
 * name once. It then walks the rows, reading text columns with a null check and numeric columns
 * directly. It builds a News from 68 of the columns and then sets id and requestId through
 * setters. A finally block closes the cursor and releases the query, so one instance serves a
 * single call.
 */
package app.news.db;

import android.database.Cursor;

import com.telrenia.android.localnews.db.NewsDatabase;
import com.telrenia.android.localnews.model.News;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * As a Callable, the read runs only when and on whatever thread the caller invokes call, and the
 * result is a new list owned by the caller.
 */
public final class NewsListLoader2 implements Callable<List<News>> {
    /**
     * Supplies __db, the handle the query runs on.
     */
    public final NewsDatabase database;
    /**
     * The loader owns this statement once it is passed in: call releases it when it finishes, so
     * the caller must not release or reuse it.
     */
    public final RoomSQLiteQuery query;

    /**
     * Only stores both values; nothing touches the database until call runs.
     */
    public NewsListLoader2(NewsDatabase newsDatabase, RoomSQLiteQuery databaseSession) {
        this.database = newsDatabase;
        this.query = databaseSession;
    }

    @Override
    public final List<News> call() throws Exception {
        // Inside call the local name query is the cursor, while this.query is the statement. The
        // false argument tells DBUtil not to copy the cursor into memory first, and null means no
        // cancellation signal.
        Cursor query = DBUtil.query(this.database.__db, this.query, false, null);
        try {
            // Each index is looked up by name once, before the loop, so the order of columns in
            // the SELECT does not matter. CursorUtil.getColumnIndex returns -1 for a name the
            // result set does not have.
            int columnIndex = CursorUtil.getColumnIndex(query, "news_id");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "title");
            int columnIndex3 = CursorUtil.getColumnIndex(query, "org_img_url");
            int columnIndex4 = CursorUtil.getColumnIndex(query, "img_url");
            int columnIndex5 = CursorUtil.getColumnIndex(query, "content");
            int columnIndex6 = CursorUtil.getColumnIndex(query, "link_url");
            int columnIndex7 = CursorUtil.getColumnIndex(query, "author");
            int columnIndex8 = CursorUtil.getColumnIndex(query, "type");
            int columnIndex9 = CursorUtil.getColumnIndex(query, "news_type");
            int columnIndex10 = CursorUtil.getColumnIndex(query, "like_count");
            int columnIndex11 = CursorUtil.getColumnIndex(query, "publish_time");
            int columnIndex12 = CursorUtil.getColumnIndex(query, "video_id");
            int columnIndex13 = CursorUtil.getColumnIndex(query, "media_id");
            int columnIndex14 = CursorUtil.getColumnIndex(query, "media_name");
            int columnIndex15 = CursorUtil.getColumnIndex(query, "media_icon_url");
            int columnIndex16 = CursorUtil.getColumnIndex(query, "followed");
            int columnIndex17 = CursorUtil.getColumnIndex(query, "comment_count");
            int columnIndex18 = CursorUtil.getColumnIndex(query, "is_read");
            int columnIndex19 = CursorUtil.getColumnIndex(query, "is_shown");
            int columnIndex20 = CursorUtil.getColumnIndex(query, "media_home_url");
            int columnIndex21 = CursorUtil.getColumnIndex(query, "content_total_length");
            int columnIndex22 = CursorUtil.getColumnIndex(query, "full_content");
            int columnIndex23 = CursorUtil.getColumnIndex(query, "voice_id");
            int columnIndex24 = CursorUtil.getColumnIndex(query, "push_shown");
            int columnIndex25 = CursorUtil.getColumnIndex(query, "thumbnail_url");
            int columnIndex26 = CursorUtil.getColumnIndex(query, "topic_id");
            int columnIndex27 = CursorUtil.getColumnIndex(query, "duplicate_show");
            int columnIndex28 = CursorUtil.getColumnIndex(query, "hot_word_flag");
            int columnIndex29 = CursorUtil.getColumnIndex(query, "share_count");
            int columnIndex30 = CursorUtil.getColumnIndex(query, "is_liked");
            int columnIndex31 = CursorUtil.getColumnIndex(query, "read_count");
            int columnIndex32 = CursorUtil.getColumnIndex(query, "create_time");
            int columnIndex33 = CursorUtil.getColumnIndex(query, "update_time");
            int columnIndex34 = CursorUtil.getColumnIndex(query, "tags");
            int columnIndex35 = CursorUtil.getColumnIndex(query, "category_id");
            int columnIndex36 = CursorUtil.getColumnIndex(query, "area_keywords");
            int columnIndex37 = CursorUtil.getColumnIndex(query, "image_size");
            int columnIndex38 = CursorUtil.getColumnIndex(query, "hot_comment");
            int columnIndex39 = CursorUtil.getColumnIndex(query, "is_web_view");
            int columnIndex40 = CursorUtil.getColumnIndex(query, "article_tags");
            int columnIndex41 = CursorUtil.getColumnIndex(query, "cover_list");
            int columnIndex42 = CursorUtil.getColumnIndex(query, "custom_info");
            int columnIndex43 = CursorUtil.getColumnIndex(query, "hot_tags");
            int columnIndex44 = CursorUtil.getColumnIndex(query, "category_tags");
            int columnIndex45 = CursorUtil.getColumnIndex(query, "push_group");
            int columnIndex46 = CursorUtil.getColumnIndex(query, "commentator_list");
            int columnIndex47 = CursorUtil.getColumnIndex(query, "last_read_time");
            int columnIndex48 = CursorUtil.getColumnIndex(query, "content_type");
            int columnIndex49 = CursorUtil.getColumnIndex(query, "res_id");
            int columnIndex50 = CursorUtil.getColumnIndex(query, "show_fragment");
            int columnIndex51 = CursorUtil.getColumnIndex(query, "area_list");
            int columnIndex52 = CursorUtil.getColumnIndex(query, "summary");
            int columnIndex53 = CursorUtil.getColumnIndex(query, "obj_type");
            int columnIndex54 = CursorUtil.getColumnIndex(query, "user_content");
            int columnIndex55 = CursorUtil.getColumnIndex(query, "election_content");
            int columnIndex56 = CursorUtil.getColumnIndex(query, "ai_rewrite_flag");
            int columnIndex57 = CursorUtil.getColumnIndex(query, "news_source_title");
            int columnIndex58 = CursorUtil.getColumnIndex(query, "day_time");
            int columnIndex59 = CursorUtil.getColumnIndex(query, "description");
            int columnIndex60 = CursorUtil.getColumnIndex(query, "similarity_flag");
            int columnIndex61 = CursorUtil.getColumnIndex(query, "collection_count");
            int columnIndex62 = CursorUtil.getColumnIndex(query, "need_reporting");
            int columnIndex63 = CursorUtil.getColumnIndex(query, "push_type");
            int columnIndex64 = CursorUtil.getColumnIndex(query, "event_id");
            int columnIndex65 = CursorUtil.getColumnIndex(query, "recommend_type");
            int columnIndex66 = CursorUtil.getColumnIndex(query, "state_name");
            int columnIndex67 = CursorUtil.getColumnIndex(query, "city_name");
            int columnIndex68 = CursorUtil.getColumnIndex(query, "iso");
            // id and requestId are looked up like the rest, but they are not constructor
            // arguments; they are applied through setters after each News is built.
            int columnIndex69 = CursorUtil.getColumnIndex(query, "id");
            int columnIndex70 = CursorUtil.getColumnIndex(query, "requestId");
            // The list is sized to the row count, so adding rows never makes it grow. With zero
            // rows the loop body never runs and an empty list, not null, is returned.
            ArrayList arrayList = new ArrayList(query.getCount());
            // A new cursor sits before the first row, so the first moveToNext lands on row one,
            // and the loop stops when moveToNext returns false after the last row.
            while (query.moveToNext()) {
                // news_id is read as a long with no null check. For this and every later getInt or
                // getLong read, an SQL NULL comes back as 0 from Android's cursor window rather
                // than null.
                long j = query.getLong(columnIndex);
                // str stays null unless the row's requestId is non-NULL, and it is filled only at
                // the end of the row.
                String str = null;
                // Text columns go through isNull first, so an SQL NULL reaches News as a Java null
                // rather than as a string.
                String string = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                String string2 = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                String string3 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                String string4 = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                String string5 = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                String string6 = query.isNull(columnIndex7) ? null : query.getString(columnIndex7);
                String string7 = query.isNull(columnIndex8) ? null : query.getString(columnIndex8);
                // news_type is read as text. If the stored value is an integer, getString returns
                // its decimal form, for example 3 becomes "3".
                String string8 = query.isNull(columnIndex9) ? null : query.getString(columnIndex9);
                int i = query.getInt(columnIndex10);
                long j2 = query.getLong(columnIndex11);
                String string9 = query.isNull(columnIndex12) ? null : query.getString(columnIndex12);
                int i2 = query.getInt(columnIndex13);
                String string10 = query.isNull(columnIndex14) ? null : query.getString(columnIndex14);
                String string11 = query.isNull(columnIndex15) ? null : query.getString(columnIndex15);
                int i3 = query.getInt(columnIndex16);
                int i4 = query.getInt(columnIndex17);
                int i5 = query.getInt(columnIndex18);
                int i6 = query.getInt(columnIndex19);
                String string12 = query.isNull(columnIndex20) ? null : query.getString(columnIndex20);
                int i7 = query.getInt(columnIndex21);
                String string13 = query.isNull(columnIndex22) ? null : query.getString(columnIndex22);
                String string14 = query.isNull(columnIndex23) ? null : query.getString(columnIndex23);
                int i8 = query.getInt(columnIndex24);
                String string15 = query.isNull(columnIndex25) ? null : query.getString(columnIndex25);
                String string16 = query.isNull(columnIndex26) ? null : query.getString(columnIndex26);
                int i9 = query.getInt(columnIndex27);
                int i10 = query.getInt(columnIndex28);
                int i11 = query.getInt(columnIndex29);
                int i12 = query.getInt(columnIndex30);
                int i13 = query.getInt(columnIndex31);
                long j3 = query.getLong(columnIndex32);
                long j4 = query.getLong(columnIndex33);
                String string17 = query.isNull(columnIndex34) ? null : query.getString(columnIndex34);
                int i14 = query.getInt(columnIndex35);
                String string18 = query.isNull(columnIndex36) ? null : query.getString(columnIndex36);
                String string19 = query.isNull(columnIndex37) ? null : query.getString(columnIndex37);
                String string20 = query.isNull(columnIndex38) ? null : query.getString(columnIndex38);
                int i15 = query.getInt(columnIndex39);
                String string21 = query.isNull(columnIndex40) ? null : query.getString(columnIndex40);
                String string22 = query.isNull(columnIndex41) ? null : query.getString(columnIndex41);
                String string23 = query.isNull(columnIndex42) ? null : query.getString(columnIndex42);
                String string24 = query.isNull(columnIndex43) ? null : query.getString(columnIndex43);
                String string25 = query.isNull(columnIndex44) ? null : query.getString(columnIndex44);
                int i16 = query.getInt(columnIndex45);
                String string26 = query.isNull(columnIndex46) ? null : query.getString(columnIndex46);
                long j5 = query.getLong(columnIndex47);
                int i17 = query.getInt(columnIndex48);
                int i18 = query.getInt(columnIndex49);
                int i19 = query.getInt(columnIndex50);
                String string27 = query.isNull(columnIndex51) ? null : query.getString(columnIndex51);
                String string28 = query.isNull(columnIndex52) ? null : query.getString(columnIndex52);
                int i20 = query.getInt(columnIndex53);
                String string29 = query.isNull(columnIndex54) ? null : query.getString(columnIndex54);
                String string30 = query.isNull(columnIndex55) ? null : query.getString(columnIndex55);
                int i21 = query.getInt(columnIndex56);
                String string31 = query.isNull(columnIndex57) ? null : query.getString(columnIndex57);
                long j6 = query.getLong(columnIndex58);
                String string32 = query.isNull(columnIndex59) ? null : query.getString(columnIndex59);
                int i22 = query.getInt(columnIndex60);
                int i23 = query.getInt(columnIndex61);
                // need_reporting is the only numeric column read as a boxed Integer, so a NULL
                // stays null and can be told apart from a stored 0, which the plain int reads
                // cannot do.
                Integer valueOf = query.isNull(columnIndex62) ? null : Integer.valueOf(query.getInt(columnIndex62));
                int i24 = query.getInt(columnIndex63);
                String string33 = query.isNull(columnIndex64) ? null : query.getString(columnIndex64);
                String string34 = query.isNull(columnIndex65) ? null : query.getString(columnIndex65);
                String string35 = query.isNull(columnIndex66) ? null : query.getString(columnIndex66);
                String string36 = query.isNull(columnIndex67) ? null : query.getString(columnIndex67);
                String string37 = query.isNull(columnIndex68) ? null : query.getString(columnIndex68);
                // The 68 arguments follow the column lookups in order, from news_id through iso.
                // Many neighbouring arguments share a type, so moving one would still compile but
                // would put values into the wrong fields.
                News news = new News(j, string, string2, string3, string4, string5, string6, string7, string8, i, j2, string9, i2, string10, string11, i3, i4, i5, i6, string12, i7, string13, string14, i8, string15, string16, i9, i10, i11, i12, i13, j3, j4, string17, i14, string18, string19, string20, i15, string21, string22, string23, string24, string25, i16, string26, j5, i17, i18, i19, string27, string28, i20, string29, string30, i21, string31, j6, string32, i22, i23, valueOf, i24, string33, string34, string35, string36, string37);
                // The setters run after the constructor, so the returned News carries the row's
                // own id and requestId.
                news.setId(query.getLong(columnIndex69));
                // After the 28 to 29 migration, news declares requestId NOT NULL with default '',
                // so rows that existed before it hold an empty string here. The null branch
                // applies only if the column yields NULL.
                if (!query.isNull(columnIndex70)) {
                    str = query.getString(columnIndex70);
                }
                news.setRequestId(str);
                arrayList.add(news);
            }
            // Every value was already copied out of the cursor into Java objects, so closing the
            // cursor in finally after this return does not change the list.
            return arrayList;
        } finally {
            // Runs on success and on any exception thrown by a read, so the cursor is closed
            // either way. It is closed before the statement that produced it is given back.
            query.close();
            // release hands the RoomSQLiteQuery back to Room's shared pool, so calling call a
            // second time would run a statement that is no longer this loader's.
            this.query.release();
        }
    }
}
