/*
 * Handed to a handler by SignOutListener. When run, it calls disconnect on its zabq's u client
 * with a message built from that client's class name.
 */
package app.gms;

import com.google.android.gms.common.api.Api;

/** Disconnects the client after it was signed out. */
public final class DisconnectRunnable implements Runnable {
  public final SignOutListener owner;

  public DisconnectRunnable(SignOutListener owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    Api.Client client = this.owner.client.u;
    client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
  }
}
