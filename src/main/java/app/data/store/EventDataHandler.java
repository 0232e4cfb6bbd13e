/*
 * A stateless class whose four shared instances act in four roles: a log-database query, a DRM
 * event consumer, a four-character frame-ID filter and a timeline bundle creator. Each method
 * depends only on its argument.
 */
package app.data.store;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.Consumer;

import logging.Logger;

import mediaparse.FrameFilters;

import metadata.FrameDecoder;

import persistence.LogDatabaseHelper;

public final class EventDataHandler implements FrameDecoder.FramePredicate, LogDatabaseHelper.Operation,
                                        Bundleable.Creator, Consumer {
  public static final EventDataHandler DEFAULT = new EventDataHandler();
  public static final EventDataHandler drmKeysRemovedInstance = new EventDataHandler();
  public static final EventDataHandler timelineInstance = new EventDataHandler();
  public static final EventDataHandler codecPolicyInstance = new EventDataHandler();

  @Override
  public final Object apply(final Object o) {
    final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)o;
    final Logger logger = LogDatabaseHelper.LOGGER;
    // The join with DISTINCT lists each transport context once, however many events point to it.
    // Contexts with no events are left out. The empty argument array fits a query with no
    // placeholders. Rows are turned into results by MePagerAdapter.contextListReader.
    return LogDatabaseHelper.queryCursor(sqLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), MePagerAdapter.contextListReader);
  }

  @Override
  public final void accept(final Object o) {
    ((DrmSessionEventListener.EventDispatcher)o).drmKeysRemoved();
  }

  // Accepts "COMM" and "MLLT" frames; the last character is not checked when the major version is 2.
  @Override
  public final boolean evaluate(final int majorVersion, final int id0, final int id1, final int id2,
      final int id3) {
    final EventDataHandler predicate = FrameFilters.DEFAULT_FILTER;
    // Trace: majorVersion 2 with ids 67,79,77,0 passes because the fourth ID is ignored, while
    // majorVersion 3 with the same ids fails. Any first ID other than 67 or 77 fails at once.
    return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2))
            || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2));
  }

  @Override
  public final Bundleable fromBundle(final Bundle bundle) {
    // Rebuilds a Timeline from a bundle through the library's static creator.
    return Timeline.a(bundle);
  }
}
