package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class DualPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout panelSecondary;

  public DualPanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout panelSecondary) {
    this.rootView = rootView;
    this.panelSecondary = panelSecondary;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
