/*
 * Pairs a FrameLayout root with an inner FrameLayout; with no factory, both views must be handed
 * to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout endFrame;

  /**
   * Both parameters are FrameLayouts, so their order is the only thing that tells the root from
   * the end frame.
   */
  public FrameContainerBinding2(@NonNull FrameLayout rootView, @NonNull FrameLayout endFrame) {
    this.rootView = rootView;
    this.endFrame = endFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
