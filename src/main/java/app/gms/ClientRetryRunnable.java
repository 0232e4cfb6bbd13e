package app.gms;

import com.google.android.gms.common.api.internal.zabq;

/** Passes the stored code to the client's {@code g} method. */
public final class ClientRetryRunnable implements Runnable {
  public final zabq client;
  public final int errorCode;

  public ClientRetryRunnable(zabq client, int errorCode) {
    this.client = client;
    this.errorCode = errorCode;
  }

  @Override
  public final void run() {
    // Calls g with the code captured at construction, whenever this runnable executes.
    client.g(errorCode);
  }
}
