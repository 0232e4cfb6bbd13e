/*
 * Runs one of two actions picked by kind. Kind 0 calls a_2.e on the target while holding the
 * target's y lock, and any other kind calls n on a zzaaf target.
 */
package app.gms;

import com.google.android.gms.common.api.internal.a_2;
import com.google.android.gms.internal.ads.zzaaf;

public final class DispatchRunnable implements Runnable {
  public final int kind;
  public final Object target;

  public DispatchRunnable(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      default:
        ((zzaaf) this.target).n();
        break;
      case 0:
        ((a_2) this.target).y.lock();
        // Unlocking in finally keeps y from staying held if e throws.
        try {
          a_2.e(((a_2) this.target));
        } finally {
          ((a_2) this.target).y.unlock();
        }
        break;
    }
  }
}
