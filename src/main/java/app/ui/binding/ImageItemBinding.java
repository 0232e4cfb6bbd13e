/*
 * Inflates the image_item layout and binds twelve views under a LinearLayout root: a name row, two
 * shapeable images, a close icon, a name label, a root_layout child, an action container, two more
 * image views, a thumbnail and a title. inflate creates the tree and passes it to bind. bind looks
 * up the eleven children in a fixed order and throws for the first one it cannot find. There is no
 * single-argument inflate here, so callers always pass a parent, which may be null, and an attach
 * flag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class ImageItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llName;

  @NonNull
  public final ShapeableImageView siAvatar;

  @NonNull
  public final ShapeableImageView siWeb;

  @NonNull
  public final AppCompatImageView tvClose;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View rootLayout;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final View thumbImage;

  @NonNull
  public final TextView titleText;

  public ImageItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayoutCompat llName,
      @NonNull ShapeableImageView siAvatar, @NonNull ShapeableImageView siWeb,
      @NonNull AppCompatImageView tvClose, @NonNull TextView tvName,
      @NonNull View rootLayout,
      @NonNull LinearLayout actionContainer,
      @NonNull AppCompatImageView avatarImage,
      @NonNull AppCompatImageView closeImage,
      @NonNull View thumbImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.llName = llName;
    this.siAvatar = siAvatar;
    this.siWeb = siWeb;
    this.tvClose = tvClose;
    this.tvName = tvName;
    this.rootLayout = rootLayout;
    this.actionContainer = actionContainer;
    this.avatarImage = avatarImage;
    this.closeImage = closeImage;
    this.thumbImage = thumbImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent when attachToParent is true. With a null parent the root is created
   * without container layout params.
   */
  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated LinearLayout instead of the parent, which is what
    // bind expects; attaching is done on the next line.
    View root = inflater.inflate(R.layout.image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A tree inflated elsewhere can be passed in, but its root must be a LinearLayout and it must
   * contain every id checked below.
   */
  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // Every failed lookup breaks out with id set to the id that failed. For example, if ll_name
    // and si_avatar are found but si_web is not, id is R.id.si_web.
    missingId: {
      id = R.id.ll_name;
      LinearLayoutCompat llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.si_avatar;
      ShapeableImageView siAvatar = ViewBindings.findChildViewById(rootView, id);
      if (siAvatar == null) {
        break missingId;
      }

      id = R.id.si_web;
      ShapeableImageView siWeb = ViewBindings.findChildViewById(rootView, id);
      if (siWeb == null) {
        break missingId;
      }

      id = R.id.tv_close;
      AppCompatImageView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.root_layout;
      View rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.close_image;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.thumb_image;
      View thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The LinearLayout cast happens here, so a
      // root of another type fails with a ClassCastException, not with the missing-view message.
      return new ImageItemBinding((LinearLayout) rootView, llName, siAvatar, siWeb,
          tvClose, tvName,
          rootLayout,
          actionContainer, avatarImage, closeImage, thumbImage, titleText);
    }
    // The numeric id is turned into its resource name so the exception says which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
