package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one layout. Each field is final and set once by the constructor.
 */
public final class BannedAppealBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final AppCompatTextView title;

  public BannedAppealBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView image, @NonNull CardView card,
      @NonNull ConstraintLayout container, @NonNull AppCompatEditText input,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.card = card;
    this.container = container;
    this.input = input;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
