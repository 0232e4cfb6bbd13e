/*
 * Reports one API's binding result to a weakly held manager, with autoConnect recorded per API. If
 * the manager has been collected, the report is dropped.
 */
package app.gms;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;

import java.lang.ref.WeakReference;
import java.util.Objects;

/** Connection progress callback for a single Api, holding its manager weakly. */
public final class WeakConnectionCallbacks implements BaseGmsClient.ConnectionProgressReportCallbacks {
  public final WeakReference<zaaw> managerRef;
  public final Api<?> api;
  public final boolean autoConnect;

  public WeakConnectionCallbacks(zaaw manager, Api<?> api, boolean autoConnect) {
    this.managerRef = new WeakReference<zaaw>(manager);
    this.api = api;
    this.autoConnect = autoConnect;
  }

  @Override
  public final void a(@NonNull ConnectionResult result) {
    zaaw manager = this.managerRef.get();
    if (manager == null) {
      return;
    }
    // Compares the current looper with the looper of the manager's A handler. The message given to
    // Preconditions.m says the call must come from that handler thread.
    Looper looper = Looper.myLooper();
    // This throws NullPointerException if the manager's a has no A.
    Objects.requireNonNull(manager.a.A);
    Preconditions.m(looper == manager.a.A.getLooper(), "onReportServiceBinding must be called on the GoogleApiClient handler thread");
    manager.b.lock();
    try {
      // Under lock b, l(0) always runs first. j runs only for results where L0 is false, and k
      // only when m returns true.
      manager.l(0);
      if (!result.L0()) {
        manager.j(result, api, autoConnect);
      }
      if (manager.m()) {
        manager.k();
      }
    }
    finally {
      manager.b.unlock();
    }
  }
}
