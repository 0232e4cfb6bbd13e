/*
 * Base for tasks that run under the manager's lock b. Subclasses put their work in executeLocked,
 * and run wraps it with locking, interrupt checking and failure handling.
 */
package app.gms;

import android.os.Message;

import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabi;

/** Base task that runs its work while holding the manager's lock. */
public abstract class LockedTask implements Runnable {
  public final zaaw manager;
  public abstract void executeLocked();

  public LockedTask(zaaw manager) {
    this.manager = manager;
  }

  @Override
  public final void run() {
    manager.b.lock();
    try {
      // Thread.interrupted also clears the flag. An interrupted thread skips the work but still
      // unlocks in finally.
      if (Thread.interrupted()) {
        return;
      }
      executeLocked();
    } catch (RuntimeException e) {
      zabi handlerOwner = manager.a;
      Message message = handlerOwner.v.obtainMessage(2, e);
      handlerOwner.v.sendMessage(message);
    } finally {
      manager.b.unlock();
    }
  }
}
