/*
 * Computes a setting on the running thread and hands it to a waiting thread through a shared
 * AtomicReference. The value stored is the result of z.k called with q().m() and zzdu.N. Any
 * waiter must wait on that same reference object.
 */
package app.gms;

import com.google.android.gms.measurement.internal.zzdu;
import com.google.android.gms.measurement.internal.zzfr;
import com.google.android.gms.measurement.internal.zzhx;

import java.util.concurrent.atomic.AtomicReference;

public final class BlockingResultRunnable implements Runnable {
  public final Object owner;
  public final Object resultRef;

  public BlockingResultRunnable(Object owner, Object resultRef) {
    this.owner = owner;
    this.resultRef = resultRef;
  }

  /** Stores the looked-up setting in the reference and wakes the waiting thread. */
  @Override
  public final void run() {
    // notify needs the reference's monitor, so this step is synchronized on it. The finally block
    // wakes the waiter even when the lookup throws.
    synchronized ((AtomicReference) this.resultRef) {
      try {
        ((AtomicReference) resultRef).set(
            ((zzfr) ((zzhx) owner).n).z.k(((zzfr) ((zzhx) owner).n).q().m(), zzdu.N));
      } finally {
        ((AtomicReference) this.resultRef).notify();
      }
    }
  }
}
