package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LottieBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView tvTitle1;

  public LottieBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView tvTitle1,
      @NonNull LinearLayout container, @NonNull LottieAnimationView animation) {
    this.rootView = rootView;
    this.animation = animation;
    this.container = container;
    this.titleText = titleText;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
