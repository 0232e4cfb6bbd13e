/*
 * Reads and writes rows of the news_media SQLite table through Room and turns each row into a
 * NewsMedia object. Each suspend-style read acquires a pooled RoomSQLiteQuery, binds its
 * arguments, then hands a Callable to CoroutinesRoom.execute, which runs it on a Room executor and
 * resumes the given Continuation with the list or single object. Inside the Callable a cursor is
 * opened, columns are mapped by name, and the cursor and query are released in a finally block.
 * The write methods borrow prebuilt statements held in the fields, run them inside an explicit
 * transaction, and hand them back. getNewsMediaIdList is the one read that blocks its calling
 * thread.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.NewsMedia;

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
 * Every suspend-style method passes its Continuation straight to CoroutinesRoom.execute, so each
 * returns Object in the compiled-suspend form: either the finished value or the coroutine
 * suspension marker. The mapping blocks look up every column by name with getColumnIndexOrThrow,
 * so a column removed from news_media makes every full-row read fail before a single row is read.
 */
public final class NewsMediaDaoImpl implements NewsMediaDao {
   /**
    * The Room database that every method queries and opens transactions on. The inner Callables
    * reach it through NewsMediaDaoImpl.this because they run later on a Room executor, not in the
    * frame that created them.
    */
   public final RoomDatabase database;
   /**
    * Used only by insertNewsMedia, which passes it the whole NewsMedia. The adapter builds and
    * binds its own statement, so no acquire or release appears around its use.
    */
   public final NewsMediaInsertAdapter insertAdapter;
   /**
    * A shared statement, not an entity adapter. deleteNewsMedia acquires it, binds the media id at
    * position 1 and releases it in a finally block, so a later call can take the same statement
    * again.
    */
   public final NewsMediaDeleteByIdQuery deleteAdapter;
   /**
    * Shared statement that clearNewsMedia runs with nothing bound, so its SQL must take no
    * parameters for that call to work.
    */
   public final ResetNewsMediaFollowQuery clearStatement;
   /**
    * Shared statement that updateNewsMediaStatus runs with three arguments in a fixed order:
    * follow status at 1, update time at 2, media id at 3. Any change to its SQL placeholders must
    * keep that order, or the values land in the wrong columns.
    */
   public final UpdateNewsMediaFollowQuery updateStatement;

   /**
    * Builds every statement holder against the one database passed in. As a result, the write
    * methods only borrow ready objects later and never construct statement holders per call. The
    * database reference must be non-null and open before any method here runs.
    */
   public NewsMediaDaoImpl(final RoomDatabase database) {
      super();
      this.database = database;
      // Created eagerly so that insertNewsMedia can use it from any executor thread without a lazy
      // initialisation race.
      this.insertAdapter = new NewsMediaInsertAdapter(database);
      new NewsMediaDeleteAdapter(database);
      new NewsMediaUpdateAdapter(database);
      // Each holder here is bound to the same database instance, so its statements and the
      // transactions begun on this.database share one connection pool.
      this.deleteAdapter = new NewsMediaDeleteByIdQuery(database);
      new DeleteAllNewsMediaQuery(database);
      new DeleteNonActiveNewsMediaQuery(database);
      this.clearStatement = new ResetNewsMediaFollowQuery(database);
      this.updateStatement = new UpdateNewsMediaFollowQuery(database);
   }

   /**
    * Returns visible, active rows (show_flag = 1 and status = 1) that match a top-level category,
    * a language and an area1 value all at once, highest order_num first. The arguments are bound
    * before execute is called, so the Callable only reads. For example, categoryTopId 5, language
    * "en" and area "north" make the SQL compare category_top_id=5, language='en' and
    * area1='north'.
    */
   @Override
   public Object filterNewsMedia(int categoryTopId, String area, String language, Continuation<? super List<NewsMedia>> continuation) {
      // The second argument to acquire is the placeholder count, 3 here, and it must equal the
      // number of ? marks. Positions follow the order of ? in the SQL. That is why language is
      // bound at 2 before area at 3, even though area comes first in the parameter list.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE category_top_id=? and language = ? and area1 =? and show_flag = 1 and status = 1 order by order_num desc", 3);
      // categoryTopId is widened to long by bindLong; an int always fits, so no value is altered.
      query.bindLong(1, categoryTopId);
      // A null argument is bound as SQL NULL. A comparison such as language = NULL is never true
      // in SQLite, so a null language or area yields an empty list rather than dropping that
      // filter.
      if (language == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, language);
      }

      if (area == null) {
         query.bindNull(3);
      } else {
         query.bindString(3, area);
      }

      // A fresh signal for each call. CoroutinesRoom.execute cancels it if the awaiting coroutine
      // is cancelled, which lets a long read be stopped.
      CancellationSignal signal = new CancellationSignal();
      // false means the read does not run inside a transaction. The Callable runs on Room's query
      // executor, and its return value resumes the continuation; an exception thrown from call
      // reaches the suspended caller instead.
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public List<NewsMedia> call() throws Exception {
            // The false argument means the cursor is not first copied into memory, so it reads
            // from the database while call is running and must be closed before call returns.
            Cursor cursor = DBUtil.query(NewsMediaDaoImpl.this.database, query, false, null);

            ArrayList<NewsMedia> result;
            // Everything from the column lookups to the last row sits inside try, so the finally
            // block closes the cursor and returns the query to Room's pool even when a lookup or a
            // row throws.
            try {
               // Indexes are looked up by name once, before the loop. SELECT * returns columns in
               // table order, and a schema change would otherwise shift positions. A missing
               // column throws here, and no partial list is returned.
               int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int categoryTopIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_top_id");
               int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
               int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
               int homeUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "home_url");
               int aboutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "about");
               int contactIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact");
               int orderNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_num");
               int recommendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend");
               int recommendOrderNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_order_num");
               int showFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_flag");
               int followIndex = CursorUtil.getColumnIndexOrThrow(cursor, "follow");
               int localeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
               int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
               int area1Index = CursorUtil.getColumnIndexOrThrow(cursor, "area1");
               int area2Index = CursorUtil.getColumnIndexOrThrow(cursor, "area2");
               int area3Index = CursorUtil.getColumnIndexOrThrow(cursor, "area3");
               int categoryRecommendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_recommend");
               int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
               int sequenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
               int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
               int mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
               // getCount makes the cursor count all matching rows, and the list is sized to
               // exactly that, so adding rows never grows it. An empty result gives an empty list,
               // not null.
               result = new ArrayList<>(cursor.getCount());

               // The cursor starts before the first row, so the first moveToNext lands on row 0
               // and the loop stops after the last row. Rows are added in SQL order, highest
               // order_num first.
               while(cursor.moveToNext()) {
                  String name;
                  // Each text column is tested for NULL before reading, so a missing value reaches
                  // NewsMedia as null. All eleven text fields, from name to language, follow this
                  // same pattern.
                  if (cursor.isNull(nameIndex)) {
                     name = null;
                  } else {
                     name = cursor.getString(nameIndex);
                  }

                  String iconUrl;
                  if (cursor.isNull(iconUrlIndex)) {
                     iconUrl = null;
                  } else {
                     iconUrl = cursor.getString(iconUrlIndex);
                  }

                  String homeUrl;
                  if (cursor.isNull(homeUrlIndex)) {
                     homeUrl = null;
                  } else {
                     homeUrl = cursor.getString(homeUrlIndex);
                  }

                  String about;
                  if (cursor.isNull(aboutIndex)) {
                     about = null;
                  } else {
                     about = cursor.getString(aboutIndex);
                  }

                  String contact;
                  if (cursor.isNull(contactIndex)) {
                     contact = null;
                  } else {
                     contact = cursor.getString(contactIndex);
                  }

                  String locale;
                  if (cursor.isNull(localeIndex)) {
                     locale = null;
                  } else {
                     locale = cursor.getString(localeIndex);
                  }

                  String insertTime;
                  if (cursor.isNull(insertTimeIndex)) {
                     insertTime = null;
                  } else {
                     insertTime = cursor.getString(insertTimeIndex);
                  }

                  String area1;
                  if (cursor.isNull(area1Index)) {
                     area1 = null;
                  } else {
                     area1 = cursor.getString(area1Index);
                  }

                  String area2;
                  if (cursor.isNull(area2Index)) {
                     area2 = null;
                  } else {
                     area2 = cursor.getString(area2Index);
                  }

                  String area3;
                  if (cursor.isNull(area3Index)) {
                     area3 = null;
                  } else {
                     area3 = cursor.getString(area3Index);
                  }

                  // The row's own language is held in mediaLanguage so it does not shadow the
                  // language parameter that was bound at position 2.
                  String mediaLanguage;
                  if (cursor.isNull(languageIndex)) {
                     mediaLanguage = null;
                  } else {
                     mediaLanguage = cursor.getString(languageIndex);
                  }

                  // Integer columns are read with getInt directly and get no NULL test, unlike the
                  // text columns. The arguments follow NewsMedia's constructor order, not the
                  // order of the lookups above. A change to that constructor must be mirrored here
                  // and in every other mapping block in this class.
                  result.add(
                     new NewsMedia(
                        cursor.getInt(mediaIdIndex),
                        name,
                        cursor.getInt(categoryTopIdIndex),
                        cursor.getInt(categoryIdIndex),
                        iconUrl,
                        homeUrl,
                        about,
                        contact,
                        cursor.getInt(orderNumIndex),
                        cursor.getInt(recommendIndex),
                        cursor.getInt(recommendOrderNumIndex),
                        cursor.getInt(showFlagIndex),
                        cursor.getInt(followIndex),
                        locale,
                        insertTime,
                        area1,
                        area2,
                        area3,
                        cursor.getInt(categoryRecommendIndex),
                        cursor.getInt(statusIndex),
                        cursor.getInt(sequenceIndex),
                        mediaLanguage,
                        cursor.getInt(mediaTypeIndex)
                     )
                  );
               }
            } finally {
               // The cursor is closed before the query is released. release puts the
               // RoomSQLiteQuery back in Room's shared pool, where another call may rebind it, so
               // it must not be touched afterwards.
               cursor.close();
               query.release();
            }

            // Reached only when the try block completes, because an exception skips this return
            // and leaves result unassigned.
            return result;
         }
      }, continuation);
   }

   /**
    * Lists every followed row (follow = 1) with no show_flag, status, area or language check,
    * ordered by insert_time descending. The SQL has no placeholders, so acquire takes 0 and
    * nothing is bound before execute.
    */
   @Override
   public Object getAllNewsMedia(Continuation<? super List<NewsMedia>> continuation) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE follow = 1 order by insert_time desc", 0);
      // Built locally and passed to execute so that cancelling the awaiting coroutine can
      // interrupt this read, just as in the filtered queries.
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public List<NewsMedia> call() throws Exception {
            Cursor cursor = DBUtil.query(NewsMediaDaoImpl.this.database, query, false, null);

            ArrayList<NewsMedia> result;
            try {
               int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int categoryTopIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_top_id");
               int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
               int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
               int homeUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "home_url");
               int aboutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "about");
               int contactIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact");
               int orderNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_num");
               int recommendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend");
               int recommendOrderNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_order_num");
               int showFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_flag");
               int followIndex = CursorUtil.getColumnIndexOrThrow(cursor, "follow");
               int localeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
               int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
               int area1Index = CursorUtil.getColumnIndexOrThrow(cursor, "area1");
               int area2Index = CursorUtil.getColumnIndexOrThrow(cursor, "area2");
               int area3Index = CursorUtil.getColumnIndexOrThrow(cursor, "area3");
               int categoryRecommendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_recommend");
               int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
               int sequenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
               int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
               int mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
               // Presized from the row count, so the list never reallocates while the followed
               // rows are added.
               result = new ArrayList<>(cursor.getCount());

               // Hidden or inactive followed rows are still returned here, because only follow is
               // tested. Their showFlag and status values are carried on each object for anything
               // that needs to tell them apart.
               while(cursor.moveToNext()) {
                  String name;
                  if (cursor.isNull(nameIndex)) {
                     name = null;
                  } else {
                     name = cursor.getString(nameIndex);
                  }

                  String iconUrl;
                  if (cursor.isNull(iconUrlIndex)) {
                     iconUrl = null;
                  } else {
                     iconUrl = cursor.getString(iconUrlIndex);
                  }

                  String homeUrl;
                  if (cursor.isNull(homeUrlIndex)) {
                     homeUrl = null;
                  } else {
                     homeUrl = cursor.getString(homeUrlIndex);
                  }

                  String about;
                  if (cursor.isNull(aboutIndex)) {
                     about = null;
                  } else {
                     about = cursor.getString(aboutIndex);
                  }

                  String contact;
                  if (cursor.isNull(contactIndex)) {
                     contact = null;
                  } else {
                     contact = cursor.getString(contactIndex);
                  }

                  String locale;
                  if (cursor.isNull(localeIndex)) {
                     locale = null;
                  } else {
                     locale = cursor.getString(localeIndex);
                  }

                  String insertTime;
                  if (cursor.isNull(insertTimeIndex)) {
                     insertTime = null;
                  } else {
                     insertTime = cursor.getString(insertTimeIndex);
                  }

                  String area1;
                  if (cursor.isNull(area1Index)) {
                     area1 = null;
                  } else {
                     area1 = cursor.getString(area1Index);
                  }

                  String area2;
                  if (cursor.isNull(area2Index)) {
                     area2 = null;
                  } else {
                     area2 = cursor.getString(area2Index);
                  }

                  String area3;
                  if (cursor.isNull(area3Index)) {
                     area3 = null;
                  } else {
                     area3 = cursor.getString(area3Index);
                  }

                  String mediaLanguage;
                  if (cursor.isNull(languageIndex)) {
                     mediaLanguage = null;
                  } else {
                     mediaLanguage = cursor.getString(languageIndex);
                  }

                  // Same constructor mapping as the other full-row reads. Every row this query
                  // returns has follow = 1, so the follow value read here is always 1.
                  result.add(
                     new NewsMedia(
                        cursor.getInt(mediaIdIndex),
                        name,
                        cursor.getInt(categoryTopIdIndex),
                        cursor.getInt(categoryIdIndex),
                        iconUrl,
                        homeUrl,
                        about,
                        contact,
                        cursor.getInt(orderNumIndex),
                        cursor.getInt(recommendIndex),
                        cursor.getInt(recommendOrderNumIndex),
                        cursor.getInt(showFlagIndex),
                        cursor.getInt(followIndex),
                        locale,
                        insertTime,
                        area1,
                        area2,
                        area3,
                        cursor.getInt(categoryRecommendIndex),
                        cursor.getInt(statusIndex),
                        cursor.getInt(sequenceIndex),
                        mediaLanguage,
                        cursor.getInt(mediaTypeIndex)
                     )
                  );
               }
            } finally {
               // Runs whether the loop finished or threw, so a failed mapping still frees the
               // cursor and the pooled query.
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Collects category_top_id values, not media_id: each distinct top-level category that has at
    * least one visible, active row. GROUP BY without an aggregate gives one row per category
    * value. For example, rows in categories 3, 3 and 7 yield two entries, 3 and 7.
    */
   @Override
   public Object getAllNewsMediaIds(Continuation<? super List<Integer>> continuation) {
      // There is no ORDER BY, so SQL does not define the order of the returned ids.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT category_top_id from news_media where show_flag = 1 and status = 1 group by category_top_id", 0);
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public List<Integer> call() throws Exception {
            Cursor cursor = DBUtil.query(NewsMediaDaoImpl.this.database, query, false, null);

            ArrayList<Integer> result;
            try {
               // Only one column is selected, so it is read by position 0 and no name lookup is
               // needed.
               result = new ArrayList<>(cursor.getCount());

               while(cursor.moveToNext()) {
                  Integer value;
                  // A NULL category_top_id forms its own group and comes back as a null element,
                  // so the list can hold null even though it is typed as Integer.
                  if (cursor.isNull(0)) {
                     value = null;
                  } else {
                     value = cursor.getInt(0);
                  }

                  result.add(value);
               }
            } finally {
               // Closing and releasing sit in finally so that an exception while reading a value
               // still returns the pooled query.
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Same filter as getAllNewsMedia, follow = 1 with no visibility checks, but ordered by
    * order_num descending instead of insert_time. The two methods can return the same rows in
    * different orders.
    */
   @Override
   public Object getFollowedNewsMedia(Continuation<? super List<NewsMedia>> continuation) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE follow = 1 order by order_num desc", 0);
      CancellationSignal signal = new CancellationSignal();
      // Read-only, so false is passed and no transaction wraps the query.
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public List<NewsMedia> call() throws Exception {
            Cursor cursor = DBUtil.query(NewsMediaDaoImpl.this.database, query, false, null);

            ArrayList<NewsMedia> result;
            try {
               int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int categoryTopIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_top_id");
               int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
               int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
               int homeUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "home_url");
               int aboutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "about");
               int contactIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact");
               int orderNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_num");
               int recommendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend");
               int recommendOrderNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_order_num");
               int showFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_flag");
               int followIndex = CursorUtil.getColumnIndexOrThrow(cursor, "follow");
               int localeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
               int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
               int area1Index = CursorUtil.getColumnIndexOrThrow(cursor, "area1");
               int area2Index = CursorUtil.getColumnIndexOrThrow(cursor, "area2");
               int area3Index = CursorUtil.getColumnIndexOrThrow(cursor, "area3");
               int categoryRecommendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_recommend");
               int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
               int sequenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
               int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
               int mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
               result = new ArrayList<>(cursor.getCount());

               // Each pass builds one NewsMedia. Rows with equal order_num come back in an order
               // that SQL does not define.
               while(cursor.moveToNext()) {
                  String name;
                  if (cursor.isNull(nameIndex)) {
                     name = null;
                  } else {
                     name = cursor.getString(nameIndex);
                  }

                  String iconUrl;
                  if (cursor.isNull(iconUrlIndex)) {
                     iconUrl = null;
                  } else {
                     iconUrl = cursor.getString(iconUrlIndex);
                  }

                  String homeUrl;
                  if (cursor.isNull(homeUrlIndex)) {
                     homeUrl = null;
                  } else {
                     homeUrl = cursor.getString(homeUrlIndex);
                  }

                  String about;
                  if (cursor.isNull(aboutIndex)) {
                     about = null;
                  } else {
                     about = cursor.getString(aboutIndex);
                  }

                  String contact;
                  if (cursor.isNull(contactIndex)) {
                     contact = null;
                  } else {
                     contact = cursor.getString(contactIndex);
                  }

                  String locale;
                  if (cursor.isNull(localeIndex)) {
                     locale = null;
                  } else {
                     locale = cursor.getString(localeIndex);
                  }

                  String insertTime;
                  if (cursor.isNull(insertTimeIndex)) {
                     insertTime = null;
                  } else {
                     insertTime = cursor.getString(insertTimeIndex);
                  }

                  String area1;
                  if (cursor.isNull(area1Index)) {
                     area1 = null;
                  } else {
                     area1 = cursor.getString(area1Index);
                  }

                  String area2;
                  if (cursor.isNull(area2Index)) {
                     area2 = null;
                  } else {
                     area2 = cursor.getString(area2Index);
                  }

                  String area3;
                  if (cursor.isNull(area3Index)) {
                     area3 = null;
                  } else {
                     area3 = cursor.getString(area3Index);
                  }

                  String mediaLanguage;
                  if (cursor.isNull(languageIndex)) {
                     mediaLanguage = null;
                  } else {
                     mediaLanguage = cursor.getString(languageIndex);
                  }

                  result.add(
                     new NewsMedia(
                        cursor.getInt(mediaIdIndex),
                        name,
                        cursor.getInt(categoryTopIdIndex),
                        cursor.getInt(categoryIdIndex),
                        iconUrl,
                        homeUrl,
                        about,
                        contact,
                        cursor.getInt(orderNumIndex),
                        cursor.getInt(recommendIndex),
                        cursor.getInt(recommendOrderNumIndex),
                        cursor.getInt(showFlagIndex),
                        cursor.getInt(followIndex),
                        locale,
                        insertTime,
                        area1,
                        area2,
                        area3,
                        cursor.getInt(categoryRecommendIndex),
                        cursor.getInt(statusIndex),
                        cursor.getInt(sequenceIndex),
                        mediaLanguage,
                        cursor.getInt(mediaTypeIndex)
                     )
                  );
               }
            } finally {
               // The same cleanup order as the other reads: cursor first, then the pooled query.
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Runs on the caller's thread and returns the media_id of every followed row, in no defined
    * order. Unlike the suspend-style reads, it acquires, runs and releases the query in one frame,
    * with no Callable or continuation.
    */
   @Override
   public List<Integer> getNewsMediaIdList() {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT media_id FROM news_media WHERE follow = 1", 0);
      // Room's check that this blocking call is not made from a coroutine context belonging to a
      // suspending transaction. In that case it throws IllegalStateException before any query
      // runs.
      this.database.assertNotSuspendingTransaction();
      // Opened before try, so the finally block covers reading the rows but not the query call
      // itself.
      Cursor cursor = DBUtil.query(this.database, query, false, null);

      ArrayList<Integer> result;
      try {
         // Sized from the row count. An empty table, or one where nothing is followed, gives an
         // empty list.
         result = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            Integer value;
            // media_id is read by position 0. A NULL id would appear as a null element rather than
            // being skipped.
            if (cursor.isNull(0)) {
               value = null;
            } else {
               value = cursor.getInt(0);
            }

            result.add(value);
         }
      } finally {
         cursor.close();
         query.release();
      }

      // The list is returned to the caller directly and is not wrapped or copied, so the caller
      // can modify it.
      return result;
   }

   /**
    * Like filterNewsMedia without the language condition: visible, active rows of one top-level
    * category within one area1, highest order_num first. It declares two placeholders, category at
    * 1 and area at 2.
    */
   @Override
   public Object getNewsMediaByCategory(int categoryTopId, String area, Continuation<? super List<NewsMedia>> continuation) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE category_top_id=? and area1 =? and show_flag = 1 and status = 1 order by order_num desc", 2);
      query.bindLong(1, categoryTopId);
      // A null area binds NULL, and area1 = NULL matches no row, so the list comes back empty
      // rather than being left unfiltered by area.
      if (area == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, area);
      }

      CancellationSignal signal = new CancellationSignal();
      // The Callable holds the already-bound query, so the arguments cannot change between this
      // call and the read.
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public List<NewsMedia> call() throws Exception {
            Cursor cursor = DBUtil.query(NewsMediaDaoImpl.this.database, query, false, null);

            ArrayList<NewsMedia> result;
            try {
               int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int categoryTopIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_top_id");
               int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
               int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
               int homeUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "home_url");
               int aboutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "about");
               int contactIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact");
               int orderNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_num");
               int recommendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend");
               int recommendOrderNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_order_num");
               int showFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_flag");
               int followIndex = CursorUtil.getColumnIndexOrThrow(cursor, "follow");
               int localeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
               int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
               int area1Index = CursorUtil.getColumnIndexOrThrow(cursor, "area1");
               int area2Index = CursorUtil.getColumnIndexOrThrow(cursor, "area2");
               int area3Index = CursorUtil.getColumnIndexOrThrow(cursor, "area3");
               int categoryRecommendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_recommend");
               int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
               int sequenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
               int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
               int mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
               // One list slot per matching row, filled in order_num order by the loop below.
               result = new ArrayList<>(cursor.getCount());

               while(cursor.moveToNext()) {
                  String name;
                  if (cursor.isNull(nameIndex)) {
                     name = null;
                  } else {
                     name = cursor.getString(nameIndex);
                  }

                  String iconUrl;
                  if (cursor.isNull(iconUrlIndex)) {
                     iconUrl = null;
                  } else {
                     iconUrl = cursor.getString(iconUrlIndex);
                  }

                  String homeUrl;
                  if (cursor.isNull(homeUrlIndex)) {
                     homeUrl = null;
                  } else {
                     homeUrl = cursor.getString(homeUrlIndex);
                  }

                  String about;
                  if (cursor.isNull(aboutIndex)) {
                     about = null;
                  } else {
                     about = cursor.getString(aboutIndex);
                  }

                  String contact;
                  if (cursor.isNull(contactIndex)) {
                     contact = null;
                  } else {
                     contact = cursor.getString(contactIndex);
                  }

                  String locale;
                  if (cursor.isNull(localeIndex)) {
                     locale = null;
                  } else {
                     locale = cursor.getString(localeIndex);
                  }

                  String insertTime;
                  if (cursor.isNull(insertTimeIndex)) {
                     insertTime = null;
                  } else {
                     insertTime = cursor.getString(insertTimeIndex);
                  }

                  String area1;
                  if (cursor.isNull(area1Index)) {
                     area1 = null;
                  } else {
                     area1 = cursor.getString(area1Index);
                  }

                  String area2;
                  if (cursor.isNull(area2Index)) {
                     area2 = null;
                  } else {
                     area2 = cursor.getString(area2Index);
                  }

                  String area3;
                  if (cursor.isNull(area3Index)) {
                     area3 = null;
                  } else {
                     area3 = cursor.getString(area3Index);
                  }

                  String mediaLanguage;
                  if (cursor.isNull(languageIndex)) {
                     mediaLanguage = null;
                  } else {
                     mediaLanguage = cursor.getString(languageIndex);
                  }

                  // The mapping block is identical to the other full-row queries, so each of them
                  // yields the same NewsMedia shape.
                  result.add(
                     new NewsMedia(
                        cursor.getInt(mediaIdIndex),
                        name,
                        cursor.getInt(categoryTopIdIndex),
                        cursor.getInt(categoryIdIndex),
                        iconUrl,
                        homeUrl,
                        about,
                        contact,
                        cursor.getInt(orderNumIndex),
                        cursor.getInt(recommendIndex),
                        cursor.getInt(recommendOrderNumIndex),
                        cursor.getInt(showFlagIndex),
                        cursor.getInt(followIndex),
                        locale,
                        insertTime,
                        area1,
                        area2,
                        area3,
                        cursor.getInt(categoryRecommendIndex),
                        cursor.getInt(statusIndex),
                        cursor.getInt(sequenceIndex),
                        mediaLanguage,
                        cursor.getInt(mediaTypeIndex)
                     )
                  );
               }
            } finally {
               // The query is released only here, after the cursor is closed, so it stays bound
               // for the whole read.
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Matches on area2 and area3 and on no keyword text. A row qualifies when area2 equals
    * area2Value and area3 either equals area3Value or is the empty string, with status = 1 but no
    * show_flag check. For area3Value "x" and area2Value "y", rows in area2 "y" whose area3 is "x"
    * or '' are returned, sorted by recommend_order_num descending.
    */
   @Override
   public Object getNewsMediaByKeyword(String area3Value, String area2Value, Continuation<? super List<NewsMedia>> continuation) {
      // Positions follow the order of ? in the SQL: area3Value binds position 1 and area2Value
      // position 2, matching the parameter order.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE (area3= ? or area3 = '') and area2 =? and status = 1 order by recommend_order_num desc", 2);
      // With a null area3Value, the first comparison is never true, yet rows whose area3 is ''
      // still pass through the or, so the result need not be empty. A null area2Value, by
      // contrast, always empties it.
      if (area3Value == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, area3Value);
      }

      if (area2Value == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, area2Value);
      }

      CancellationSignal signal = new CancellationSignal();
      // Run outside a transaction, like every read here, with the locally created signal for
      // cancellation.
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public List<NewsMedia> call() throws Exception {
            Cursor cursor = DBUtil.query(NewsMediaDaoImpl.this.database, query, false, null);

            ArrayList<NewsMedia> result;
            try {
               int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int categoryTopIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_top_id");
               int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
               int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
               int homeUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "home_url");
               int aboutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "about");
               int contactIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact");
               int orderNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_num");
               int recommendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend");
               int recommendOrderNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_order_num");
               int showFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_flag");
               int followIndex = CursorUtil.getColumnIndexOrThrow(cursor, "follow");
               int localeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
               int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
               int area1Index = CursorUtil.getColumnIndexOrThrow(cursor, "area1");
               int area2Index = CursorUtil.getColumnIndexOrThrow(cursor, "area2");
               int area3Index = CursorUtil.getColumnIndexOrThrow(cursor, "area3");
               int categoryRecommendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_recommend");
               int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
               int sequenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
               int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
               int mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
               result = new ArrayList<>(cursor.getCount());

               // Rows whose area3 is '' and rows that match exactly are mixed in one list, ordered
               // only by recommend_order_num.
               while(cursor.moveToNext()) {
                  String name;
                  if (cursor.isNull(nameIndex)) {
                     name = null;
                  } else {
                     name = cursor.getString(nameIndex);
                  }

                  String iconUrl;
                  if (cursor.isNull(iconUrlIndex)) {
                     iconUrl = null;
                  } else {
                     iconUrl = cursor.getString(iconUrlIndex);
                  }

                  String homeUrl;
                  if (cursor.isNull(homeUrlIndex)) {
                     homeUrl = null;
                  } else {
                     homeUrl = cursor.getString(homeUrlIndex);
                  }

                  String about;
                  if (cursor.isNull(aboutIndex)) {
                     about = null;
                  } else {
                     about = cursor.getString(aboutIndex);
                  }

                  String contact;
                  if (cursor.isNull(contactIndex)) {
                     contact = null;
                  } else {
                     contact = cursor.getString(contactIndex);
                  }

                  String locale;
                  if (cursor.isNull(localeIndex)) {
                     locale = null;
                  } else {
                     locale = cursor.getString(localeIndex);
                  }

                  String insertTime;
                  if (cursor.isNull(insertTimeIndex)) {
                     insertTime = null;
                  } else {
                     insertTime = cursor.getString(insertTimeIndex);
                  }

                  String area1;
                  if (cursor.isNull(area1Index)) {
                     area1 = null;
                  } else {
                     area1 = cursor.getString(area1Index);
                  }

                  String area2;
                  if (cursor.isNull(area2Index)) {
                     area2 = null;
                  } else {
                     area2 = cursor.getString(area2Index);
                  }

                  String area3;
                  if (cursor.isNull(area3Index)) {
                     area3 = null;
                  } else {
                     area3 = cursor.getString(area3Index);
                  }

                  String mediaLanguage;
                  if (cursor.isNull(languageIndex)) {
                     mediaLanguage = null;
                  } else {
                     mediaLanguage = cursor.getString(languageIndex);
                  }

                  // The show_flag column is still read into each object, because this query does
                  // not filter on it and the value can be 0 or 1.
                  result.add(
                     new NewsMedia(
                        cursor.getInt(mediaIdIndex),
                        name,
                        cursor.getInt(categoryTopIdIndex),
                        cursor.getInt(categoryIdIndex),
                        iconUrl,
                        homeUrl,
                        about,
                        contact,
                        cursor.getInt(orderNumIndex),
                        cursor.getInt(recommendIndex),
                        cursor.getInt(recommendOrderNumIndex),
                        cursor.getInt(showFlagIndex),
                        cursor.getInt(followIndex),
                        locale,
                        insertTime,
                        area1,
                        area2,
                        area3,
                        cursor.getInt(categoryRecommendIndex),
                        cursor.getInt(statusIndex),
                        cursor.getInt(sequenceIndex),
                        mediaLanguage,
                        cursor.getInt(mediaTypeIndex)
                     )
                  );
               }
            } finally {
               // Same cleanup as the other reads, so the pooled query is reusable as soon as this
               // Callable ends.
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Looks up one row by media_id and resumes the caller with it, or with null when no row has
    * that id.
    */
   @Override
   public Object getNewsMediaById(int mediaId, Continuation<? super NewsMedia> continuation) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE media_id=?", 1);
      // This method binds nothing itself. The single placeholder at position 1 is left to this
      // helper, which also supplies the cancellation signal, so the query must be bound by the
      // time execute runs it.
      CancellationSignal signal = DbViewUtils.bindArgsAndSignal(query, 1, mediaId);
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public NewsMedia call() throws Exception {
            Cursor cursor = DBUtil.query(NewsMediaDaoImpl.this.database, query, false, null);

            NewsMedia result;
            try {
               int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int categoryTopIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_top_id");
               int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
               int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
               int homeUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "home_url");
               int aboutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "about");
               int contactIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact");
               int orderNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_num");
               int recommendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend");
               int recommendOrderNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_order_num");
               int showFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_flag");
               int followIndex = CursorUtil.getColumnIndexOrThrow(cursor, "follow");
               int localeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
               int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
               int area1Index = CursorUtil.getColumnIndexOrThrow(cursor, "area1");
               int area2Index = CursorUtil.getColumnIndexOrThrow(cursor, "area2");
               int area3Index = CursorUtil.getColumnIndexOrThrow(cursor, "area3");
               int categoryRecommendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_recommend");
               int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
               int sequenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
               int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
               int mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
               // moveToFirst reads only the first matching row. If several rows share the id, the
               // rest are ignored, and with no ORDER BY, SQL does not define which row comes
               // first. It returns false on an empty cursor, which leads to the null result below.
               if (cursor.moveToFirst()) {
                  String name;
                  if (cursor.isNull(nameIndex)) {
                     name = null;
                  } else {
                     name = cursor.getString(nameIndex);
                  }

                  String iconUrl;
                  if (cursor.isNull(iconUrlIndex)) {
                     iconUrl = null;
                  } else {
                     iconUrl = cursor.getString(iconUrlIndex);
                  }

                  String homeUrl;
                  if (cursor.isNull(homeUrlIndex)) {
                     homeUrl = null;
                  } else {
                     homeUrl = cursor.getString(homeUrlIndex);
                  }

                  String about;
                  if (cursor.isNull(aboutIndex)) {
                     about = null;
                  } else {
                     about = cursor.getString(aboutIndex);
                  }

                  String contact;
                  if (cursor.isNull(contactIndex)) {
                     contact = null;
                  } else {
                     contact = cursor.getString(contactIndex);
                  }

                  String locale;
                  if (cursor.isNull(localeIndex)) {
                     locale = null;
                  } else {
                     locale = cursor.getString(localeIndex);
                  }

                  String insertTime;
                  if (cursor.isNull(insertTimeIndex)) {
                     insertTime = null;
                  } else {
                     insertTime = cursor.getString(insertTimeIndex);
                  }

                  String area1;
                  if (cursor.isNull(area1Index)) {
                     area1 = null;
                  } else {
                     area1 = cursor.getString(area1Index);
                  }

                  String area2;
                  if (cursor.isNull(area2Index)) {
                     area2 = null;
                  } else {
                     area2 = cursor.getString(area2Index);
                  }

                  String area3;
                  if (cursor.isNull(area3Index)) {
                     area3 = null;
                  } else {
                     area3 = cursor.getString(area3Index);
                  }

                  String mediaLanguage;
                  if (cursor.isNull(languageIndex)) {
                     mediaLanguage = null;
                  } else {
                     mediaLanguage = cursor.getString(languageIndex);
                  }

                  // Assigned straight to result instead of a list, since at most one object is
                  // produced.
                  result = new NewsMedia(
                     cursor.getInt(mediaIdIndex),
                     name,
                     cursor.getInt(categoryTopIdIndex),
                     cursor.getInt(categoryIdIndex),
                     iconUrl,
                     homeUrl,
                     about,
                     contact,
                     cursor.getInt(orderNumIndex),
                     cursor.getInt(recommendIndex),
                     cursor.getInt(recommendOrderNumIndex),
                     cursor.getInt(showFlagIndex),
                     cursor.getInt(followIndex),
                     locale,
                     insertTime,
                     area1,
                     area2,
                     area3,
                     cursor.getInt(categoryRecommendIndex),
                     cursor.getInt(statusIndex),
                     cursor.getInt(sequenceIndex),
                     mediaLanguage,
                     cursor.getInt(mediaTypeIndex)
                  );
               } else {
                  // null is a normal outcome, not an error, so callers must handle an unknown
                  // media id.
                  result = null;
               }
            } finally {
               // Runs on both the found and not-found paths, so each lookup returns its pooled
               // query.
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Returns visible, active rows whose recommend column equals the given value and whose language
    * matches, ordered by recommend_order_num rather than order_num. recommend is bound as a long,
    * so passing 1 compares recommend = 1.
    */
   @Override
   public Object getNewsMediaByLanguage(int recommend, String language, Continuation<? super List<NewsMedia>> continuation) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE recommend= ? and language =? and show_flag = 1 and status = 1 order by recommend_order_num desc", 2);
      query.bindLong(1, recommend);
      // A null language binds NULL and matches no row, so the list is empty in that case.
      if (language == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, language);
      }

      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public List<NewsMedia> call() throws Exception {
            Cursor cursor = DBUtil.query(NewsMediaDaoImpl.this.database, query, false, null);

            ArrayList<NewsMedia> result;
            try {
               int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int categoryTopIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_top_id");
               int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
               int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
               int homeUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "home_url");
               int aboutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "about");
               int contactIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact");
               int orderNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_num");
               int recommendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend");
               int recommendOrderNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_order_num");
               int showFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_flag");
               int followIndex = CursorUtil.getColumnIndexOrThrow(cursor, "follow");
               int localeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
               int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
               int area1Index = CursorUtil.getColumnIndexOrThrow(cursor, "area1");
               int area2Index = CursorUtil.getColumnIndexOrThrow(cursor, "area2");
               int area3Index = CursorUtil.getColumnIndexOrThrow(cursor, "area3");
               int categoryRecommendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_recommend");
               int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
               int sequenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
               int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
               int mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
               result = new ArrayList<>(cursor.getCount());

               // Rows arrive highest recommend_order_num first, and the list keeps that order.
               while(cursor.moveToNext()) {
                  String name;
                  if (cursor.isNull(nameIndex)) {
                     name = null;
                  } else {
                     name = cursor.getString(nameIndex);
                  }

                  String iconUrl;
                  if (cursor.isNull(iconUrlIndex)) {
                     iconUrl = null;
                  } else {
                     iconUrl = cursor.getString(iconUrlIndex);
                  }

                  String homeUrl;
                  if (cursor.isNull(homeUrlIndex)) {
                     homeUrl = null;
                  } else {
                     homeUrl = cursor.getString(homeUrlIndex);
                  }

                  String about;
                  if (cursor.isNull(aboutIndex)) {
                     about = null;
                  } else {
                     about = cursor.getString(aboutIndex);
                  }

                  String contact;
                  if (cursor.isNull(contactIndex)) {
                     contact = null;
                  } else {
                     contact = cursor.getString(contactIndex);
                  }

                  String locale;
                  if (cursor.isNull(localeIndex)) {
                     locale = null;
                  } else {
                     locale = cursor.getString(localeIndex);
                  }

                  String insertTime;
                  if (cursor.isNull(insertTimeIndex)) {
                     insertTime = null;
                  } else {
                     insertTime = cursor.getString(insertTimeIndex);
                  }

                  String area1;
                  if (cursor.isNull(area1Index)) {
                     area1 = null;
                  } else {
                     area1 = cursor.getString(area1Index);
                  }

                  String area2;
                  if (cursor.isNull(area2Index)) {
                     area2 = null;
                  } else {
                     area2 = cursor.getString(area2Index);
                  }

                  String area3;
                  if (cursor.isNull(area3Index)) {
                     area3 = null;
                  } else {
                     area3 = cursor.getString(area3Index);
                  }

                  String mediaLanguage;
                  if (cursor.isNull(languageIndex)) {
                     mediaLanguage = null;
                  } else {
                     mediaLanguage = cursor.getString(languageIndex);
                  }

                  // The recommend column is read back into each object; it always equals the
                  // argument bound at position 1.
                  result.add(
                     new NewsMedia(
                        cursor.getInt(mediaIdIndex),
                        name,
                        cursor.getInt(categoryTopIdIndex),
                        cursor.getInt(categoryIdIndex),
                        iconUrl,
                        homeUrl,
                        about,
                        contact,
                        cursor.getInt(orderNumIndex),
                        cursor.getInt(recommendIndex),
                        cursor.getInt(recommendOrderNumIndex),
                        cursor.getInt(showFlagIndex),
                        cursor.getInt(followIndex),
                        locale,
                        insertTime,
                        area1,
                        area2,
                        area3,
                        cursor.getInt(categoryRecommendIndex),
                        cursor.getInt(statusIndex),
                        cursor.getInt(sequenceIndex),
                        mediaLanguage,
                        cursor.getInt(mediaTypeIndex)
                     )
                  );
               }
            } finally {
               // The cursor is closed and the query returned to the pool whether mapping succeeded
               // or not.
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Filters on recommend and area1, not on any name column: visible, active rows with the given
    * recommend value in one area, ordered by recommend_order_num descending. It is the area
    * counterpart of getNewsMediaByLanguage.
    */
   @Override
   public Object getNewsMediaByName(int recommend, String area, Continuation<? super List<NewsMedia>> continuation) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE recommend= ? and area1 =? and show_flag = 1 and status = 1 order by recommend_order_num desc", 2);
      query.bindLong(1, recommend);
      // A null area makes area1 = NULL, which never holds, so no rows are returned.
      if (area == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, area);
      }

      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public List<NewsMedia> call() throws Exception {
            Cursor cursor = DBUtil.query(NewsMediaDaoImpl.this.database, query, false, null);

            ArrayList<NewsMedia> result;
            try {
               int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int categoryTopIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_top_id");
               int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
               int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
               int homeUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "home_url");
               int aboutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "about");
               int contactIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact");
               int orderNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_num");
               int recommendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend");
               int recommendOrderNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_order_num");
               int showFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_flag");
               int followIndex = CursorUtil.getColumnIndexOrThrow(cursor, "follow");
               int localeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
               int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
               int area1Index = CursorUtil.getColumnIndexOrThrow(cursor, "area1");
               int area2Index = CursorUtil.getColumnIndexOrThrow(cursor, "area2");
               int area3Index = CursorUtil.getColumnIndexOrThrow(cursor, "area3");
               int categoryRecommendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_recommend");
               int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
               int sequenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
               int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
               int mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
               result = new ArrayList<>(cursor.getCount());

               // Ordered by recommend_order_num. Rows with equal values keep an order that SQL
               // does not define.
               while(cursor.moveToNext()) {
                  String name;
                  if (cursor.isNull(nameIndex)) {
                     name = null;
                  } else {
                     name = cursor.getString(nameIndex);
                  }

                  String iconUrl;
                  if (cursor.isNull(iconUrlIndex)) {
                     iconUrl = null;
                  } else {
                     iconUrl = cursor.getString(iconUrlIndex);
                  }

                  String homeUrl;
                  if (cursor.isNull(homeUrlIndex)) {
                     homeUrl = null;
                  } else {
                     homeUrl = cursor.getString(homeUrlIndex);
                  }

                  String about;
                  if (cursor.isNull(aboutIndex)) {
                     about = null;
                  } else {
                     about = cursor.getString(aboutIndex);
                  }

                  String contact;
                  if (cursor.isNull(contactIndex)) {
                     contact = null;
                  } else {
                     contact = cursor.getString(contactIndex);
                  }

                  String locale;
                  if (cursor.isNull(localeIndex)) {
                     locale = null;
                  } else {
                     locale = cursor.getString(localeIndex);
                  }

                  String insertTime;
                  if (cursor.isNull(insertTimeIndex)) {
                     insertTime = null;
                  } else {
                     insertTime = cursor.getString(insertTimeIndex);
                  }

                  String area1;
                  if (cursor.isNull(area1Index)) {
                     area1 = null;
                  } else {
                     area1 = cursor.getString(area1Index);
                  }

                  String area2;
                  if (cursor.isNull(area2Index)) {
                     area2 = null;
                  } else {
                     area2 = cursor.getString(area2Index);
                  }

                  String area3;
                  if (cursor.isNull(area3Index)) {
                     area3 = null;
                  } else {
                     area3 = cursor.getString(area3Index);
                  }

                  String mediaLanguage;
                  if (cursor.isNull(languageIndex)) {
                     mediaLanguage = null;
                  } else {
                     mediaLanguage = cursor.getString(languageIndex);
                  }

                  result.add(
                     new NewsMedia(
                        cursor.getInt(mediaIdIndex),
                        name,
                        cursor.getInt(categoryTopIdIndex),
                        cursor.getInt(categoryIdIndex),
                        iconUrl,
                        homeUrl,
                        about,
                        contact,
                        cursor.getInt(orderNumIndex),
                        cursor.getInt(recommendIndex),
                        cursor.getInt(recommendOrderNumIndex),
                        cursor.getInt(showFlagIndex),
                        cursor.getInt(followIndex),
                        locale,
                        insertTime,
                        area1,
                        area2,
                        area3,
                        cursor.getInt(categoryRecommendIndex),
                        cursor.getInt(statusIndex),
                        cursor.getInt(sequenceIndex),
                        mediaLanguage,
                        cursor.getInt(mediaTypeIndex)
                     )
                  );
               }
            } finally {
               // Same finally cleanup as the sibling reads.
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * The widest of the recommend queries. Only recommend, show_flag and status are tested, so rows
    * of every area and language are returned, ordered by recommend_order_num descending.
    */
   @Override
   public Object getNewsMediaBySource(int recommend, Continuation<? super List<NewsMedia>> continuation) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE recommend= ? and show_flag = 1 and status = 1 order by recommend_order_num desc", 1);
      // As in getNewsMediaById, the recommend value reaches the query only through this helper; no
      // bindLong call appears in this method.
      CancellationSignal signal = DbViewUtils.bindArgsAndSignal(query, 1, recommend);
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public List<NewsMedia> call() throws Exception {
            Cursor cursor = DBUtil.query(NewsMediaDaoImpl.this.database, query, false, null);

            ArrayList<NewsMedia> result;
            try {
               int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int categoryTopIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_top_id");
               int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
               int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
               int homeUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "home_url");
               int aboutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "about");
               int contactIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact");
               int orderNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_num");
               int recommendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend");
               int recommendOrderNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_order_num");
               int showFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_flag");
               int followIndex = CursorUtil.getColumnIndexOrThrow(cursor, "follow");
               int localeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
               int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
               int area1Index = CursorUtil.getColumnIndexOrThrow(cursor, "area1");
               int area2Index = CursorUtil.getColumnIndexOrThrow(cursor, "area2");
               int area3Index = CursorUtil.getColumnIndexOrThrow(cursor, "area3");
               int categoryRecommendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_recommend");
               int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
               int sequenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
               int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
               int mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
               result = new ArrayList<>(cursor.getCount());

               // Rows from all areas and languages are mixed in one list, ordered by
               // recommend_order_num alone.
               while(cursor.moveToNext()) {
                  String name;
                  if (cursor.isNull(nameIndex)) {
                     name = null;
                  } else {
                     name = cursor.getString(nameIndex);
                  }

                  String iconUrl;
                  if (cursor.isNull(iconUrlIndex)) {
                     iconUrl = null;
                  } else {
                     iconUrl = cursor.getString(iconUrlIndex);
                  }

                  String homeUrl;
                  if (cursor.isNull(homeUrlIndex)) {
                     homeUrl = null;
                  } else {
                     homeUrl = cursor.getString(homeUrlIndex);
                  }

                  String about;
                  if (cursor.isNull(aboutIndex)) {
                     about = null;
                  } else {
                     about = cursor.getString(aboutIndex);
                  }

                  String contact;
                  if (cursor.isNull(contactIndex)) {
                     contact = null;
                  } else {
                     contact = cursor.getString(contactIndex);
                  }

                  String locale;
                  if (cursor.isNull(localeIndex)) {
                     locale = null;
                  } else {
                     locale = cursor.getString(localeIndex);
                  }

                  String insertTime;
                  if (cursor.isNull(insertTimeIndex)) {
                     insertTime = null;
                  } else {
                     insertTime = cursor.getString(insertTimeIndex);
                  }

                  String area1;
                  if (cursor.isNull(area1Index)) {
                     area1 = null;
                  } else {
                     area1 = cursor.getString(area1Index);
                  }

                  String area2;
                  if (cursor.isNull(area2Index)) {
                     area2 = null;
                  } else {
                     area2 = cursor.getString(area2Index);
                  }

                  String area3;
                  if (cursor.isNull(area3Index)) {
                     area3 = null;
                  } else {
                     area3 = cursor.getString(area3Index);
                  }

                  String mediaLanguage;
                  if (cursor.isNull(languageIndex)) {
                     mediaLanguage = null;
                  } else {
                     mediaLanguage = cursor.getString(languageIndex);
                  }

                  // area1, area2, area3 and language are read into each object unchanged, so each
                  // object still shows which area and language it belongs to.
                  result.add(
                     new NewsMedia(
                        cursor.getInt(mediaIdIndex),
                        name,
                        cursor.getInt(categoryTopIdIndex),
                        cursor.getInt(categoryIdIndex),
                        iconUrl,
                        homeUrl,
                        about,
                        contact,
                        cursor.getInt(orderNumIndex),
                        cursor.getInt(recommendIndex),
                        cursor.getInt(recommendOrderNumIndex),
                        cursor.getInt(showFlagIndex),
                        cursor.getInt(followIndex),
                        locale,
                        insertTime,
                        area1,
                        area2,
                        area3,
                        cursor.getInt(categoryRecommendIndex),
                        cursor.getInt(statusIndex),
                        cursor.getInt(sequenceIndex),
                        mediaLanguage,
                        cursor.getInt(mediaTypeIndex)
                     )
                  );
               }
            } finally {
               // Releasing the query here lets a following call to any read reuse the pooled
               // object.
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Filters by top-level category and language with no area check, highest order_num first.
    * Compared with filterNewsMedia, it drops the area1 condition.
    */
   @Override
   public Object getNewsMediaByTag(int categoryTopId, String language, Continuation<? super List<NewsMedia>> continuation) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE category_top_id=? and language =? and show_flag = 1 and status = 1 order by order_num desc", 2);
      query.bindLong(1, categoryTopId);
      // A null language matches nothing, as language = NULL is never true.
      if (language == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, language);
      }

      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public List<NewsMedia> call() throws Exception {
            Cursor cursor = DBUtil.query(NewsMediaDaoImpl.this.database, query, false, null);

            ArrayList<NewsMedia> result;
            try {
               int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int categoryTopIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_top_id");
               int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
               int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
               int homeUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "home_url");
               int aboutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "about");
               int contactIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact");
               int orderNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_num");
               int recommendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend");
               int recommendOrderNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_order_num");
               int showFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_flag");
               int followIndex = CursorUtil.getColumnIndexOrThrow(cursor, "follow");
               int localeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
               int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
               int area1Index = CursorUtil.getColumnIndexOrThrow(cursor, "area1");
               int area2Index = CursorUtil.getColumnIndexOrThrow(cursor, "area2");
               int area3Index = CursorUtil.getColumnIndexOrThrow(cursor, "area3");
               int categoryRecommendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_recommend");
               int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
               int sequenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
               int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
               int mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
               result = new ArrayList<>(cursor.getCount());

               // Each matching row becomes one NewsMedia, in order_num order.
               while(cursor.moveToNext()) {
                  String name;
                  if (cursor.isNull(nameIndex)) {
                     name = null;
                  } else {
                     name = cursor.getString(nameIndex);
                  }

                  String iconUrl;
                  if (cursor.isNull(iconUrlIndex)) {
                     iconUrl = null;
                  } else {
                     iconUrl = cursor.getString(iconUrlIndex);
                  }

                  String homeUrl;
                  if (cursor.isNull(homeUrlIndex)) {
                     homeUrl = null;
                  } else {
                     homeUrl = cursor.getString(homeUrlIndex);
                  }

                  String about;
                  if (cursor.isNull(aboutIndex)) {
                     about = null;
                  } else {
                     about = cursor.getString(aboutIndex);
                  }

                  String contact;
                  if (cursor.isNull(contactIndex)) {
                     contact = null;
                  } else {
                     contact = cursor.getString(contactIndex);
                  }

                  String locale;
                  if (cursor.isNull(localeIndex)) {
                     locale = null;
                  } else {
                     locale = cursor.getString(localeIndex);
                  }

                  String insertTime;
                  if (cursor.isNull(insertTimeIndex)) {
                     insertTime = null;
                  } else {
                     insertTime = cursor.getString(insertTimeIndex);
                  }

                  String area1;
                  if (cursor.isNull(area1Index)) {
                     area1 = null;
                  } else {
                     area1 = cursor.getString(area1Index);
                  }

                  String area2;
                  if (cursor.isNull(area2Index)) {
                     area2 = null;
                  } else {
                     area2 = cursor.getString(area2Index);
                  }

                  String area3;
                  if (cursor.isNull(area3Index)) {
                     area3 = null;
                  } else {
                     area3 = cursor.getString(area3Index);
                  }

                  String mediaLanguage;
                  if (cursor.isNull(languageIndex)) {
                     mediaLanguage = null;
                  } else {
                     mediaLanguage = cursor.getString(languageIndex);
                  }

                  // Same constructor order as the other mapping blocks, which must all change
                  // together if NewsMedia's constructor changes.
                  result.add(
                     new NewsMedia(
                        cursor.getInt(mediaIdIndex),
                        name,
                        cursor.getInt(categoryTopIdIndex),
                        cursor.getInt(categoryIdIndex),
                        iconUrl,
                        homeUrl,
                        about,
                        contact,
                        cursor.getInt(orderNumIndex),
                        cursor.getInt(recommendIndex),
                        cursor.getInt(recommendOrderNumIndex),
                        cursor.getInt(showFlagIndex),
                        cursor.getInt(followIndex),
                        locale,
                        insertTime,
                        area1,
                        area2,
                        area3,
                        cursor.getInt(categoryRecommendIndex),
                        cursor.getInt(statusIndex),
                        cursor.getInt(sequenceIndex),
                        mediaLanguage,
                        cursor.getInt(mediaTypeIndex)
                     )
                  );
               }
            } finally {
               // The cursor is closed before the query is released, as in every read here.
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Area-limited form of getAllNewsMediaIds: the distinct category_top_id values among visible,
    * active rows in one area1. As there, the column read is the category, not media_id.
    */
   @Override
   public Object getNewsMediaIds(String area, Continuation<? super List<Integer>> continuation) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT category_top_id from news_media where show_flag = 1 and area1 =? and status = 1 group by category_top_id", 1);
      // A null area binds NULL, and area1 = NULL never holds, so the list is empty.
      if (area == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, area);
      }

      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public List<Integer> call() throws Exception {
            Cursor cursor = DBUtil.query(NewsMediaDaoImpl.this.database, query, false, null);

            ArrayList<Integer> result;
            try {
               // Sized to the number of distinct categories returned, which is zero when the area
               // has no visible, active rows.
               result = new ArrayList<>(cursor.getCount());

               while(cursor.moveToNext()) {
                  Integer value;
                  // A NULL category value is kept as a null element rather than being dropped.
                  if (cursor.isNull(0)) {
                     value = null;
                  } else {
                     value = cursor.getInt(0);
                  }

                  result.add(value);
               }
            } finally {
               // Cleanup runs even if reading a value throws.
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Returns all visible, active rows in one top-level category, across every area and language,
    * highest order_num first. There is no LIMIT or OFFSET, so the whole category comes back in one
    * list.
    */
   @Override
   public Object getNewsMediaPage(int categoryTopId, Continuation<? super List<NewsMedia>> continuation) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE category_top_id=? and show_flag = 1 and status = 1 order by order_num desc", 1);
      // categoryTopId is handed to the same helper as in getNewsMediaById instead of being bound
      // with bindLong here.
      CancellationSignal signal = DbViewUtils.bindArgsAndSignal(query, 1, categoryTopId);
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public List<NewsMedia> call() throws Exception {
            Cursor cursor = DBUtil.query(NewsMediaDaoImpl.this.database, query, false, null);

            ArrayList<NewsMedia> result;
            try {
               int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int categoryTopIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_top_id");
               int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
               int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
               int homeUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "home_url");
               int aboutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "about");
               int contactIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact");
               int orderNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_num");
               int recommendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend");
               int recommendOrderNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_order_num");
               int showFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_flag");
               int followIndex = CursorUtil.getColumnIndexOrThrow(cursor, "follow");
               int localeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
               int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
               int area1Index = CursorUtil.getColumnIndexOrThrow(cursor, "area1");
               int area2Index = CursorUtil.getColumnIndexOrThrow(cursor, "area2");
               int area3Index = CursorUtil.getColumnIndexOrThrow(cursor, "area3");
               int categoryRecommendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_recommend");
               int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
               int sequenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
               int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
               int mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
               result = new ArrayList<>(cursor.getCount());

               // Every row of the category is mapped in one pass, so the list length equals the
               // category's visible, active row count.
               while(cursor.moveToNext()) {
                  String name;
                  if (cursor.isNull(nameIndex)) {
                     name = null;
                  } else {
                     name = cursor.getString(nameIndex);
                  }

                  String iconUrl;
                  if (cursor.isNull(iconUrlIndex)) {
                     iconUrl = null;
                  } else {
                     iconUrl = cursor.getString(iconUrlIndex);
                  }

                  String homeUrl;
                  if (cursor.isNull(homeUrlIndex)) {
                     homeUrl = null;
                  } else {
                     homeUrl = cursor.getString(homeUrlIndex);
                  }

                  String about;
                  if (cursor.isNull(aboutIndex)) {
                     about = null;
                  } else {
                     about = cursor.getString(aboutIndex);
                  }

                  String contact;
                  if (cursor.isNull(contactIndex)) {
                     contact = null;
                  } else {
                     contact = cursor.getString(contactIndex);
                  }

                  String locale;
                  if (cursor.isNull(localeIndex)) {
                     locale = null;
                  } else {
                     locale = cursor.getString(localeIndex);
                  }

                  String insertTime;
                  if (cursor.isNull(insertTimeIndex)) {
                     insertTime = null;
                  } else {
                     insertTime = cursor.getString(insertTimeIndex);
                  }

                  String area1;
                  if (cursor.isNull(area1Index)) {
                     area1 = null;
                  } else {
                     area1 = cursor.getString(area1Index);
                  }

                  String area2;
                  if (cursor.isNull(area2Index)) {
                     area2 = null;
                  } else {
                     area2 = cursor.getString(area2Index);
                  }

                  String area3;
                  if (cursor.isNull(area3Index)) {
                     area3 = null;
                  } else {
                     area3 = cursor.getString(area3Index);
                  }

                  String mediaLanguage;
                  if (cursor.isNull(languageIndex)) {
                     mediaLanguage = null;
                  } else {
                     mediaLanguage = cursor.getString(languageIndex);
                  }

                  // The category_top_id read into each object always equals the argument passed
                  // in.
                  result.add(
                     new NewsMedia(
                        cursor.getInt(mediaIdIndex),
                        name,
                        cursor.getInt(categoryTopIdIndex),
                        cursor.getInt(categoryIdIndex),
                        iconUrl,
                        homeUrl,
                        about,
                        contact,
                        cursor.getInt(orderNumIndex),
                        cursor.getInt(recommendIndex),
                        cursor.getInt(recommendOrderNumIndex),
                        cursor.getInt(showFlagIndex),
                        cursor.getInt(followIndex),
                        locale,
                        insertTime,
                        area1,
                        area2,
                        area3,
                        cursor.getInt(categoryRecommendIndex),
                        cursor.getInt(statusIndex),
                        cursor.getInt(sequenceIndex),
                        mediaLanguage,
                        cursor.getInt(mediaTypeIndex)
                     )
                  );
               }
            } finally {
               // Same cleanup as the other reads.
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * The strictest recommend query. recommend, language and area1 must all match, plus show_flag =
    * 1 and status = 1, ordered by recommend_order_num descending. It combines the filters of
    * getNewsMediaByLanguage and getNewsMediaByName.
    */
   @Override
   public Object searchNewsMedia(int recommend, String area, String language, Continuation<? super List<NewsMedia>> continuation) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM news_media WHERE recommend= ? and language =? and area1 =? and show_flag = 1 and status = 1 order by recommend_order_num desc", 3);
      // recommend goes to position 1, language to 2 and area to 3, following the order of ? in the
      // SQL rather than the parameter list.
      query.bindLong(1, recommend);
      if (language == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, language);
      }

      // A null in either string argument binds NULL, and that comparison never holds, so the
      // result is empty.
      if (area == null) {
         query.bindNull(3);
      } else {
         query.bindString(3, area);
      }

      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public List<NewsMedia> call() throws Exception {
            Cursor cursor = DBUtil.query(NewsMediaDaoImpl.this.database, query, false, null);

            ArrayList<NewsMedia> result;
            try {
               int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int categoryTopIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_top_id");
               int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
               int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
               int homeUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "home_url");
               int aboutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "about");
               int contactIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact");
               int orderNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_num");
               int recommendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend");
               int recommendOrderNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_order_num");
               int showFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_flag");
               int followIndex = CursorUtil.getColumnIndexOrThrow(cursor, "follow");
               int localeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
               int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
               int area1Index = CursorUtil.getColumnIndexOrThrow(cursor, "area1");
               int area2Index = CursorUtil.getColumnIndexOrThrow(cursor, "area2");
               int area3Index = CursorUtil.getColumnIndexOrThrow(cursor, "area3");
               int categoryRecommendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_recommend");
               int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
               int sequenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
               int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
               int mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
               result = new ArrayList<>(cursor.getCount());

               // Rows are added in recommend_order_num order. The list holds only rows that match
               // all three bound values.
               while(cursor.moveToNext()) {
                  String name;
                  if (cursor.isNull(nameIndex)) {
                     name = null;
                  } else {
                     name = cursor.getString(nameIndex);
                  }

                  String iconUrl;
                  if (cursor.isNull(iconUrlIndex)) {
                     iconUrl = null;
                  } else {
                     iconUrl = cursor.getString(iconUrlIndex);
                  }

                  String homeUrl;
                  if (cursor.isNull(homeUrlIndex)) {
                     homeUrl = null;
                  } else {
                     homeUrl = cursor.getString(homeUrlIndex);
                  }

                  String about;
                  if (cursor.isNull(aboutIndex)) {
                     about = null;
                  } else {
                     about = cursor.getString(aboutIndex);
                  }

                  String contact;
                  if (cursor.isNull(contactIndex)) {
                     contact = null;
                  } else {
                     contact = cursor.getString(contactIndex);
                  }

                  String locale;
                  if (cursor.isNull(localeIndex)) {
                     locale = null;
                  } else {
                     locale = cursor.getString(localeIndex);
                  }

                  String insertTime;
                  if (cursor.isNull(insertTimeIndex)) {
                     insertTime = null;
                  } else {
                     insertTime = cursor.getString(insertTimeIndex);
                  }

                  String area1;
                  if (cursor.isNull(area1Index)) {
                     area1 = null;
                  } else {
                     area1 = cursor.getString(area1Index);
                  }

                  String area2;
                  if (cursor.isNull(area2Index)) {
                     area2 = null;
                  } else {
                     area2 = cursor.getString(area2Index);
                  }

                  String area3;
                  if (cursor.isNull(area3Index)) {
                     area3 = null;
                  } else {
                     area3 = cursor.getString(area3Index);
                  }

                  String mediaLanguage;
                  if (cursor.isNull(languageIndex)) {
                     mediaLanguage = null;
                  } else {
                     mediaLanguage = cursor.getString(languageIndex);
                  }

                  // Same mapping as the other full-row reads.
                  result.add(
                     new NewsMedia(
                        cursor.getInt(mediaIdIndex),
                        name,
                        cursor.getInt(categoryTopIdIndex),
                        cursor.getInt(categoryIdIndex),
                        iconUrl,
                        homeUrl,
                        about,
                        contact,
                        cursor.getInt(orderNumIndex),
                        cursor.getInt(recommendIndex),
                        cursor.getInt(recommendOrderNumIndex),
                        cursor.getInt(showFlagIndex),
                        cursor.getInt(followIndex),
                        locale,
                        insertTime,
                        area1,
                        area2,
                        area3,
                        cursor.getInt(categoryRecommendIndex),
                        cursor.getInt(statusIndex),
                        cursor.getInt(sequenceIndex),
                        mediaLanguage,
                        cursor.getInt(mediaTypeIndex)
                     )
                  );
               }
            } finally {
               // The pooled query is returned here, after the cursor is closed.
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Deletes through the shared statement with the media id bound; the deleting SQL lives in that
    * statement's class. The Unit result only signals completion, so the caller learns nothing
    * about how many rows changed.
    */
   @Override
   public Object deleteNewsMedia(final int mediaId, Continuation<? super Unit> continuation) {
      // true makes Room run the Callable on its transaction executor. This overload takes no
      // CancellationSignal.
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Unit call() throws Exception {
            // acquire hands out the shared statement, reusing it unless another caller currently
            // holds it. Every acquire is paired with the release in the finally block below.
            SupportSQLiteStatement statement = NewsMediaDaoImpl.this.deleteAdapter.acquire();
            // Binding changes only the statement, so doing it before beginTransaction does not
            // affect what is written.
            statement.bindLong(1, mediaId);
            NewsMediaDaoImpl.this.database.beginTransaction();

            Unit result;
            try {
               // executeUpdateDelete returns the number of affected rows, which is discarded here,
               // so an id with no matching row is not an error.
               statement.executeUpdateDelete();
               // Marks the transaction for commit. If executeUpdateDelete throws, this line is
               // skipped, and endTransaction rolls the change back.
               NewsMediaDaoImpl.this.database.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               // endTransaction commits or rolls back first, and only then is the statement
               // released, so no other caller gets it while this write is still open.
               NewsMediaDaoImpl.this.database.endTransaction();
               NewsMediaDaoImpl.this.deleteAdapter.release(statement);
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Inserts one NewsMedia inside its own transaction; the adapter binds the object's fields to
    * its statement.
    */
   @Override
   public Object insertNewsMedia(final NewsMedia media, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Unit call() throws Exception {
            // The transaction starts before the insert, so a failure inside the adapter leaves the
            // table unchanged.
            NewsMediaDaoImpl.this.database.beginTransaction();

            Unit result;
            try {
               // The adapter acquires, binds and releases its own statement, which is why this
               // method has no acquire or release of its own.
               NewsMediaDaoImpl.this.insertAdapter.insert(media);
               NewsMediaDaoImpl.this.database.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               // Commits if setTransactionSuccessful was reached, otherwise rolls back and lets
               // the exception reach the caller.
               NewsMediaDaoImpl.this.database.endTransaction();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Runs the reset statement once with no bound arguments, in its own transaction, and resumes
    * the caller with Unit when done.
    */
   @Override
   public Object clearNewsMedia(Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Unit call() throws Exception {
            // Acquired before the transaction begins and released after it ends, so this call
            // holds the statement for the whole write.
            SupportSQLiteStatement statement = NewsMediaDaoImpl.this.clearStatement.acquire();
            NewsMediaDaoImpl.this.database.beginTransaction();

            Unit result;
            try {
               // The affected-row count is ignored. Running it when no row needs changing still
               // completes normally.
               statement.executeUpdateDelete();
               NewsMediaDaoImpl.this.database.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               NewsMediaDaoImpl.this.database.endTransaction();
               // Released after endTransaction, so a failed run still returns the shared
               // statement.
               NewsMediaDaoImpl.this.clearStatement.release(statement);
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Runs the follow update statement with three bound values and resumes with Unit. The
    * parameters are final because the Callable captures them and runs later on Room's transaction
    * executor.
    */
   @Override
   public Object updateNewsMediaStatus(final int followStatus, final int mediaId, final String updateTime, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Unit call() throws Exception {
            SupportSQLiteStatement statement = NewsMediaDaoImpl.this.updateStatement.acquire();
            // followStatus goes in position 1, widened from int to long by bindLong with no change
            // in value.
            statement.bindLong(1, followStatus);
            // Copied into a local before the null test. The test is needed because bindString does
            // not accept null, so a null value must go through bindNull.
            String time = updateTime;
            // A null updateTime takes its own branch. Position 2 is used in both branches, so the
            // positions of followStatus and mediaId stay the same either way.
            if (time == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, time);
            }

            // mediaId is bound last, at position 3, and picks the row or rows that the statement
            // updates.
            statement.bindLong(3, mediaId);
            NewsMediaDaoImpl.this.database.beginTransaction();

            Unit result;
            try {
               // The number of updated rows is discarded, so an unknown mediaId completes normally
               // with Unit.
               statement.executeUpdateDelete();
               NewsMediaDaoImpl.this.database.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               // The transaction is ended before the statement is released, so a rollback happens
               // before the statement can be handed to another caller.
               NewsMediaDaoImpl.this.database.endTransaction();
               NewsMediaDaoImpl.this.updateStatement.release(statement);
            }

            return result;
         }
      }, continuation);
   }
}
