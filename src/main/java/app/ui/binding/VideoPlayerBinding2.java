/*
 * Holds a video screen's ConstraintLayout root with a NewsActionBarBinding, a cover image, three
 * Lottie animation views, a PlayerView, a divider, a SeekBarModeView and a title. The caller
 * passes every piece to the constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.widget.SeekBarModeView;

public final class VideoPlayerBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NewsActionBarBinding includedLayout;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final LottieAnimationView lottieEmpty;

  @NonNull
  public final LottieAnimationView lottieError;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final View divider;

  @NonNull
  public final SeekBarModeView seekBar;

  @NonNull
  public final TextView titleText;

  /**
   * Stores all ten values in parameter order. The three LottieAnimationView parameters share a
   * type, so their order alone decides which of lottieLoading, lottieEmpty and lottieError each
   * one fills.
   */
  public VideoPlayerBinding2(@NonNull ConstraintLayout rootView,
      @NonNull NewsActionBarBinding includedLayout, @NonNull AppCompatImageView coverImage,
      @NonNull LottieAnimationView lottieLoading, @NonNull LottieAnimationView lottieEmpty,
      @NonNull LottieAnimationView lottieError, @NonNull PlayerView playerView,
      @NonNull View divider, @NonNull SeekBarModeView seekBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.includedLayout = includedLayout;
    this.coverImage = coverImage;
    this.lottieLoading = lottieLoading;
    this.lottieEmpty = lottieEmpty;
    this.lottieError = lottieError;
    this.playerView = playerView;
    this.divider = divider;
    this.seekBar = seekBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
