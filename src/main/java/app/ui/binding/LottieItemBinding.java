/*
 * Holds a ConstraintLayout root with a LottieAnimationView and three AppCompatTextViews as public
 * fields, filled only through the constructor with no lookup or check; getRoot returns the root
 * for attaching.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LottieItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameters run actionText, subtitleText, animationView, titleText, which differs from the
   * field order; assignment is by name, so positional callers must follow this parameter order,
   * and swapping any two of the same-typed text arguments would still compile.
   */
  public LottieItemBinding(@NonNull ConstraintLayout rootView,
                           @NonNull AppCompatTextView actionText,
                           @NonNull AppCompatTextView subtitleText,
                           @NonNull LottieAnimationView animationView,
                           @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.animationView = animationView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
