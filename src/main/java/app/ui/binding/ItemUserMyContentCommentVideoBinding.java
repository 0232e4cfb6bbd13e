/*
 * Gives typed access to a LinearLayout row holding an image and two text views. inflate builds the
 * tree from item_user_my_content_comment_video and passes it to bind. bind checks image, text_1
 * and text_2 in that order and throws NullPointerException naming the first one missing. The
 * getters return the same views under role names, so callers can use either the fields or the
 * getters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class ItemUserMyContentCommentVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView text2;

  public ItemUserMyContentCommentVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView image,
      @NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2) {
    this.rootView = rootView;
    this.image = image;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The my-comments row reads its views by role: the news cover, the comment, its time. */
  @NonNull
  public ShapeableImageView getIvCover() {
    return image;
  }

  /**
   * Same object as the text1 field.
   */
  @NonNull
  public AppCompatTextView getTvContent() {
    return text1;
  }

  /**
   * Same object as the text2 field.
   */
  @NonNull
  public AppCompatTextView getTvTime() {
    return text2;
  }

  @NonNull
  public static ItemUserMyContentCommentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params only.
    View root = inflater.inflate(R.layout.item_user_my_content_comment_video, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attaching. The root is added before bind runs, so it stays
      // attached if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserMyContentCommentVideoBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so a row missing both image and text_1 reports image.
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text_1;
      AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The row's root must be a LinearLayout; any other root type makes the cast throw
      // ClassCastException.
      return new ItemUserMyContentCommentVideoBinding((LinearLayout) rootView, image,
          text1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
