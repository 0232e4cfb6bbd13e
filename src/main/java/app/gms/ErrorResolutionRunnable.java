/*
 * Resolves a ConnectionFailure for the lifecycle callback by taking one of four paths, checked in
 * order. If K0 is true for the result, an activity from GoogleApiActivity.a starts with request
 * code 1. Otherwise, if the availability object's b returns non-null for the code, its j method is
 * called. Code 18 gets a progress dialog. Any other code goes to the lifecycle's a method along
 * with the error code.
 */
package app.gms;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.zap;
import com.google.android.gms.common.internal.zac;

import java.util.Objects;

public final class ErrorResolutionRunnable implements Runnable {
  public final ConnectionFailure result;
  public final zap lifecycle;

  public ErrorResolutionRunnable(zap lifecycle, ConnectionFailure result) {
    this.lifecycle = lifecycle;
    this.result = result;
  }

  @Override
  public final void run() {
    // Nothing runs while the lifecycle's n flag is false.
    if (!lifecycle.n) {
      return;
    }

    ConnectionResult connectionResult = result.result;

    if (connectionResult.K0()) {
      zap callback = lifecycle;
      // The value in v must be non-null, or requireNonNull throws before the activity starts.
      callback.mLifecycleFragment.startActivityForResult(
          GoogleApiActivity.a(
              callback.getActivity(),
              Objects.requireNonNull(connectionResult.v, "null reference"),
              result.errorCode,
              false
          ),
          /* requestCode= */ 1
      );
    } else if (lifecycle.w.b(lifecycle.getActivity(), connectionResult.u, null) != null) {
      zap callback = lifecycle;
      callback.w.j(callback.getActivity(), lifecycle.mLifecycleFragment, connectionResult.u, lifecycle);
    } else if (connectionResult.u == 18) {
      zap callback = lifecycle;
      GoogleApiAvailability googleApiAvailability = callback.w;
      Activity activity = callback.getActivity();
      zap dialogCallback = lifecycle;
      Objects.requireNonNull(googleApiAvailability);
      // An indeterminate large spinner is the dialog's only view, and its message comes from zac.c
      // for code 18.
      ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
      progressBar.setIndeterminate(true);
      progressBar.setVisibility(View.VISIBLE);
      AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
      alertDialogBuilder.setView(progressBar);
      alertDialogBuilder.setMessage(zac.c(activity, 18));
      alertDialogBuilder.setPositiveButton("", null);
      AlertDialog create = alertDialogBuilder.create();
      // The dialog is passed to h under the tag GooglePlayServicesUpdatingDialog. A
      // DialogDismissListener for it is then passed to g with the application context, and when
      // that listener runs it dismisses the dialog if it is still showing.
      googleApiAvailability.h(activity, create, "GooglePlayServicesUpdatingDialog", dialogCallback);
      zap listenerOwner = lifecycle;
      listenerOwner.w.g(listenerOwner.getActivity().getApplicationContext(), new DialogDismissListener(this, create));
    } else {
      // This is reached when no other branch matched.
      zap callback = lifecycle;
      callback.a(connectionResult, result.errorCode);
    }
  }
}
