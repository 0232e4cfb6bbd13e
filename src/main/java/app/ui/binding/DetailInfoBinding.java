/*
 * Holds a ConstraintLayout root together with seven text views and six plain views, all passed in
 * through the constructor and kept as final public fields. Nothing here inflates or looks up
 * views, so whoever constructs it must supply every reference itself, non-null as the @NonNull
 * annotations require.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DetailInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView detail1;

  @NonNull
  public final AppCompatTextView detail2;

  @NonNull
  public final AppCompatTextView detail3;

  @NonNull
  public final AppCompatTextView detail4;

  @NonNull
  public final AppCompatTextView detail5;

  @NonNull
  public final AppCompatTextView detail6;

  @NonNull
  public final AppCompatTextView detail7;

  /**
   * line1 to line6 are typed only as View, so callers get no widget-specific methods on them and
   * must cast if they need one.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  /**
   * Each argument is stored in the field of the same name; since many parameters share a type,
   * swapping two of them would compile but bind the wrong views.
   */
  public DetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView detail1, @NonNull AppCompatTextView detail2,
      @NonNull AppCompatTextView detail3, @NonNull AppCompatTextView detail4,
      @NonNull AppCompatTextView detail5, @NonNull AppCompatTextView detail6,
      @NonNull AppCompatTextView detail7, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull View line5, @NonNull View line6) {
    this.rootView = rootView;
    this.detail1 = detail1;
    this.detail2 = detail2;
    this.detail3 = detail3;
    this.detail4 = detail4;
    this.detail5 = detail5;
    this.detail6 = detail6;
    this.detail7 = detail7;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
