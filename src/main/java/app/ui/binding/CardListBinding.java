/*
 * Inflates the card_list layout and collects nine named child views plus the ConstraintLayout root
 * into one holder whose fields cannot change. Callers normally go through inflate, which builds
 * the view tree and hands it to bind. bind looks up each child by id in a fixed order and either
 * returns the finished holder or throws for the first id it cannot find. Because every field is
 * final, a binding stays tied to the tree it was built from, and inflating again gives a new
 * binding rather than updating this one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class CardListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final RecyclerView firstRecycler;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final RecyclerView secondRecycler;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final LinearLayoutCompat showMoreLayout;

  @NonNull
  public final TextView tvArrow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public CardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull RecyclerView firstRecycler,
      @NonNull TextView firstTitle, @NonNull RecyclerView secondRecycler,
      @NonNull TextView secondTitle, @NonNull LinearLayoutCompat showMoreLayout,
      @NonNull TextView tvArrow,
      @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.firstRecycler = firstRecycler;
    this.firstTitle = firstTitle;
    this.secondRecycler = secondRecycler;
    this.secondTitle = secondTitle;
    this.showMoreLayout = showMoreLayout;
    this.tvArrow = tvArrow;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, so the parent is used only to build
    // layout params and root stays the inflated view itself. If true were passed, inflate would
    // return the parent, and bind would then run against the wrong view.
    View root = inflater.inflate(R.layout.card_list, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a tree inflated elsewhere, but that tree must contain all nine ids below and have a
   * ConstraintLayout as its root.
   */
  @NonNull
  public static CardListBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // The labeled block lets every failed lookup jump to the same error path while id still holds
    // the id that failed. For example, if card_view is found but first_recycler is not, id equals
    // R.id.first_recycler when the block is left.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.first_recycler;
      RecyclerView firstRecycler = ViewBindings.findChildViewById(rootView, id);
      if (firstRecycler == null) {
        break missingId;
      }

      id = R.id.first_title;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.second_recycler;
      RecyclerView secondRecycler = ViewBindings.findChildViewById(rootView, id);
      if (secondRecycler == null) {
        break missingId;
      }

      id = R.id.second_title;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.show_more_layout;
      LinearLayoutCompat showMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (showMoreLayout == null) {
        break missingId;
      }

      id = R.id.tv_arrow;
      TextView tvArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvArrow == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires the root to be a
      // ConstraintLayout; any other root throws a ClassCastException instead of the missing-view
      // error.
      return new CardListBinding((ConstraintLayout) rootView, cardView, firstRecycler,
          firstTitle, secondRecycler, secondTitle, showMoreLayout, tvArrow,
          recyclerView, swipeRefresh);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the
    // exception message names the child that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
