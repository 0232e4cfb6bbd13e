/*
 * Pairs a ConstraintLayout root with the IncludedBinding for a layout included inside it; the
 * class only stores both references, which the caller supplies through the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IncludedBinding includeInner;

  public ContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludedBinding includeInner) {
    this.rootView = rootView;
    this.includeInner = includeInner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
