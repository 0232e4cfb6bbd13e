/*
 * Pairs a ConstraintLayout root with one image child, both supplied to the constructor and kept as
 * final fields for the life of the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView overlayImage;

  public ImageOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView overlayImage) {
    this.rootView = rootView;
    this.overlayImage = overlayImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is returned as a plain View; use the rootView field when ConstraintLayout methods
    // are needed.
    return rootView;
  }
}
