package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class PairPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout panelSecondary;

  @NonNull
  public final View rootLayout;

  public PairPanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout panelSecondary,
      @NonNull View rootLayout) {
    this.rootView = rootView;
    this.panelSecondary = panelSecondary;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
