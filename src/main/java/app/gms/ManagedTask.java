package app.gms;

import com.google.android.gms.common.api.internal.zabf;

/** Base class for tasks that keep a reference to their manager. */
public abstract class ManagedTask {
  /**
   * Manager reference for carried tasks, set once at construction.
   */
  public final zabf manager;

  public ManagedTask(zabf manager) {
    this.manager = manager;
  }
}
