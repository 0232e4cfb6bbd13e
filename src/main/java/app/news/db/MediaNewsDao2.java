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
import androidx.sqlite.db.SupportSQLiteStatement;
import vo.Continuation;

public final class MediaNewsDao2 implements MediaNewsDao {
    public final RoomDatabase database;

    public final MediaNewsInsertAdapter insertAdapter;

    public final MediaNewsDeleteAdapter deleteAdapter;

    public MediaNewsDao2(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new MediaNewsInsertAdapter(database);
        this.deleteAdapter = new MediaNewsDeleteAdapter(database);
    }

    @Override
    public Object getMediaNews(final String newsType, final int mediaId, final int type,
                               Continuation<? super List<News>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT news.* FROM (select * from media_news_v2 where media_id =? AND type =?) as baseNews  INNER JOIN news ON baseNews.news_id = news.news_id AND news.type=? AND news.duplicate_show = 0 Group by news.news_id ORDER BY baseNews.id ASC", 3);
        query.bindLong(1, mediaId);
        query.bindLong(2, type);
        if (newsType == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, newsType);
        }
        return CoroutinesRoom.a(database, new CancellationSignal(), new Callable<List<News>>() {
            @Override
            public List<News> call() throws Exception {
                Cursor cursor = DBUtil.b(database, query);
                try {
                    int columnIndex = CursorUtil.a(cursor, "news_id");
                    int columnIndex2 = CursorUtil.a(cursor, "title");
                    int columnIndex3 = CursorUtil.a(cursor, "org_img_url");
                    int columnIndex4 = CursorUtil.a(cursor, "img_url");
                    int columnIndex5 = CursorUtil.a(cursor, "content");
                    int columnIndex6 = CursorUtil.a(cursor, "link_url");
                    int columnIndex7 = CursorUtil.a(cursor, "author");
                    int columnIndex8 = CursorUtil.a(cursor, "type");
                    int columnIndex9 = CursorUtil.a(cursor, "news_type");
                    int columnIndex10 = CursorUtil.a(cursor, "like_count");
                    int columnIndex11 = CursorUtil.a(cursor, "publish_time");
                    int columnIndex12 = CursorUtil.a(cursor, "video_id");
                    int columnIndex13 = CursorUtil.a(cursor, "media_id");
                    int columnIndex14 = CursorUtil.a(cursor, "media_name");
                    int columnIndex15 = CursorUtil.a(cursor, "media_icon_url");
                    int columnIndex16 = CursorUtil.a(cursor, "followed");
                    int columnIndex17 = CursorUtil.a(cursor, "comment_count");
                    int columnIndex18 = CursorUtil.a(cursor, "is_read");
                    int columnIndex19 = CursorUtil.a(cursor, "is_shown");
                    int columnIndex20 = CursorUtil.a(cursor, "media_home_url");
                    int columnIndex21 = CursorUtil.a(cursor, "content_total_length");
                    int columnIndex22 = CursorUtil.a(cursor, "full_content");
                    int columnIndex23 = CursorUtil.a(cursor, "voice_id");
                    int columnIndex24 = CursorUtil.a(cursor, "push_shown");
                    int columnIndex25 = CursorUtil.a(cursor, "thumbnail_url");
                    int columnIndex26 = CursorUtil.a(cursor, "topic_id");
                    int columnIndex27 = CursorUtil.a(cursor, "duplicate_show");
                    int columnIndex28 = CursorUtil.a(cursor, "hot_word_flag");
                    int columnIndex29 = CursorUtil.a(cursor, "share_count");
                    int columnIndex30 = CursorUtil.a(cursor, "is_liked");
                    int columnIndex31 = CursorUtil.a(cursor, "read_count");
                    int columnIndex32 = CursorUtil.a(cursor, "create_time");
                    int columnIndex33 = CursorUtil.a(cursor, "update_time");
                    int columnIndex34 = CursorUtil.a(cursor, "tags");
                    int columnIndex35 = CursorUtil.a(cursor, "category_id");
                    int columnIndex36 = CursorUtil.a(cursor, "area_keywords");
                    int columnIndex37 = CursorUtil.a(cursor, "image_size");
                    int columnIndex38 = CursorUtil.a(cursor, "hot_comment");
                    int columnIndex39 = CursorUtil.a(cursor, "is_web_view");
                    int columnIndex40 = CursorUtil.a(cursor, "article_tags");
                    int columnIndex41 = CursorUtil.a(cursor, "cover_list");
                    int columnIndex42 = CursorUtil.a(cursor, "custom_info");
                    int columnIndex43 = CursorUtil.a(cursor, "hot_tags");
                    int columnIndex44 = CursorUtil.a(cursor, "category_tags");
                    int columnIndex45 = CursorUtil.a(cursor, "push_group");
                    int columnIndex46 = CursorUtil.a(cursor, "commentator_list");
                    int columnIndex47 = CursorUtil.a(cursor, "last_read_time");
                    int columnIndex48 = CursorUtil.a(cursor, "content_type");
                    int columnIndex49 = CursorUtil.a(cursor, "res_id");
                    int columnIndex50 = CursorUtil.a(cursor, "show_fragment");
                    int columnIndex51 = CursorUtil.a(cursor, "area_list");
                    int columnIndex52 = CursorUtil.a(cursor, "summary");
                    int columnIndex53 = CursorUtil.a(cursor, "obj_type");
                    int columnIndex54 = CursorUtil.a(cursor, "user_content");
                    int columnIndex55 = CursorUtil.a(cursor, "election_content");
                    int columnIndex56 = CursorUtil.a(cursor, "ai_rewrite_flag");
                    int columnIndex57 = CursorUtil.a(cursor, "news_source_title");
                    int columnIndex58 = CursorUtil.a(cursor, "day_time");
                    int columnIndex59 = CursorUtil.a(cursor, "description");
                    int columnIndex60 = CursorUtil.a(cursor, "similarity_flag");
                    int columnIndex61 = CursorUtil.a(cursor, "collection_count");
                    int columnIndex62 = CursorUtil.a(cursor, "need_reporting");
                    int columnIndex63 = CursorUtil.a(cursor, "push_type");
                    int columnIndex64 = CursorUtil.a(cursor, "event_id");
                    int columnIndex65 = CursorUtil.a(cursor, "recommend_type");
                    int columnIndex66 = CursorUtil.a(cursor, "state_name");
                    int columnIndex67 = CursorUtil.a(cursor, "city_name");
                    int columnIndex68 = CursorUtil.a(cursor, "iso");
                    int columnIndex69 = CursorUtil.a(cursor, "id");
                    int columnIndex70 = CursorUtil.a(cursor, "requestId");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        News news = new News(cursor.getLong(columnIndex), cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2), cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3), cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4), cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5), cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6), cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7), cursor.isNull(columnIndex8) ? null : cursor.getString(columnIndex8), cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9), cursor.getInt(columnIndex10), cursor.getLong(columnIndex11), cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12), cursor.getInt(columnIndex13), cursor.isNull(columnIndex14) ? null : cursor.getString(columnIndex14), cursor.isNull(columnIndex15) ? null : cursor.getString(columnIndex15), cursor.getInt(columnIndex16), cursor.getInt(columnIndex17), cursor.getInt(columnIndex18), cursor.getInt(columnIndex19), cursor.isNull(columnIndex20) ? null : cursor.getString(columnIndex20), cursor.getInt(columnIndex21), cursor.isNull(columnIndex22) ? null : cursor.getString(columnIndex22), cursor.isNull(columnIndex23) ? null : cursor.getString(columnIndex23), cursor.getInt(columnIndex24), cursor.isNull(columnIndex25) ? null : cursor.getString(columnIndex25), cursor.isNull(columnIndex26) ? null : cursor.getString(columnIndex26), cursor.getInt(columnIndex27), cursor.getInt(columnIndex28), cursor.getInt(columnIndex29), cursor.getInt(columnIndex30), cursor.getInt(columnIndex31), cursor.getLong(columnIndex32), cursor.getLong(columnIndex33), cursor.isNull(columnIndex34) ? null : cursor.getString(columnIndex34), cursor.getInt(columnIndex35), cursor.isNull(columnIndex36) ? null : cursor.getString(columnIndex36), cursor.isNull(columnIndex37) ? null : cursor.getString(columnIndex37), cursor.isNull(columnIndex38) ? null : cursor.getString(columnIndex38), cursor.getInt(columnIndex39), cursor.isNull(columnIndex40) ? null : cursor.getString(columnIndex40), cursor.isNull(columnIndex41) ? null : cursor.getString(columnIndex41), cursor.isNull(columnIndex42) ? null : cursor.getString(columnIndex42), cursor.isNull(columnIndex43) ? null : cursor.getString(columnIndex43), cursor.isNull(columnIndex44) ? null : cursor.getString(columnIndex44), cursor.getInt(columnIndex45), cursor.isNull(columnIndex46) ? null : cursor.getString(columnIndex46), cursor.getLong(columnIndex47), cursor.getInt(columnIndex48), cursor.getInt(columnIndex49), cursor.getInt(columnIndex50), cursor.isNull(columnIndex51) ? null : cursor.getString(columnIndex51), cursor.isNull(columnIndex52) ? null : cursor.getString(columnIndex52), cursor.getInt(columnIndex53), cursor.isNull(columnIndex54) ? null : cursor.getString(columnIndex54), cursor.isNull(columnIndex55) ? null : cursor.getString(columnIndex55), cursor.getInt(columnIndex56), cursor.isNull(columnIndex57) ? null : cursor.getString(columnIndex57), cursor.getLong(columnIndex58), cursor.isNull(columnIndex59) ? null : cursor.getString(columnIndex59), cursor.getInt(columnIndex60), cursor.getInt(columnIndex61), cursor.isNull(columnIndex62) ? null : cursor.getInt(columnIndex62), cursor.getInt(columnIndex63), cursor.isNull(columnIndex64) ? null : cursor.getString(columnIndex64), cursor.isNull(columnIndex65) ? null : cursor.getString(columnIndex65), cursor.isNull(columnIndex66) ? null : cursor.getString(columnIndex66), cursor.isNull(columnIndex67) ? null : cursor.getString(columnIndex67), cursor.isNull(columnIndex68) ? null : cursor.getString(columnIndex68));
                        news.setId(cursor.getLong(columnIndex69));
                        news.setRequestId(cursor.isNull(columnIndex70) ? null : cursor.getString(columnIndex70));
                        arrayList.add(news);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.e();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertMediaNews(final List<MediaNewsV2> list,
                                  Continuation<? super Unit> continuation) {
        return CoroutinesRoom.b(database, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.c();
                try {
                    insertAdapter.e(list);
                    database.r();
                    return Unit.INSTANCE;
                } finally {
                    database.n();
                }
            }
        }, continuation);
    }

    @Override
    public Object clearMediaNews(final int mediaId, final int type,
                                 Continuation<? super Unit> continuation) {
        return CoroutinesRoom.b(database, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = deleteAdapter.acquire();
                statement.bindLong(1, mediaId);
                statement.bindLong(2, type);
                database.c();
                try {
                    statement.D();
                    database.r();
                    return Unit.INSTANCE;
                } finally {
                    database.n();
                    deleteAdapter.release(statement);
                }
            }
        }, continuation);
    }
}
