/*
 * Binds a constraint layout holding two view stubs, two recycler views and two swipe refresh
 * layouts. inflate builds the view from the listen_news layout, and bind looks up each child by
 * id, keeping all six and the root, or throws if one is absent.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Holds non-null references to the root and the six children for the life of the binding.
 */
public final class ListenNewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ViewStub empty;

  @NonNull
  public final RecyclerView listListenNews;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public ListenNewsBinding(@NonNull ConstraintLayout root, @NonNull ViewStub emptyStub,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ViewStub empty,
      @NonNull RecyclerView listListenNews,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.emptyStub = emptyStub;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.empty = empty;
    this.listListenNews = listListenNews;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * The view is always inflated unattached and is added by hand only when attachToParent is true,
   * so bind works on the new root. parent must then be non-null, or addView throws.
   */
  @NonNull
  public static ListenNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listen_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in field order. The first missing one ends the labeled block with id set
   * to it; if recycler_view is absent after empty_stub is found, the message names recycler_view.
   */
  @NonNull
  public static ListenNewsBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    missingId: {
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

      id = R.id.empty;
      ViewStub empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.list_listen_news;
      RecyclerView listListenNews = ViewBindings.findChildViewById(rootView, id);
      if (listListenNews == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ListenNewsBinding((ConstraintLayout) rootView, emptyStub, recyclerView,
          refreshLayout,
          empty, listListenNews, swipeRefresh);
    }
    // Reached only through break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
