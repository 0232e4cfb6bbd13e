package app.gms;

import com.google.android.gms.common.api.internal.zabf;
import com.google.android.gms.common.internal.BaseGmsClient;

/** Carries the callbacks of a client whose Play Services check failed. */
public final class ConnectCallbacksTask extends ManagedTask {
  public final BaseGmsClient.ConnectionProgressReportCallbacks callbacks;

  /**
   * ConnectTask creates this for a client that requires Play Services whose own check did not
   * return SUCCESS.
   */
  public ConnectCallbacksTask(zabf manager, BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
    super(manager);
    this.callbacks = callbacks;
  }
}
