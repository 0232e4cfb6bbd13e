package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * actionsLayout, leftLayout and rightLayout are all LinearLayouts, and the four text fields are
 * all TextViews. Argument order is the only thing that keeps each field on its intended view.
 */
public final class ActionBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView iconLike;

  @NonNull
  public final AppCompatImageView iconShare;

  @NonNull
  public final AppCompatImageView iconMore;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  /**
   * Arguments are stored unchanged. The NonNull annotations are hints only; a null passed here is
   * not rejected.
   */
  public ActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsLayout, @NonNull TextView titleText,
      @NonNull AppCompatImageView iconLike, @NonNull AppCompatImageView iconShare,
      @NonNull AppCompatImageView iconMore, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull TextView countText, @NonNull TextView labelText,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.titleText = titleText;
    this.iconLike = iconLike;
    this.iconShare = iconShare;
    this.iconMore = iconMore;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.countText = countText;
    this.labelText = labelText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
