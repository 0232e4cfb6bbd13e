/*
 * Implements data access for the localization_tag_news table on a Room database: bulk upsert of
 * tag-to-news link rows, deletion of every link for one tag, and a read that returns the news
 * articles linked to a tag under a given recommend value. Every method passes a Callable and the
 * caller's continuation to CoroutinesRoom.execute, so each acts as a suspending call whose Object
 * return is whatever that helper yields. Both writes run inside an explicit begin,
 * setTransactionSuccessful, end sequence on the shared __db. The read binds its arguments before
 * dispatch, maps every cursor row into a News, and closes the cursor and releases the query in a
 * finally block.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.LocalizationTagNews;
import com.telrenia.android.localnews.model.News;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class LocalizationTagNewsDaoImpl implements LocalizationTagNewsDao {
  /**
   * Single database handle shared by this DAO and by every adapter and statement built in the
   * constructor; all transactions below begin and end on it.
   */
  public final androidx.room.RoomDatabase __db;

  /**
   * Binds and runs the INSERT OR REPLACE statement once per element of the list it receives; here
   * it is used only inside the insertAll transaction.
   */
  public final LocalizationTagNewsInsertAdapter __insertAdapterOfLocalizationTagNews;

  /**
   * Pooled delete statement: each use acquires it, binds the tag, and must release it again so
   * later calls can reuse it.
   */
  public final LocalizationTagNewsDeleteByTagIdQuery __deleteByTagIdQuery;

  /**
   * Builds every helper against the same database instance that was passed in, so they all share
   * its transaction state.
   */
  public LocalizationTagNewsDaoImpl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLocalizationTagNews = new LocalizationTagNewsInsertAdapter(__db);
    this.__deleteByTagIdQuery = new LocalizationTagNewsDeleteByTagIdQuery(__db);
    // The sequence reset statement is created but not kept.
    new LocalizationTagNewsResetSequenceQuery(__db);
  }

  /**
   * Writes all the given link rows in one transaction: either every row lands or, if any insert
   * throws, none do. An empty list commits a transaction that changes nothing.
   */
  @Override
  public final Object insertAll(final List<LocalizationTagNews> localizationTagNews,
      final kotlin.coroutines.Continuation<? super Unit> continuation) {
    // The true flag marks this as a transactional write for Room, and the continuation lets the
    // caller suspend until the Callable has finished.
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction must begin before the insert, and endTransaction sits in finally so the
        // transaction is closed even when an insert throws.
        __db.beginTransaction();
        try {
          __insertAdapterOfLocalizationTagNews.insert(localizationTagNews);
          // This line is reached only after every row has been written; if an exception skips it,
          // endTransaction rolls the whole batch back.
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the Kotlin unit value, so the suspending call completes with no
          // meaningful result.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes every link row for one tag in a single transaction. A null tagId binds SQL NULL, and
   * because tag_id = NULL is never true in SQL, such a call deletes nothing rather than clearing
   * rows whose tag is null.
   */
  @Override
  public final Object deleteByTagId(final String tagId, final kotlin.coroutines.Continuation<? super Unit> continuation) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken from the shared pool before the transaction starts, and
        // placeholder 1 is the only argument the DELETE has.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __deleteByTagIdQuery.acquire();
        if (tagId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, tagId);
        }
        __db.beginTransaction();
        try {
          // The affected-row count is discarded, so callers cannot tell whether any row matched.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The statement is handed back only after the transaction closes, and in finally, so a
          // failed delete still returns it to the pool.
          __db.endTransaction();
          __deleteByTagIdQuery.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns the news rows linked to tagId with the given recommend value, one entry per news_id,
   * skipping news whose duplicate_show is non-zero. For example, link rows (id 2, news 40) and (id
   * 5, news 17) for the same tag and recommend value give [news 40, news 17], because results are
   * ordered by link id ascending.
   */
  @Override
  public final Object getRecommendNews(final String tagId, final int recommend,
      final kotlin.coroutines.Continuation<? super List<News>> continuation) {
    // The inner select filters link rows first. The inner join then keeps only news rows that
    // exist and have duplicate_show = 0, and GROUP BY news.news_id collapses a news item linked
    // more than once into a single row. Only news.* is selected, so every column read below comes
    // from the news table, and 2 is the number of placeholders.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT news.* FROM (select * from localization_tag_news where recommend =? AND tag_id = ?) as baseNews  INNER JOIN news ON baseNews.news_id = news.news_id AND news.duplicate_show = 0 Group by news.news_id ORDER BY baseNews.id ASC", 2);
    int _argIndex = 1;
    // Bind order follows placeholder order in the SQL: recommend is the first ? and tagId is the
    // second.
    _statement.bindLong(_argIndex, recommend);
    _argIndex = 2;
    // A null tagId binds NULL, which equals no tag_id in the comparison, so the result is then an
    // empty list.
    if (tagId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tagId);
    }
    // The signal is created outside the Callable so Room can cancel the running query if the
    // caller's coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means no transaction is opened for this read.
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<News>>() {
      @Override
      public List<News> call() throws Exception {
        // The query runs only when the Callable executes, not when getRecommendNews is called; by
        // then its arguments are already bound.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Every column index is resolved once, before the row loop. getColumnIndexOrThrow throws
          // when a named column is absent, so renaming a news column without updating these names
          // fails on the first call instead of reading the wrong data.
          final int _cursorIndexOfNewsId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfOrgImgUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "org_img_url");
          final int _cursorIndexOfImgUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
          final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfLinkUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
          final int _cursorIndexOfAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfNewsType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "news_type");
          final int _cursorIndexOfLikeCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
          final int _cursorIndexOfPublishTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
          final int _cursorIndexOfVideoId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfMediaId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfMediaName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "media_name");
          final int _cursorIndexOfMediaIconUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "media_icon_url");
          final int _cursorIndexOfFollowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "followed");
          final int _cursorIndexOfCommentCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
          final int _cursorIndexOfIsRead = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfIsShown = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown");
          final int _cursorIndexOfMediaHomeUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "media_home_url");
          final int _cursorIndexOfContentTotalLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content_total_length");
          final int _cursorIndexOfFullContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "full_content");
          final int _cursorIndexOfVoiceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "voice_id");
          final int _cursorIndexOfPushShown = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "push_shown");
          final int _cursorIndexOfThumbnailUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
          final int _cursorIndexOfTopicId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
          final int _cursorIndexOfDuplicateShow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duplicate_show");
          final int _cursorIndexOfHotWordFlag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hot_word_flag");
          final int _cursorIndexOfShareCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
          final int _cursorIndexOfIsLiked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked");
          final int _cursorIndexOfReadCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "read_count");
          final int _cursorIndexOfCreateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfTags = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfAreaKeywords = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "area_keywords");
          final int _cursorIndexOfImageSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
          final int _cursorIndexOfHotComment = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hot_comment");
          final int _cursorIndexOfIsWebView = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_web_view");
          final int _cursorIndexOfArticleTags = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "article_tags");
          final int _cursorIndexOfCoverList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cover_list");
          final int _cursorIndexOfCustomInfo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "custom_info");
          final int _cursorIndexOfHotTags = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hot_tags");
          final int _cursorIndexOfCategoryTags = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category_tags");
          final int _cursorIndexOfPushGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "push_group");
          final int _cursorIndexOfCommentatorList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "commentator_list");
          final int _cursorIndexOfLastReadTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_time");
          final int _cursorIndexOfContentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOfResId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
          final int _cursorIndexOfShowFragment = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "show_fragment");
          final int _cursorIndexOfAreaList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "area_list");
          final int _cursorIndexOfSummary = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfObjType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "obj_type");
          final int _cursorIndexOfUserContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_content");
          final int _cursorIndexOfElectionContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "election_content");
          final int _cursorIndexOfAiRewriteFlag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ai_rewrite_flag");
          final int _cursorIndexOfNewsSourceTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "news_source_title");
          final int _cursorIndexOfDayTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "day_time");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSimilarityFlag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "similarity_flag");
          final int _cursorIndexOfCollectionCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "collection_count");
          final int _cursorIndexOfNeedReporting = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "need_reporting");
          final int _cursorIndexOfPushType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "push_type");
          final int _cursorIndexOfEventId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
          final int _cursorIndexOfRecommendType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_type");
          final int _cursorIndexOfStateName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "state_name");
          final int _cursorIndexOfCityName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
          final int _cursorIndexOfIso = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "iso");
          // This id is the news table's own id column, not the link row's id, because only news.*
          // is selected.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Unlike the other column names, requestId is in camel case, and it must match the news
          // table's column name exactly for this lookup to succeed.
          final int _cursorIndexOfRequestId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
          // The list is sized from the row count; an empty cursor yields an empty list, never
          // null.
          final List<News> _result = new ArrayList<News>(_cursor.getCount());
          // Rows arrive in ORDER BY order, and appending them one by one keeps that order in the
          // list.
          while (_cursor.moveToNext()) {
            final News _item;
            final long _tmpNewsId;
            // Non-nullable numeric columns such as news_id are read directly with getLong or
            // getInt, without an isNull check.
            _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
            final String _tmpTitle;
            // Each text column is checked with isNull first, so an SQL NULL becomes a Java null
            // instead of being read as a string.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpOrgImgUrl;
            if (_cursor.isNull(_cursorIndexOfOrgImgUrl)) {
              _tmpOrgImgUrl = null;
            } else {
              _tmpOrgImgUrl = _cursor.getString(_cursorIndexOfOrgImgUrl);
            }
            final String _tmpImgUrl;
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null;
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpLinkUrl;
            if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
              _tmpLinkUrl = null;
            } else {
              _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpNewsType;
            if (_cursor.isNull(_cursorIndexOfNewsType)) {
              _tmpNewsType = null;
            } else {
              _tmpNewsType = _cursor.getString(_cursorIndexOfNewsType);
            }
            final int _tmpLikeCount;
            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            final long _tmpPublishTime;
            // publish_time, like create_time, update_time, last_read_time and day_time, is read as
            // a 64-bit long, while counters and flags use getInt.
            _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
            final String _tmpVideoId;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            }
            final int _tmpMediaId;
            _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
            final String _tmpMediaName;
            if (_cursor.isNull(_cursorIndexOfMediaName)) {
              _tmpMediaName = null;
            } else {
              _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
            }
            final String _tmpMediaIconUrl;
            if (_cursor.isNull(_cursorIndexOfMediaIconUrl)) {
              _tmpMediaIconUrl = null;
            } else {
              _tmpMediaIconUrl = _cursor.getString(_cursorIndexOfMediaIconUrl);
            }
            final int _tmpFollowed;
            _tmpFollowed = _cursor.getInt(_cursorIndexOfFollowed);
            final int _tmpCommentCount;
            _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            final int _tmpIsRead;
            // Flag columns such as is_read and is_shown are read as plain ints, not booleans, and
            // their raw values are passed to News unchanged.
            _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
            final int _tmpIsShown;
            _tmpIsShown = _cursor.getInt(_cursorIndexOfIsShown);
            final String _tmpMediaHomeUrl;
            if (_cursor.isNull(_cursorIndexOfMediaHomeUrl)) {
              _tmpMediaHomeUrl = null;
            } else {
              _tmpMediaHomeUrl = _cursor.getString(_cursorIndexOfMediaHomeUrl);
            }
            final int _tmpContentTotalLength;
            _tmpContentTotalLength = _cursor.getInt(_cursorIndexOfContentTotalLength);
            final String _tmpFullContent;
            if (_cursor.isNull(_cursorIndexOfFullContent)) {
              _tmpFullContent = null;
            } else {
              _tmpFullContent = _cursor.getString(_cursorIndexOfFullContent);
            }
            final String _tmpVoiceId;
            if (_cursor.isNull(_cursorIndexOfVoiceId)) {
              _tmpVoiceId = null;
            } else {
              _tmpVoiceId = _cursor.getString(_cursorIndexOfVoiceId);
            }
            final int _tmpPushShown;
            _tmpPushShown = _cursor.getInt(_cursorIndexOfPushShown);
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            final String _tmpTopicId;
            if (_cursor.isNull(_cursorIndexOfTopicId)) {
              _tmpTopicId = null;
            } else {
              _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
            }
            final int _tmpDuplicateShow;
            // This is always 0 in these results, because the join condition drops every news row
            // whose duplicate_show is anything else.
            _tmpDuplicateShow = _cursor.getInt(_cursorIndexOfDuplicateShow);
            final int _tmpHotWordFlag;
            _tmpHotWordFlag = _cursor.getInt(_cursorIndexOfHotWordFlag);
            final int _tmpShareCount;
            _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
            final int _tmpIsLiked;
            _tmpIsLiked = _cursor.getInt(_cursorIndexOfIsLiked);
            final int _tmpReadCount;
            _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            final String _tmpTags;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmpTags = null;
            } else {
              _tmpTags = _cursor.getString(_cursorIndexOfTags);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpAreaKeywords;
            if (_cursor.isNull(_cursorIndexOfAreaKeywords)) {
              _tmpAreaKeywords = null;
            } else {
              _tmpAreaKeywords = _cursor.getString(_cursorIndexOfAreaKeywords);
            }
            final String _tmpImageSize;
            if (_cursor.isNull(_cursorIndexOfImageSize)) {
              _tmpImageSize = null;
            } else {
              _tmpImageSize = _cursor.getString(_cursorIndexOfImageSize);
            }
            final String _tmpHotComment;
            if (_cursor.isNull(_cursorIndexOfHotComment)) {
              _tmpHotComment = null;
            } else {
              _tmpHotComment = _cursor.getString(_cursorIndexOfHotComment);
            }
            final int _tmpIsWebView;
            _tmpIsWebView = _cursor.getInt(_cursorIndexOfIsWebView);
            final String _tmpArticleTags;
            if (_cursor.isNull(_cursorIndexOfArticleTags)) {
              _tmpArticleTags = null;
            } else {
              _tmpArticleTags = _cursor.getString(_cursorIndexOfArticleTags);
            }
            // cover_list and the other list-named columns are read as raw strings; this method
            // does not parse them any further.
            final String _tmpCoverList;
            if (_cursor.isNull(_cursorIndexOfCoverList)) {
              _tmpCoverList = null;
            } else {
              _tmpCoverList = _cursor.getString(_cursorIndexOfCoverList);
            }
            final String _tmpCustomInfo;
            if (_cursor.isNull(_cursorIndexOfCustomInfo)) {
              _tmpCustomInfo = null;
            } else {
              _tmpCustomInfo = _cursor.getString(_cursorIndexOfCustomInfo);
            }
            final String _tmpHotTags;
            if (_cursor.isNull(_cursorIndexOfHotTags)) {
              _tmpHotTags = null;
            } else {
              _tmpHotTags = _cursor.getString(_cursorIndexOfHotTags);
            }
            final String _tmpCategoryTags;
            if (_cursor.isNull(_cursorIndexOfCategoryTags)) {
              _tmpCategoryTags = null;
            } else {
              _tmpCategoryTags = _cursor.getString(_cursorIndexOfCategoryTags);
            }
            final int _tmpPushGroup;
            _tmpPushGroup = _cursor.getInt(_cursorIndexOfPushGroup);
            final String _tmpCommentatorList;
            if (_cursor.isNull(_cursorIndexOfCommentatorList)) {
              _tmpCommentatorList = null;
            } else {
              _tmpCommentatorList = _cursor.getString(_cursorIndexOfCommentatorList);
            }
            final long _tmpLastReadTime;
            _tmpLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
            final int _tmpContentType;
            _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
            final int _tmpResId;
            _tmpResId = _cursor.getInt(_cursorIndexOfResId);
            final int _tmpShowFragment;
            _tmpShowFragment = _cursor.getInt(_cursorIndexOfShowFragment);
            final String _tmpAreaList;
            if (_cursor.isNull(_cursorIndexOfAreaList)) {
              _tmpAreaList = null;
            } else {
              _tmpAreaList = _cursor.getString(_cursorIndexOfAreaList);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final int _tmpObjType;
            _tmpObjType = _cursor.getInt(_cursorIndexOfObjType);
            final String _tmpUserContent;
            if (_cursor.isNull(_cursorIndexOfUserContent)) {
              _tmpUserContent = null;
            } else {
              _tmpUserContent = _cursor.getString(_cursorIndexOfUserContent);
            }
            final String _tmpElectionContent;
            if (_cursor.isNull(_cursorIndexOfElectionContent)) {
              _tmpElectionContent = null;
            } else {
              _tmpElectionContent = _cursor.getString(_cursorIndexOfElectionContent);
            }
            final int _tmpAiRewriteFlag;
            _tmpAiRewriteFlag = _cursor.getInt(_cursorIndexOfAiRewriteFlag);
            final String _tmpNewsSourceTitle;
            if (_cursor.isNull(_cursorIndexOfNewsSourceTitle)) {
              _tmpNewsSourceTitle = null;
            } else {
              _tmpNewsSourceTitle = _cursor.getString(_cursorIndexOfNewsSourceTitle);
            }
            final long _tmpDayTime;
            _tmpDayTime = _cursor.getLong(_cursorIndexOfDayTime);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpSimilarityFlag;
            _tmpSimilarityFlag = _cursor.getInt(_cursorIndexOfSimilarityFlag);
            final int _tmpCollectionCount;
            _tmpCollectionCount = _cursor.getInt(_cursorIndexOfCollectionCount);
            // need_reporting is the only integer column here that maps to a nullable Integer, so
            // it keeps the isNull check the other numeric columns skip, which lets NULL stay
            // distinct from 0.
            final Integer _tmpNeedReporting;
            if (_cursor.isNull(_cursorIndexOfNeedReporting)) {
              _tmpNeedReporting = null;
            } else {
              _tmpNeedReporting = _cursor.getInt(_cursorIndexOfNeedReporting);
            }
            final int _tmpPushType;
            _tmpPushType = _cursor.getInt(_cursorIndexOfPushType);
            final String _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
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
            // Arguments are positional and must follow the order of the News constructor's
            // parameters exactly. A column added to the entity needs its index lookup, its read
            // and its slot in this call all kept in step.
            _item = new News(_tmpNewsId,_tmpTitle,_tmpOrgImgUrl,_tmpImgUrl,_tmpContent,_tmpLinkUrl,_tmpAuthor,_tmpType,_tmpNewsType,_tmpLikeCount,_tmpPublishTime,_tmpVideoId,_tmpMediaId,_tmpMediaName,_tmpMediaIconUrl,_tmpFollowed,_tmpCommentCount,_tmpIsRead,_tmpIsShown,_tmpMediaHomeUrl,_tmpContentTotalLength,_tmpFullContent,_tmpVoiceId,_tmpPushShown,_tmpThumbnailUrl,_tmpTopicId,_tmpDuplicateShow,_tmpHotWordFlag,_tmpShareCount,_tmpIsLiked,_tmpReadCount,_tmpCreateTime,_tmpUpdateTime,_tmpTags,_tmpCategoryId,_tmpAreaKeywords,_tmpImageSize,_tmpHotComment,_tmpIsWebView,_tmpArticleTags,_tmpCoverList,_tmpCustomInfo,_tmpHotTags,_tmpCategoryTags,_tmpPushGroup,_tmpCommentatorList,_tmpLastReadTime,_tmpContentType,_tmpResId,_tmpShowFragment,_tmpAreaList,_tmpSummary,_tmpObjType,_tmpUserContent,_tmpElectionContent,_tmpAiRewriteFlag,_tmpNewsSourceTitle,_tmpDayTime,_tmpDescription,_tmpSimilarityFlag,_tmpCollectionCount,_tmpNeedReporting,_tmpPushType,_tmpEventId,_tmpRecommendType,_tmpStateName,_tmpCityName,_tmpIso);
            // id and requestId are not constructor parameters, so they are applied with setters
            // after the object is built.
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpRequestId;
            // requestId is nullable text and goes through the same isNull check as the string
            // arguments to the constructor.
            if (_cursor.isNull(_cursorIndexOfRequestId)) {
              _tmpRequestId = null;
            } else {
              _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
            }
            _item.setRequestId(_tmpRequestId);
            _result.add(_item);
          }
          // The list goes back to CoroutinesRoom.execute, which resumes the caller's continuation
          // with it.
          return _result;
        } finally {
          // This runs on success and on any exception: the cursor is closed first, and then the
          // pooled query object is released for reuse.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
