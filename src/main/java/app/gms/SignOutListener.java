package app.gms;

import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.internal.BaseGmsClient;

/** Posts the disconnect of a signed-out client to the handler. */
public final class SignOutListener implements BaseGmsClient.SignOutCallbacks {
  public final zabq client;

  public SignOutListener(zabq client) {
    this.client = client;
  }

  @Override
  public final void a() {
    // The disconnect is posted to client.F.G rather than run on the calling thread.
    client.F.G.post(new DisconnectRunnable(this));
  }
}
