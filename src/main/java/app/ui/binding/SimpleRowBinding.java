/*
 * Wraps a row whose root is a linear layout; the constructor stores that root and getRoot returns
 * it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class SimpleRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public SimpleRowBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView imageAvatar,
      @NonNull ConstraintLayout layoutContent, @NonNull AppCompatTextView textLabel) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // getRoot is the only accessor, so callers reach any child view through this root.
    return rootView;
  }
}
