package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import v4.a_2;

public final class ContainerBinding implements a_2 {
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
  public View b() {
    return rootView;
  }
}
