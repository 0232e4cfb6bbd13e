/*
 * Holds the six views of one card item, with a ConstraintLayout as the root, so callers can use
 * them without searching the tree. The constructor only stores what it is given. The class has no
 * inflate or bind factory of its own, so whoever builds it must pass views already taken from an
 * inflated tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final View line;

  @NonNull
  public final ShapeableImageView siAvatar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWebName;

  public CardItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull View line,
      @NonNull ShapeableImageView siAvatar, @NonNull TextView tvTitle,
      @NonNull TextView tvWebName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.line = line;
    this.siAvatar = siAvatar;
    this.tvTitle = tvTitle;
    this.tvWebName = tvWebName;
  }

  /**
   * getRoot returns the same ConstraintLayout passed to the constructor, which is the view a list
   * or parent should attach.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
