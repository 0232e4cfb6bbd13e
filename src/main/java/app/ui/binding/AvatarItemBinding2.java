/*
 * Groups an avatar row's root ConstraintLayout with its ShapeableImageView, AvatarView and two
 * TextViews as final fields. It performs no lookup of its own: the caller passes already-found
 * views to the constructor, and getRoot returns the stored root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.widget.AvatarView;

public final class AvatarItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView contentText;

  /**
   * Stores the arguments as given; nothing checks that they belong to the same tree.
   */
  public AvatarItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull AvatarView avatarView,
      @NonNull TextView nameText, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
