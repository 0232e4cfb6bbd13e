/*
 * Keeps a ConstraintLayout root with a CardView, a LinearLayout and a RecyclerView as public final
 * fields, so calling code reaches them without lookups. The constructor is the only way to create
 * an instance and stores its arguments unchanged, so the caller must pass the four views in
 * parameter order; getRoot returns the ConstraintLayout for attaching to a parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class CardRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  public CardRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
                             @NonNull LinearLayout container,
                             @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
