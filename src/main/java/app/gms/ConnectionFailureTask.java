/*
 * Immutable record pairing a failed ConnectionResult with the ConnectTask that produced it and,
 * through ManagedTask, the manager.
 */
package app.gms;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabf;

/** Carries a failed availability result to the manager. */
public final class ConnectionFailureTask extends ManagedTask {
  public final ConnectTask owner;
  public final ConnectionResult result;

  public ConnectionFailureTask(ConnectTask owner, zabf manager, ConnectionResult result) {
    super(manager);
    this.owner = owner;
    this.result = result;
  }
}
