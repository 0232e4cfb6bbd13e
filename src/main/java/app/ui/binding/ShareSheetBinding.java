/*
 * Holds typed references to a LinearLayout root with two cards, seventeen ShareItemView options,
 * an AvatarView, a ShapeableImageView and two text views. Every reference arrives through the
 * constructor and is stored unchanged. There is no lookup or null check here, so the fields are
 * only as right as the views the caller supplies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.widget.AvatarView;
import com.telrenia.android.localnews.widget.ShareItemView;

import androidx.viewbinding.ViewBinding;

public final class ShareSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardBottom;

  @NonNull
  public final CardView cardTop;

  /**
   * The options are numbered 1 to 17 but declared in string order: 1, then 10 to 17, then 2 to 9.
   * The constructor follows the same order.
   */
  @NonNull
  public final ShareItemView shareOption1;

  @NonNull
  public final ShareItemView shareOption10;

  @NonNull
  public final ShareItemView shareOption11;

  @NonNull
  public final ShareItemView shareOption12;

  @NonNull
  public final ShareItemView shareOption13;

  @NonNull
  public final ShareItemView shareOption14;

  @NonNull
  public final ShareItemView shareOption15;

  @NonNull
  public final ShareItemView shareOption16;

  @NonNull
  public final ShareItemView shareOption17;

  @NonNull
  public final ShareItemView shareOption2;

  @NonNull
  public final ShareItemView shareOption3;

  @NonNull
  public final ShareItemView shareOption4;

  @NonNull
  public final ShareItemView shareOption5;

  @NonNull
  public final ShareItemView shareOption6;

  @NonNull
  public final ShareItemView shareOption7;

  @NonNull
  public final ShareItemView shareOption8;

  @NonNull
  public final ShareItemView shareOption9;

  /**
   * avatar and avatarImage are distinct fields of different types, AvatarView and
   * ShapeableImageView.
   */
  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * All seventeen option parameters are ShareItemView, so passing them in numeric order compiles
   * but puts option 2 into shareOption10, and so on. avatarImage also comes before avatar here,
   * unlike the field order.
   */
  public ShareSheetBinding(@NonNull LinearLayout rootView, @NonNull CardView cardBottom,
      @NonNull CardView cardTop, @NonNull ShareItemView shareOption1,
      @NonNull ShareItemView shareOption10, @NonNull ShareItemView shareOption11,
      @NonNull ShareItemView shareOption12, @NonNull ShareItemView shareOption13,
      @NonNull ShareItemView shareOption14, @NonNull ShareItemView shareOption15,
      @NonNull ShareItemView shareOption16, @NonNull ShareItemView shareOption17,
      @NonNull ShareItemView shareOption2, @NonNull ShareItemView shareOption3,
      @NonNull ShareItemView shareOption4, @NonNull ShareItemView shareOption5,
      @NonNull ShareItemView shareOption6, @NonNull ShareItemView shareOption7,
      @NonNull ShareItemView shareOption8, @NonNull ShareItemView shareOption9,
      @NonNull ShapeableImageView avatarImage, @NonNull AvatarView avatar,
      @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.cardBottom = cardBottom;
    this.cardTop = cardTop;
    this.shareOption1 = shareOption1;
    this.shareOption10 = shareOption10;
    this.shareOption11 = shareOption11;
    this.shareOption12 = shareOption12;
    this.shareOption13 = shareOption13;
    this.shareOption14 = shareOption14;
    this.shareOption15 = shareOption15;
    this.shareOption16 = shareOption16;
    this.shareOption17 = shareOption17;
    this.shareOption2 = shareOption2;
    this.shareOption3 = shareOption3;
    this.shareOption4 = shareOption4;
    this.shareOption5 = shareOption5;
    this.shareOption6 = shareOption6;
    this.shareOption7 = shareOption7;
    this.shareOption8 = shareOption8;
    this.shareOption9 = shareOption9;
    this.avatarImage = avatarImage;
    this.avatar = avatar;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the LinearLayout as a View; the concrete type stays available through rootView.
    return rootView;
  }
}
