/*
 * Replays lifecycle events on a callback up to the holder's state u. Each check is independent, so
 * higher states add more calls. Example: u of 3 calls onCreate, onStart and onResume, while u of 5
 * also calls onStop and onDestroy. A u of 0 or below calls nothing.
 */
package app.gms;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzb;

/** Brings a callback up to the holder's current lifecycle state. */
public final class LifecycleStateRunnable implements Runnable {
  public final zzb stateHolder;
  public final LifecycleCallback callback;
  public final String key;

  public LifecycleStateRunnable(zzb stateHolder, LifecycleCallback callback, String key) {
    this.stateHolder = stateHolder;
    this.callback = callback;
    this.key = key;
  }

  @Override
  public final void run() {
     if (this.stateHolder.u > 0) {
       LifecycleCallback lifecycleCallback = this.callback;
       Bundle bundle = this.stateHolder.v;
       // onCreate gets the nested bundle stored under key, or null when the holder has no saved
       // bundle.
       lifecycleCallback.onCreate(bundle != null ? bundle.getBundle(this.key) : null);
     }

     if (this.stateHolder.u >= 2) {
       this.callback.onStart();
     }

     if (this.stateHolder.u >= 3) {
       this.callback.onResume();
     }

     if (this.stateHolder.u >= 4) {
       this.callback.onStop();
     }

     if (this.stateHolder.u >= 5) {
       this.callback.onDestroy();
     }
  }
}
