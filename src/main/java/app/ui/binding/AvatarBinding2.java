/*
 * Wraps a LinearLayout whose children include an avatar image, a content layout and a divider, so
 * callers get typed fields instead of repeated ID lookups. bind() builds one from a view that is
 * already inflated. It finds each child by ID in a fixed order and either returns the filled
 * binding or throws, naming the first child that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class AvatarBinding2 implements ViewBinding {
  /**
   * Same object that bind() received, narrowed to LinearLayout; getRoot() returns it with that
   * type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View dividerView;

  public AvatarBinding2(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull LinearLayout contentLayout,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarBinding2 bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // Each break jumps past the return to the throw below, with id still holding the ID that
    // failed; the block is only left normally by returning.
    missingId: {
      id = R.id.avatar_image;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after all three
      // children were found.
      return new AvatarBinding2((LinearLayout) rootView, avatarImage, contentLayout,
          dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
