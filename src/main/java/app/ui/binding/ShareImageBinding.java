/*
 * Binds a share-image layout made of a card, seven ShareItemToImageView children, two image views
 * and a progress bar. inflate expands R.layout.share_image without attaching it, adds it to the
 * parent when asked and calls bind. bind finds the eleven required children in a fixed order and
 * builds the binding only when none is missing; otherwise it throws with the first missing id's
 * resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.widget.ShareItemToImageView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class ShareImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView qrImage;

  /**
   * shareImage1 to shareImage7 are separate fields with their own ids, share_image_1 to
   * share_image_7. Adding another one needs a field, a constructor parameter and a lookup in bind.
   */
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
   * Looked up by iv_qr_code, which is a different id from qrImage's qr_image, so these are two
   * separate views.
   */
  @NonNull
  public final AppCompatImageView ivQrCode;

  /**
   * All seven ShareItemToImageView parameters share one type, so an argument out of order compiles
   * without error.
   */
  public ShareImageBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ShareItemToImageView shareImage1, @NonNull ShareItemToImageView shareImage2,
      @NonNull ShareItemToImageView shareImage3, @NonNull ShareItemToImageView shareImage4,
      @NonNull ShareItemToImageView shareImage5, @NonNull ShareItemToImageView shareImage6,
      @NonNull ShareItemToImageView shareImage7, @NonNull AppCompatImageView qrImage,
      @NonNull ProgressBar progressBar,
      @NonNull AppCompatImageView ivQrCode) {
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
    this.ivQrCode = ivQrCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.share_image, parent, false);
    // Calling with true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if bind throws, the inflated view stays in the parent.
    return bind(root);
  }

  @NonNull
  public static ShareImageBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // Each break jumps past the return to the throw below, with id holding the lookup that failed.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.share_image_1;
      ShareItemToImageView shareImage1 = ViewBindings.findChildViewById(rootView, id);
      if (shareImage1 == null) {
        break missingId;
      }

      id = R.id.share_image_2;
      ShareItemToImageView shareImage2 = ViewBindings.findChildViewById(rootView, id);
      if (shareImage2 == null) {
        break missingId;
      }

      id = R.id.share_image_3;
      ShareItemToImageView shareImage3 = ViewBindings.findChildViewById(rootView, id);
      if (shareImage3 == null) {
        break missingId;
      }

      id = R.id.share_image_4;
      ShareItemToImageView shareImage4 = ViewBindings.findChildViewById(rootView, id);
      if (shareImage4 == null) {
        break missingId;
      }

      // For example, if share_image_1 to share_image_4 exist but share_image_5 is absent, id is
      // R.id.share_image_5 at the break and the exception names it; later ids are never checked.
      id = R.id.share_image_5;
      ShareItemToImageView shareImage5 = ViewBindings.findChildViewById(rootView, id);
      if (shareImage5 == null) {
        break missingId;
      }

      id = R.id.share_image_6;
      ShareItemToImageView shareImage6 = ViewBindings.findChildViewById(rootView, id);
      if (shareImage6 == null) {
        break missingId;
      }

      id = R.id.share_image_7;
      ShareItemToImageView shareImage7 = ViewBindings.findChildViewById(rootView, id);
      if (shareImage7 == null) {
        break missingId;
      }

      id = R.id.qr_image;
      AppCompatImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      AppCompatImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ShareImageBinding((ConstraintLayout) rootView, cardView, shareImage1,
          shareImage2, shareImage3, shareImage4, shareImage5, shareImage6,
          shareImage7, qrImage, progressBar,
          ivQrCode);
    }
    // Reached only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
