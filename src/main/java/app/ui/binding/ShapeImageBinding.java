/*
 * Holds a ConstraintLayout root with two shapeable cover images, two plain cover images, two text
 * labels and a root_layout view. The class has no factory, so the caller must pass every view. The
 * constructor stores all seven arguments without checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatImageView;

public final class ShapeImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover1;

  @NonNull
  public final ShapeableImageView ivCover2;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final AppCompatImageView coverImageOne;

  @NonNull
  public final AppCompatImageView coverImageTwo;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View rootLayout;

  /**
   * The ShapeableImageView pair and the AppCompatImageView pair are separate parameters, so code
   * must pass the intended view in each slot; nothing here ties ivCover1 to coverImageOne.
   */
  public ShapeImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover1, @NonNull ShapeableImageView ivCover2,
      @NonNull TextView tvLabel,
      @NonNull AppCompatImageView coverImageOne,
      @NonNull AppCompatImageView coverImageTwo,
      @NonNull TextView labelText,
      @NonNull View rootLayout) {
    this.rootView = rootView;
    this.ivCover1 = ivCover1;
    this.ivCover2 = ivCover2;
    this.tvLabel = tvLabel;
    this.coverImageOne = coverImageOne;
    this.coverImageTwo = coverImageTwo;
    this.labelText = labelText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
