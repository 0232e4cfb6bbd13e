/*
 * Runs a prepared Room query on NewsDatabase and turns each result row into a News object,
 * returning them as an ArrayList. Any arguments must already be bound when call runs, because call
 * binds none. call looks up 70 column positions by name and reads each row's 68 constructor values
 * in that same order. It then sets id and requestId through setters. The cursor is closed and the
 * query released in a finally block, so one instance serves one call.
 */
package app.news.db;

import android.database.Cursor;

import com.telrenia.android.localnews.db.NewsDatabase;
import com.telrenia.android.localnews.model.News;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class NewsListQuery6 implements Callable {
    /**
     * Only its __db is used, as the database the cursor is opened on.
     */
    public final NewsDatabase database;
    /**
     * Owned by this object once passed in. call releases it to Room's shared pool at the end, so
     * neither the caller nor a second call may use it afterwards.
     */
    public final androidx.room.RoomSQLiteQuery statement;

    /**
     * Returns one News per row, in cursor order, and an empty list for zero rows. An exception
     * from lookup or mapping still closes the cursor and releases the statement before it
     * propagates.
     */
    @Override
    public final Object call() throws Exception {
        // maybeCopy is false and no CancellationSignal is given, so the live cursor is read in
        // place on the calling thread.
        Cursor query = androidx.room.util.DBUtil.query(this.database.__db, this.statement, false, null);
        try {
            // All 70 positions are resolved by name before the loop, so the column order of the
            // result does not matter. If the statement lacks any of these names,
            // getColumnIndexOrThrow throws IllegalArgumentException and no rows are read.
            int symbolColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "news_id");
            int symbolColumnIndex2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "title");
            int symbolColumnIndex3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "org_img_url");
            int symbolColumnIndex4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "img_url");
            int symbolColumnIndex5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "content");
            int symbolColumnIndex6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "link_url");
            int symbolColumnIndex7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "author");
            int symbolColumnIndex8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "type");
            int symbolColumnIndex9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "news_type");
            int symbolColumnIndex10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "like_count");
            int symbolColumnIndex11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "publish_time");
            int symbolColumnIndex12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "video_id");
            int symbolColumnIndex13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "media_id");
            int symbolColumnIndex14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "media_name");
            int symbolColumnIndex15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "media_icon_url");
            int symbolColumnIndex16 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "followed");
            int symbolColumnIndex17 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "comment_count");
            int symbolColumnIndex18 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "is_read");
            int symbolColumnIndex19 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "is_shown");
            int symbolColumnIndex20 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "media_home_url");
            int symbolColumnIndex21 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "content_total_length");
            int symbolColumnIndex22 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "full_content");
            int symbolColumnIndex23 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "voice_id");
            int symbolColumnIndex24 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "push_shown");
            int symbolColumnIndex25 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "thumbnail_url");
            int symbolColumnIndex26 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "topic_id");
            int symbolColumnIndex27 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "duplicate_show");
            int symbolColumnIndex28 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "hot_word_flag");
            int symbolColumnIndex29 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "share_count");
            int symbolColumnIndex30 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "is_liked");
            int symbolColumnIndex31 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "read_count");
            int symbolColumnIndex32 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "create_time");
            int symbolColumnIndex33 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "update_time");
            int symbolColumnIndex34 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "tags");
            int symbolColumnIndex35 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "category_id");
            int symbolColumnIndex36 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "area_keywords");
            int symbolColumnIndex37 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "image_size");
            int symbolColumnIndex38 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "hot_comment");
            // is_web_view through category_tags are the six columns Migration17To18 adds. Rows
            // carried over from version 17 come back as 0 and empty strings rather than null.
            int symbolColumnIndex39 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "is_web_view");
            int symbolColumnIndex40 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "article_tags");
            int symbolColumnIndex41 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "cover_list");
            int symbolColumnIndex42 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "custom_info");
            int symbolColumnIndex43 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "hot_tags");
            int symbolColumnIndex44 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "category_tags");
            int symbolColumnIndex45 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "push_group");
            int symbolColumnIndex46 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "commentator_list");
            int symbolColumnIndex47 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "last_read_time");
            int symbolColumnIndex48 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "content_type");
            int symbolColumnIndex49 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "res_id");
            int symbolColumnIndex50 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "show_fragment");
            int symbolColumnIndex51 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "area_list");
            int symbolColumnIndex52 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "summary");
            int symbolColumnIndex53 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "obj_type");
            int symbolColumnIndex54 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "user_content");
            int symbolColumnIndex55 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "election_content");
            int symbolColumnIndex56 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "ai_rewrite_flag");
            int symbolColumnIndex57 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "news_source_title");
            int symbolColumnIndex58 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "day_time");
            int symbolColumnIndex59 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "description");
            int symbolColumnIndex60 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "similarity_flag");
            int symbolColumnIndex61 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "collection_count");
            int symbolColumnIndex62 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "need_reporting");
            int symbolColumnIndex63 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "push_type");
            int symbolColumnIndex64 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "event_id");
            int symbolColumnIndex65 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "recommend_type");
            int symbolColumnIndex66 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "state_name");
            int symbolColumnIndex67 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "city_name");
            int symbolColumnIndex68 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "iso");
            // id and requestId are not constructor arguments; they are applied through setters
            // after the News is built.
            int symbolColumnIndex69 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "id");
            int symbolColumnIndex70 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "requestId");
            // Capacity comes from getCount, so the list does not grow while filling.
            ArrayList arrayList = new ArrayList(query.getCount());
            // moveToNext starts before the first row and returns false after the last, so each row
            // is visited once.
            while (query.moveToNext()) {
                long j = query.getLong(symbolColumnIndex);
                // Text columns are checked with isNull first and kept as Java null. An empty
                // string stays an empty string.
                String string = query.isNull(symbolColumnIndex2) ? null : query.getString(symbolColumnIndex2);
                String string2 = query.isNull(symbolColumnIndex3) ? null : query.getString(symbolColumnIndex3);
                String string3 = query.isNull(symbolColumnIndex4) ? null : query.getString(symbolColumnIndex4);
                String string4 = query.isNull(symbolColumnIndex5) ? null : query.getString(symbolColumnIndex5);
                String string5 = query.isNull(symbolColumnIndex6) ? null : query.getString(symbolColumnIndex6);
                String string6 = query.isNull(symbolColumnIndex7) ? null : query.getString(symbolColumnIndex7);
                String string7 = query.isNull(symbolColumnIndex8) ? null : query.getString(symbolColumnIndex8);
                String string8 = query.isNull(symbolColumnIndex9) ? null : query.getString(symbolColumnIndex9);
                // int and long columns are read without isNull checks, so they are primitives and
                // the constructor never receives null for them.
                int i = query.getInt(symbolColumnIndex10);
                long j2 = query.getLong(symbolColumnIndex11);
                String string9 = query.isNull(symbolColumnIndex12) ? null : query.getString(symbolColumnIndex12);
                int i2 = query.getInt(symbolColumnIndex13);
                String string10 = query.isNull(symbolColumnIndex14) ? null : query.getString(symbolColumnIndex14);
                String string11 = query.isNull(symbolColumnIndex15) ? null : query.getString(symbolColumnIndex15);
                int i3 = query.getInt(symbolColumnIndex16);
                int i4 = query.getInt(symbolColumnIndex17);
                int i5 = query.getInt(symbolColumnIndex18);
                int i6 = query.getInt(symbolColumnIndex19);
                String string12 = query.isNull(symbolColumnIndex20) ? null : query.getString(symbolColumnIndex20);
                int i7 = query.getInt(symbolColumnIndex21);
                String string13 = query.isNull(symbolColumnIndex22) ? null : query.getString(symbolColumnIndex22);
                String string14 = query.isNull(symbolColumnIndex23) ? null : query.getString(symbolColumnIndex23);
                int i8 = query.getInt(symbolColumnIndex24);
                String string15 = query.isNull(symbolColumnIndex25) ? null : query.getString(symbolColumnIndex25);
                String string16 = query.isNull(symbolColumnIndex26) ? null : query.getString(symbolColumnIndex26);
                int i9 = query.getInt(symbolColumnIndex27);
                int i10 = query.getInt(symbolColumnIndex28);
                int i11 = query.getInt(symbolColumnIndex29);
                int i12 = query.getInt(symbolColumnIndex30);
                int i13 = query.getInt(symbolColumnIndex31);
                long j3 = query.getLong(symbolColumnIndex32);
                long j4 = query.getLong(symbolColumnIndex33);
                String string17 = query.isNull(symbolColumnIndex34) ? null : query.getString(symbolColumnIndex34);
                int i14 = query.getInt(symbolColumnIndex35);
                String string18 = query.isNull(symbolColumnIndex36) ? null : query.getString(symbolColumnIndex36);
                String string19 = query.isNull(symbolColumnIndex37) ? null : query.getString(symbolColumnIndex37);
                String string20 = query.isNull(symbolColumnIndex38) ? null : query.getString(symbolColumnIndex38);
                int i15 = query.getInt(symbolColumnIndex39);
                String string21 = query.isNull(symbolColumnIndex40) ? null : query.getString(symbolColumnIndex40);
                String string22 = query.isNull(symbolColumnIndex41) ? null : query.getString(symbolColumnIndex41);
                String string23 = query.isNull(symbolColumnIndex42) ? null : query.getString(symbolColumnIndex42);
                String string24 = query.isNull(symbolColumnIndex43) ? null : query.getString(symbolColumnIndex43);
                String string25 = query.isNull(symbolColumnIndex44) ? null : query.getString(symbolColumnIndex44);
                int i16 = query.getInt(symbolColumnIndex45);
                String string26 = query.isNull(symbolColumnIndex46) ? null : query.getString(symbolColumnIndex46);
                long j5 = query.getLong(symbolColumnIndex47);
                int i17 = query.getInt(symbolColumnIndex48);
                int i18 = query.getInt(symbolColumnIndex49);
                int i19 = query.getInt(symbolColumnIndex50);
                String string27 = query.isNull(symbolColumnIndex51) ? null : query.getString(symbolColumnIndex51);
                String string28 = query.isNull(symbolColumnIndex52) ? null : query.getString(symbolColumnIndex52);
                int i20 = query.getInt(symbolColumnIndex53);
                String string29 = query.isNull(symbolColumnIndex54) ? null : query.getString(symbolColumnIndex54);
                String string30 = query.isNull(symbolColumnIndex55) ? null : query.getString(symbolColumnIndex55);
                int i21 = query.getInt(symbolColumnIndex56);
                String string31 = query.isNull(symbolColumnIndex57) ? null : query.getString(symbolColumnIndex57);
                long j6 = query.getLong(symbolColumnIndex58);
                String string32 = query.isNull(symbolColumnIndex59) ? null : query.getString(symbolColumnIndex59);
                int i22 = query.getInt(symbolColumnIndex60);
                int i23 = query.getInt(symbolColumnIndex61);
                // need_reporting is the one numeric column kept nullable. A NULL cell gives null
                // and a stored 0 gives Integer 0, so the two stay distinct.
                Integer valueOf = query.isNull(symbolColumnIndex62) ? null : Integer.valueOf(query.getInt(symbolColumnIndex62));
                int i24 = query.getInt(symbolColumnIndex63);
                String string33 = query.isNull(symbolColumnIndex64) ? null : query.getString(symbolColumnIndex64);
                String string34 = query.isNull(symbolColumnIndex65) ? null : query.getString(symbolColumnIndex65);
                String string35 = query.isNull(symbolColumnIndex66) ? null : query.getString(symbolColumnIndex66);
                String string36 = query.isNull(symbolColumnIndex67) ? null : query.getString(symbolColumnIndex67);
                String string37 = query.isNull(symbolColumnIndex68) ? null : query.getString(symbolColumnIndex68);
                // The 68 arguments follow the lookup order exactly, with news_id first and iso
                // last. Adding or removing a column means changing the lookup, the read and this
                // argument at the same position. Otherwise neighbouring values of the same type
                // shift without any error.
                News newsItem = new News(j, string, string2, string3, string4, string5, string6, string7, string8, i, j2, string9, i2, string10, string11, i3, i4, i5, i6, string12, i7, string13, string14, i8, string15, string16, i9, i10, i11, i12, i13, j3, j4, string17, i14, string18, string19, string20, i15, string21, string22, string23, string24, string25, i16, string26, j5, i17, i18, i19, string27, string28, i20, string29, string30, i21, string31, j6, string32, i22, i23, valueOf, i24, string33, string34, string35, string36, string37);
                // id is read with getLong and no null check.
                newsItem.setId(query.getLong(symbolColumnIndex69));
                // requestId keeps SQL NULL as null, and both branches call the setter, so the
                // field is set on every row.
                if (query.isNull(symbolColumnIndex70)) {
                    newsItem.setRequestId(null);
                } else {
                    newsItem.setRequestId(query.getString(symbolColumnIndex70));
                }
                arrayList.add(newsItem);
            }
            // Returned as Object because Callable is raw here; every element is a News.
            return arrayList;
        } finally {
            query.close();
            // The cursor closes first, then the statement. After release, the pool may hand the
            // statement to another query.
            this.statement.release();
        }
    }

    /**
     * Stores both references without checks; nothing runs until call.
     */
    public NewsListQuery6(NewsDatabase database, androidx.room.RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }
}
