/*
 * Pairs a frame root with one child frame. Both come from the caller through the constructor,
 * since no lookup method exists here, and getRoot returns the outer frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class DoubleFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameFirst;

  public DoubleFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameFirst) {
    this.rootView = rootView;
    this.frameFirst = frameFirst;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
