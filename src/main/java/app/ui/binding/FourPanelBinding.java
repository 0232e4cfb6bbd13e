/*
 * Groups a ConstraintLayout root with three ConstraintLayout panels, so callers can reach each
 * panel through a field instead of searching by id. The constructor stores every reference without
 * checks.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FourPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout panelBottom;

  @NonNull
  public final ConstraintLayout panelLeft;

  @NonNull
  public final ConstraintLayout panelRight;

  /**
   * Parameters come in bottom, left, right order, and all share one type, so a positional caller
   * that swaps two of them still compiles.
   */
  public FourPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout panelBottom,
      @NonNull ConstraintLayout panelLeft, @NonNull ConstraintLayout panelRight) {
    this.rootView = rootView;
    this.panelBottom = panelBottom;
    this.panelLeft = panelLeft;
    this.panelRight = panelRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
