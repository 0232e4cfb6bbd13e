/*
 * Runs one of several actions on a stored target, with the action picked by an integer kind fixed
 * at construction. Kinds 0, 1 and 2 each cast the target to a different type, and every other kind
 * value falls to the default branch. A target whose type does not match its kind throws
 * ClassCastException when run.
 */
package app.gms;

import android.content.ComponentName;
import android.content.Context;

import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.internal.ads.zzbcu;
import com.google.android.gms.internal.ads.zzcdi;
import com.google.android.gms.internal.ads.zzcdj;
import com.google.android.gms.measurement.internal.zzfr;
import com.google.android.gms.measurement.internal.zzjl;
import com.google.android.gms.measurement.internal.zzjm;

import java.util.Objects;

public final class ActionRunnable implements Runnable {
  public final int kind;
  public final Object target;

  public ActionRunnable(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        ((zabq) target).f();
        break;

      case 1:
        zzbcu.b((zzbcu) target);
        break;

      case 2:
        zzcdj listener = ((zzcdi)target).I;
        if (listener != null) {
          listener.zzh();
        }
        break;

      default:
        zzjm owner = ((zzjl)target).v;
        zzfr measurement = (zzfr) owner.n;
        Context context = measurement.n;
        Objects.requireNonNull((zzfr) ((zzjl)target).v.n);
        // The default branch builds a ComponentName from the measurement context and the
        // AppMeasurementService class name, then passes it with the owner to zzjm.w.
        zzjm.w(owner, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
        break;
    }
  }
}
