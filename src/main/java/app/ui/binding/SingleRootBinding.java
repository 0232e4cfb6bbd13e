package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import v4.a_2;

public final class SingleRootBinding implements a_2 {
  @NonNull
  public final LinearLayout rootView;

  public SingleRootBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }

}
