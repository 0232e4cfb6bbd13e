/*
 * Immutable record carrying a zak response. When SignInResponseCallback builds it, its zabf and
 * zaaw references are the same manager.
 */
package app.gms;

import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabf;
import com.google.android.gms.signin.internal.zak;

/** Carries a sign-in response to the manager. */
public final class SignInResponseTask extends ManagedTask {
  public final zak response;
  public final zaaw manager4;

  public SignInResponseTask(zabf manager, zaaw manager4, zak response) {
    super(manager);
    this.manager4 = manager4;
    this.response = response;
  }
}
