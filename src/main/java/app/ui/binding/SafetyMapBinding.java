/*
 * Holds the views of a safety-map screen under a root ConstraintLayout. They include eight image
 * views, two titles, an EditText, a LinearLayout container, a RecyclerView and a ViewStub, all
 * built and passed in by the caller. The constructor stores the fifteen arguments as given, with
 * no lookups or checks, so argument order must match its parameter list exactly. getRoot returns
 * the root.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SafetyMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final AppCompatImageView icon3;

  @NonNull
  public final AppCompatTextView title1;

  @NonNull
  public final AppCompatTextView title2;

  @NonNull
  public final AppCompatImageView icon4;

  @NonNull
  public final AppCompatImageView icon5;

  @NonNull
  public final AppCompatImageView icon6;

  /**
   * A plain EditText, unlike the AppCompat types used for the other text views here.
   */
  @NonNull
  public final EditText input;

  @NonNull
  public final AppCompatImageView icon7;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatImageView icon8;

  /**
   * Keeps the ViewStub object itself; after inflating, a stub removes itself from the hierarchy,
   * so this field does not reach the inflated content.
   */
  @NonNull
  public final ViewStub stub;

  public SafetyMapBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon1,
      @NonNull AppCompatImageView icon2, @NonNull AppCompatImageView icon3,
      @NonNull AppCompatTextView title1, @NonNull AppCompatTextView title2,
      @NonNull AppCompatImageView icon4, @NonNull AppCompatImageView icon5,
      @NonNull AppCompatImageView icon6, @NonNull EditText input, @NonNull AppCompatImageView icon7,
      @NonNull LinearLayout container, @NonNull RecyclerView list,
      @NonNull AppCompatImageView icon8, @NonNull ViewStub stub) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.title1 = title1;
    this.title2 = title2;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.input = input;
    this.icon7 = icon7;
    this.container = container;
    this.list = list;
    this.icon8 = icon8;
    this.stub = stub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
