/*
 * Implements topic_news data access on a Room database: bulk upsert, deletion of every row, reset
 * of the table's sqlite_sequence counter, and a read of all rows. Each method passes a Callable
 * and the caller's continuation to CoroutinesRoom.execute. The three writes each run in their own
 * begin, setTransactionSuccessful, end sequence on the shared __db, and the read maps each row
 * into a TopicNews. deleteAll and resetSequence are separate transactions, so a caller that wants
 * both must call them one after the other.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.TopicNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TopicNewsDaoImpl implements TopicNewsDao {
  public final androidx.room.RoomDatabase __db;

  public final TopicNewsInsertAdapter __insertAdapterOfTopicNews;

  public final TopicNewsDeleteAllQuery __deleteAllQuery;

  public final TopicNewsResetSequenceQuery __resetSequenceQuery;

  public TopicNewsDaoImpl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTopicNews = new TopicNewsInsertAdapter(__db);
    this.__deleteAllQuery = new TopicNewsDeleteAllQuery(__db);
    this.__resetSequenceQuery = new TopicNewsResetSequenceQuery(__db);
  }

  @Override
  public final Object insertAll(final List<TopicNews> topicNews, final kotlin.coroutines.Continuation<? super Unit> continuation) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertAdapterOfTopicNews.insert(topicNews);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public final Object resetSequence(final kotlin.coroutines.Continuation<? super Unit> continuation) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __resetSequenceQuery.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released after the transaction ends, and in finally, so it returns to
          // the pool even when the update throws.
          __resetSequenceQuery.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public final Object deleteAll(final kotlin.coroutines.Continuation<? super Unit> continuation) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __deleteAllQuery.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __deleteAllQuery.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public final Object getAllTopicNews(final kotlin.coroutines.Continuation<? super List<TopicNews>> continuation) {
    // There are zero placeholders, so nothing is bound, and with no ORDER BY the rows come back in
    // whatever order SQLite returns them.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM topic_news", 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TopicNews>>() {
      @Override
      public List<TopicNews> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNewsId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<TopicNews> _result = new ArrayList<TopicNews>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TopicNews _item;
            final long _tmpNewsId;
            _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
            // newsId is passed through the constructor, while id is applied afterwards with setId.
            _item = new TopicNews(_tmpNewsId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
