/*
 * Inflates the swipe_recycler layout and exposes two MaterialCardViews, a ViewStub, a RecyclerView
 * and a SwipeRefreshLayout under a ConstraintLayout root. Both inflate overloads lead to bind,
 * which checks the five ids in order and either builds the binding or throws NullPointerException
 * naming the first missing id. The one-argument inflate passes no parent at all.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class SwipeRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardTop;

  @NonNull
  public final MaterialCardView cardBottom;

  /**
   * ViewStub removes itself from its parent when inflated, so after that this field points at a
   * detached view, and inflating it a second time throws IllegalStateException.
   */
  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public SwipeRecyclerBinding(@NonNull ConstraintLayout rootView,
                              @NonNull MaterialCardView cardTop,
                              @NonNull MaterialCardView cardBottom, @NonNull ViewStub emptyStub,
                              @NonNull RecyclerView recyclerView,
                              @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.cardTop = cardTop;
    this.cardBottom = cardBottom;
    this.emptyStub = emptyStub;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached; the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment follows separately and comes before bind, so if bind throws, the root is already
    // a child of parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.swipe_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeRecyclerBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.card_top;
      MaterialCardView cardTop = ViewBindings.findChildViewById(rootView, id);
      if (cardTop == null) {
        break missingId;
      }

      id = R.id.card_bottom;
      MaterialCardView cardBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardBottom == null) {
        break missingId;
      }

      id = R.id.empty_stub;
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new SwipeRecyclerBinding((ConstraintLayout) rootView, cardTop, cardBottom,
          emptyStub, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
