package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.TopicNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TopicNewsDaoImpl implements TopicNewsDao {
  public final h4.z_2 __db;

  public final TopicNewsInsertAdapter __insertAdapterOfTopicNews;

  public final TopicNewsDeleteAllQuery __deleteAllQuery;

  public final TopicNewsResetSequenceQuery __resetSequenceQuery;

  public TopicNewsDaoImpl(h4.z_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfTopicNews = new TopicNewsInsertAdapter(__db);
    this.__deleteAllQuery = new TopicNewsDeleteAllQuery(__db);
    this.__resetSequenceQuery = new TopicNewsResetSequenceQuery(__db);
  }

  @Override
  public final Object insertAll(final List<TopicNews> topicNews, final kotlin.coroutines.Continuation<? super Unit> continuation) {
    return h4.h_2.b(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.c();
        try {
          __insertAdapterOfTopicNews.e(topicNews);
          __db.r();
          return Unit.a;
        } finally {
          __db.n();
        }
      }
    }, continuation);
  }

  @Override
  public final Object resetSequence(final kotlin.coroutines.Continuation<? super Unit> continuation) {
    return h4.h_2.b(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final l4.f_2 _stmt = __resetSequenceQuery.a();
        __db.c();
        try {
          _stmt.D();
          __db.r();
          return Unit.a;
        } finally {
          __db.n();
          __resetSequenceQuery.c(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public final Object deleteAll(final kotlin.coroutines.Continuation<? super Unit> continuation) {
    return h4.h_2.b(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final l4.f_2 _stmt = __deleteAllQuery.a();
        __db.c();
        try {
          _stmt.D();
          __db.r();
          return Unit.a;
        } finally {
          __db.n();
          __deleteAllQuery.c(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public final Object getAllTopicNews(final kotlin.coroutines.Continuation<? super List<TopicNews>> continuation) {
    final h4.d0_2 _statement = h4.d0_2.d("SELECT * FROM topic_news", 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return h4.h_2.a(__db, _cancellationSignal, new Callable<List<TopicNews>>() {
      @Override
      public List<TopicNews> call() throws Exception {
        final Cursor _cursor = j4.b_2.b(__db, _statement);
        try {
          final int _cursorIndexOfNewsId = j4.a_2.a(_cursor, "news_id");
          final int _cursorIndexOfId = j4.a_2.a(_cursor, "id");
          final List<TopicNews> _result = new ArrayList<TopicNews>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TopicNews _item;
            final long _tmpNewsId;
            _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
            _item = new TopicNews(_tmpNewsId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.e();
        }
      }
    }, continuation);
  }
}
