package app.news.db;

import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class DbViewUtils {
  /**
   * Binds the long value at the given query argument index and returns a new cancellation signal.
   */
  public static CancellationSignal bindArgsAndSignal(final androidx.room.RoomSQLiteQuery q, final int index,
      final long i) {
    q.bindLong(index, i);
    return new CancellationSignal();
  }

  public static View inflateView(final ViewGroup parent, final int id, final ViewGroup root,
      final boolean attach) {
    return LayoutInflater.from(parent.getContext()).inflate(id, root, attach);
  }
}
