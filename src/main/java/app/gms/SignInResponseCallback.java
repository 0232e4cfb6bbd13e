/*
 * Receives a sign-in response and passes a SignInResponseTask for it to the manager's a.b. The
 * manager is held weakly, so a response arriving after the manager is collected is dropped.
 */
package app.gms;

import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.signin.internal.zac;
import com.google.android.gms.signin.internal.zak;

import java.lang.ref.WeakReference;

/** Wrapper class passed to client to send SignIn responses to. */
public final class SignInResponseCallback extends zac {
  public final WeakReference<zaaw> managerRef;

  public SignInResponseCallback(zaaw manager) {
    this.managerRef = new WeakReference<zaaw>(manager);
  }

  @Override
  public final void B0(zak response) {
    zaaw manager = this.managerRef.get();
    if (manager == null) {
      return;
    }
    // The same manager is passed twice, once as the zabf for ManagedTask and once as the zaaw.
    manager.a.b(new SignInResponseTask(manager, manager, response));
  }
}
