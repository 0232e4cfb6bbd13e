package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LoadingBinding3 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * The two TextViews sit on either side of the animation view, messageText first and titleText
   * last. Swapping them compiles but swaps the texts.
   */
  public LoadingBinding3(@NonNull RelativeLayout rootView, @NonNull TextView messageText,
      @NonNull LottieAnimationView animationView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.animationView = animationView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
