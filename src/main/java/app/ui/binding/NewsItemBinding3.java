/*
 * Holds a news row's ConstraintLayout root with an avatar image, thumbnail images, a content
 * layout, title, source and time text, and a tag. The caller finds these views and passes them to
 * the constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class NewsItemBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final ShapeableImageView thumbnailTop;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final ShapeableImageView imageTop;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final AppCompatTextView tagText;

  /**
   * Stores the root and nine child views in parameter order. Three parameters are
   * ShapeableImageViews and three are TextViews, so swapping two of the same type still compiles
   * but fills the wrong fields.
   */
  public NewsItemBinding3(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarImage, @NonNull ShapeableImageView thumbnail,
      @NonNull ShapeableImageView thumbnailTop, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView sourceText,
      @NonNull ShapeableImageView imageTop, @NonNull TextView timeText,
      @NonNull AppCompatTextView tagText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.thumbnail = thumbnail;
    this.thumbnailTop = thumbnailTop;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.sourceText = sourceText;
    this.imageTop = imageTop;
    this.timeText = timeText;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
