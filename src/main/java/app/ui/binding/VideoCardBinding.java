package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class VideoCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ShapeableImageView imageThumbnail;

  @NonNull
  public final LottieAnimationView animationLoading;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textSource;

  public VideoCardBinding(@NonNull RelativeLayout rootView, @NonNull View viewDivider,
      @NonNull ShapeableImageView imageThumbnail, @NonNull LottieAnimationView animationLoading,
      @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView textSource) {
    this.rootView = rootView;
    this.viewDivider = viewDivider;
    this.imageThumbnail = imageThumbnail;
    this.animationLoading = animationLoading;
    this.textTitle = textTitle;
    this.textSource = textSource;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
