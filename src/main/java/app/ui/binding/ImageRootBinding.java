/*
 * Binds a ConstraintLayout-rooted layout that holds a single image view. bind looks up that image
 * by id and either wraps it together with the root or throws, naming the missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class ImageRootBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view found under the id image_view; the field name does not match that id.
   */
  @NonNull
  public final AppCompatImageView emptyIcon;

  /**
   * The imageView argument ends up in emptyIcon.
   */
  public ImageRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.emptyIcon = imageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout; the lookup searches only its descendants for image_view.
   */
  @NonNull
  public static ImageRootBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        // Breaking leaves id as R.id.image_view, so the thrown message always names that id when
        // this single lookup fails.
        break missingId;
      }

      return new ImageRootBinding((ConstraintLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
