/*
 * Runs one of two actions on a target, picked by kind, using a callback and an argument stored
 * with it. Kind 0 replays lifecycle events on a LifecycleCallback up to the zzd target's state u.
 * Any other kind calls a on the target's n, then passes the zzac callback and zzq argument to
 * either n or r.
 */
package app.gms;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzd;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzgj;
import com.google.android.gms.measurement.internal.zzq;

public final class MultiDispatchRunnable implements Runnable {
  public final int kind;
  public final Object target;
  public final Object callback;
  public final Object argument;

  public MultiDispatchRunnable(Object target, Object callback, Object argument, int kind) {
    this.kind = kind;
    this.target = target;
    this.callback = callback;
    this.argument = argument;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      default:
      {
        ((zzgj) this.target).n.a();

        // A null K0 result from the callback's v goes to n, and any other value goes to r.
        if (((zzac)this.callback).v.K0() == null) {
          ((zzgj) this.target).n.n((zzac) this.callback, (zzq) this.argument);
        } else {
          ((zzgj) this.target).n.r((zzac) this.callback, (zzq) this.argument);
        }
        break;
      }
      case 0:
      {
        zzd lifecycleFragment = ((zzd) this.target);

        // Each state check is separate. A state of 4 calls onCreate, onStart, onResume and onStop
        // in that order, while a state of 1 calls only onCreate.
        if (lifecycleFragment.u > 0) {
          LifecycleCallback lifecycleCallback = ((LifecycleCallback) this.callback);
          Bundle bundle = lifecycleFragment.v;
          // The argument is the key of the nested bundle, and with no saved bundle onCreate gets
          // null.
          lifecycleCallback.onCreate(bundle != null ? bundle.getBundle(((String) this.argument)) : null);
        }

        if (((zzd) this.target).u >= 2) {
          ((LifecycleCallback) this.callback).onStart();
        }

        if (((zzd) this.target).u >= 3) {
          ((LifecycleCallback) this.callback).onResume();
        }

        if (((zzd) this.target).u >= 4) {
          ((LifecycleCallback) this.callback).onStop();
        }

        if (((zzd) this.target).u >= 5) {
          ((LifecycleCallback) this.callback).onDestroy();
        }
        break;
      }
    }
  }
}
