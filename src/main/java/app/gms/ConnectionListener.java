/*
 * Receives connection callbacks for the manager's client. B passes a new SignInResponseCallback to
 * the k client's d method. T handles a failed result under the manager's lock b. N ignores its
 * cause.
 */
package app.gms;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.signin.zae;

import java.util.Objects;

/** Handler for google api client callbacks. */
public final class ConnectionListener implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
  public final zaaw manager;

  public ConnectionListener(zaaw manager) {
    this.manager = manager;
  }

  @Override
  public final void N(int cause) {}

  @Override
  public final void B(@Nullable Bundle connectionHint) {
    // Both checks throw NullPointerException with "null reference" before any d call if the
    // manager's r or k is null.
    Objects.requireNonNull(this.manager.r, "null reference");
    zae signInClient = this.manager.k;
    Objects.requireNonNull(signInClient, "null reference");
    signInClient.d(new SignInResponseCallback(this.manager));
  }

  @Override
  public final void T(@NonNull ConnectionResult result) {
    zaaw manager = this.manager;
    manager.b.lock();
    try {
      // When flag l is set and K0 is false for the result, f and then k run on the manager.
      // Otherwise the result goes to i.
      if (manager.l && !result.K0()) {
        manager.f();
        manager.k();
      } else {
        manager.i(result);
      }
    } finally {
      // The unlock sits in finally so a throwing branch does not leave b held.
      manager.b.unlock();
    }
  }
}
