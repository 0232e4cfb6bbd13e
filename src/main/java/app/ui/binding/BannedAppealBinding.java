/*
 * Gives typed access to the views of the banned_appeal layout: a root ConstraintLayout holding an
 * image, a card, an inner container, an input field, a title and a submit text. inflate builds the
 * view tree from that layout and passes the root to bind. bind looks up each child by id in a
 * fixed order. It either returns a binding holding all six children or throws NullPointerException
 * naming the first id it could not find. The fields are final, so a binding keeps the same views
 * for its whole life.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;
import android.widget.TextView;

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

  @NonNull
  public final TextView tvSubmit;

  /**
   * Stores the views as given, with no checks; bind is the path that guarantees each one was found
   * in the layout.
   */
  public BannedAppealBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView image, @NonNull CardView card,
      @NonNull ConstraintLayout container, @NonNull AppCompatEditText input,
      @NonNull AppCompatTextView title,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.image = image;
    this.card = card;
    this.container = container;
    this.input = input;
    this.title = title;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BannedAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params for
    // the root, without adding the root to it yet.
    View root = inflater.inflate(R.layout.banned_appeal, parent, false);
    if (attachToParent) {
      // Passing attachToParent true requires a non-null parent. The root is added before bind
      // runs, so if bind throws, the root is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannedAppealBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // ViewBindings.findChildViewById searches below rootView, not rootView itself. Each miss jumps
    // past the return with id still set to the id that failed; for example, a missing card leaves
    // id at R.id.card.
    missingId: {
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.input;
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new BannedAppealBinding((ConstraintLayout) rootView, image, card, container,
          input, title,
          tvSubmit);
    }
    // Only reached through a break, so id is always the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
