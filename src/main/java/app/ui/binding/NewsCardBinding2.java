/*
 * Holds a CardView root with an image and two text views. The class has no inflate or bind, so
 * instances exist only through the constructor with views the caller has already found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class NewsCardBinding2 implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textPrimary;

  @NonNull
  public final AppCompatTextView textSecondary;

  /**
   * The two text parameters share a type; passing them in swapped order compiles but swaps which
   * view is treated as primary and which as secondary.
   */
  public NewsCardBinding2(@NonNull CardView rootView, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView textPrimary, @NonNull AppCompatTextView textSecondary) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textPrimary = textPrimary;
    this.textSecondary = textSecondary;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
