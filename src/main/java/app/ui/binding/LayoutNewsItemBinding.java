/*
 * Gives typed fields to a news-list item with a cover image, index, media name and title. bind is
 * the only factory here: it looks up eight required children in order within one labeled block and
 * throws with the first missing id. Each of the four ids is looked up twice, once as an AppCompat
 * or shapeable type and once as a broader type, so each pair of fields refers to the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import android.widget.TextView;

public final class LayoutNewsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final AppCompatTextView indexText;

  @NonNull
  public final AppCompatTextView mediaNameText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The same view as coverImage, seen through the wider AppCompatImageView type.
   */
  @NonNull
  public final AppCompatImageView ivCover;

  /**
   * The same view as indexText, seen as a TextView; tvMedia and tvTitle mirror mediaNameText and
   * titleText in the same way.
   */
  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvMedia;

  @NonNull
  public final TextView tvTitle;

  public LayoutNewsItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView coverImage, @NonNull AppCompatTextView indexText,
      @NonNull AppCompatTextView mediaNameText, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageView ivCover,
      @NonNull TextView tvIndex,
      @NonNull TextView tvMedia,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.indexText = indexText;
    this.mediaNameText = mediaNameText;
    this.titleText = titleText;
    this.ivCover = ivCover;
    this.tvIndex = tvIndex;
    this.tvMedia = tvMedia;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the lookup that failed.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tv_index;
      AppCompatTextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      AppCompatTextView mediaNameText = ViewBindings.findChildViewById(rootView, id);
      if (mediaNameText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This cannot fail once coverImage was found, since the same id on the same root yields the
      // same view.
      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      TextView tvMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvMedia == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root view is a LinearLayout.
      return new LayoutNewsItemBinding((LinearLayout) rootView, coverImage, indexText, mediaNameText,
          titleText,
          ivCover, tvIndex, tvMedia, tvTitle);
    }
    // For example, a root with iv_cover but no tv_index child breaks at the second lookup, and the
    // message names tv_index.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
