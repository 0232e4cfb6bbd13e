package app.gms;

import com.google.android.gms.common.api.internal.BasePendingResult;

/** Passes the pending result's value to {@code BasePendingResult.k} when finalized. */
public final class PendingResultFinalizer {
  public final BasePendingResult result;

  public PendingResultFinalizer(BasePendingResult result) {
    this.result = result;
  }

  /**
   * Runs on the finalizer thread once this object is unreachable; the timing is not guaranteed.
   */
  @Override
  public final void finalize() throws Throwable {
    BasePendingResult.k(result.g);
    super.finalize();
  }
}
