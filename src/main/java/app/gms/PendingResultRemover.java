/*
 * Status listener bound to one manager and one pending result. When any status arrives, whatever
 * its value, it removes that result from the manager's collection a.
 */
package app.gms;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zaad;

public final class PendingResultRemover implements PendingResult.StatusListener {
  public final zaad manager;
  public final BasePendingResult result;

  public PendingResultRemover(zaad manager, BasePendingResult result) {
    this.manager = manager;
    this.result = result;
  }

  @Override
  public final void a(Status status) {
    manager.a.remove(result);
  }
}
