/*
 * Holds a ConstraintLayout root with a close icon and a text view. The constructor only stores
 * what it receives, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView tvClose;

  @NonNull
  public final TextView tvText;

  public ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView tvClose,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
