/*
 * When a is called, this calls d on the owning runnable's lifecycle and then dismisses the dialog
 * if it is still showing.
 */
package app.gms;

import android.app.Dialog;

import com.google.android.gms.common.api.internal.zabw;

public final class DialogDismissListener extends zabw {
  public final Dialog dialog;
  public final ErrorResolutionRunnable outer;

  public DialogDismissListener(ErrorResolutionRunnable runnable, Dialog dialog) {
    outer = runnable;
    this.dialog = dialog;
  }

  @Override
  public final void a() {
    outer.lifecycle.d();
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
  }
}
