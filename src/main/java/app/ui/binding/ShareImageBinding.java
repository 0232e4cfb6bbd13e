package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.widget.ShareItemToImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a card, seven ShareItemToImageView items, qrImage and a progress bar under one
 * ConstraintLayout root.
 */
public final class ShareImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView qrImage;

  @NonNull
  public final ShareItemToImageView shareImage1;

  @NonNull
  public final ShareItemToImageView shareImage2;

  @NonNull
  public final ShareItemToImageView shareImage3;

  @NonNull
  public final ShareItemToImageView shareImage4;

  @NonNull
  public final ShareItemToImageView shareImage5;

  @NonNull
  public final ShareItemToImageView shareImage6;

  @NonNull
  public final ShareItemToImageView shareImage7;

  /**
   * The seven image items go in numeric order 1 to 7, after cardView and before qrImage and
   * progressBar. They share one type, so a swap compiles and moves an item to the wrong slot.
   */
  public ShareImageBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ShareItemToImageView shareImage1, @NonNull ShareItemToImageView shareImage2,
      @NonNull ShareItemToImageView shareImage3, @NonNull ShareItemToImageView shareImage4,
      @NonNull ShareItemToImageView shareImage5, @NonNull ShareItemToImageView shareImage6,
      @NonNull ShareItemToImageView shareImage7, @NonNull AppCompatImageView qrImage,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.shareImage1 = shareImage1;
    this.shareImage2 = shareImage2;
    this.shareImage3 = shareImage3;
    this.shareImage4 = shareImage4;
    this.shareImage5 = shareImage5;
    this.shareImage6 = shareImage6;
    this.shareImage7 = shareImage7;
    this.qrImage = qrImage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
