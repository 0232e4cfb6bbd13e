/*
 * Pairs a LinearLayout root with one inner LinearLayout used as a content container; the class has
 * no factory, so a caller must supply both views to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class DoubleLinearBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * The two parameters share a type, so passing them in the wrong order compiles but makes getRoot
   * return the inner container.
   */
  public DoubleLinearBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
