/*
 * Stores a FrameLayout root and the ElectionCartogramView it contains, both handed to the
 * constructor; getRoot() returns the FrameLayout as a plain View, and the cartogram is reached
 * through its public field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.widget.ElectionCartogramView;

import androidx.viewbinding.ViewBinding;

public final class ElectionCartogramBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ElectionCartogramView cartogramView;

  public ElectionCartogramBinding2(@NonNull FrameLayout rootView,
      @NonNull ElectionCartogramView cartogramView) {
    this.rootView = rootView;
    this.cartogramView = cartogramView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
