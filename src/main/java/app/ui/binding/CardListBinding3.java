/*
 * Holds a root ConstraintLayout with two material cards, a RecyclerView and a SwipeRefreshLayout,
 * all built and passed in by the caller. Nothing here inflates or looks up views, so the caller
 * must supply views from the matching layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardListBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card1;

  @NonNull
  public final MaterialCardView card2;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresh;

  public CardListBinding3(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card1,
      @NonNull MaterialCardView card2, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.card1 = card1;
    this.card2 = card2;
    this.list = list;
    this.refresh = refresh;
  }

  /**
   * Returns the same root that the constructor received.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
