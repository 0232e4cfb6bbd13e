/*
 * Cancels the notification with id 10436 at most once. The first run sets the shared atomic flag
 * GooglePlayServicesUtilLight.a, and later runs of any instance find it already true and do
 * nothing.
 */
package app.gms;

import android.app.NotificationManager;
import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.api.internal.zaaw;

import java.util.Objects;

public final class NotificationCancelTask implements Runnable {
  public final zaaw manager;

  public NotificationCancelTask(zaaw manager) {
    this.manager = manager;
  }

  /** Cancels the Play Services notification, only on the first call. */
  @Override
  public final void run() {
    GoogleApiAvailabilityLight availability = manager.d;
    Context context = manager.c;
    // This throws NullPointerException if the manager's d is null, though the object is not used
    // afterwards.
    Objects.requireNonNull(availability);
    if (!GooglePlayServicesUtilLight.a.getAndSet(true)) {
      // A SecurityException here is swallowed, and because the flag is already set, no later run
      // retries.
      try {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        // getSystemService can return null, and that case is skipped.
        if (notificationManager != null) {
          notificationManager.cancel(10436);
        }
      } catch (SecurityException securityException2) {
      }
    }
  }
}
