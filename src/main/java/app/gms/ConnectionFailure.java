package app.gms;

import com.google.android.gms.common.ConnectionResult;

import java.util.Objects;

/** Holds a failed connection result and the code passed along with it. */
public final class ConnectionFailure {
  public final ConnectionResult result;
  public final int errorCode;

  public ConnectionFailure(ConnectionResult result, int errorCode) {
    // A null result fails here, at construction, instead of later when a reader uses it.
    Objects.requireNonNull(result, "null reference");
    this.result = result;
    this.errorCode = errorCode;
  }
}
