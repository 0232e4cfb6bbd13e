/*
 * Gives typed access to the expandable_list layout under a root ConstraintLayout. It has several
 * lists (a plain RecyclerView, an ExpandableRecyclerView and three more), three
 * SwipeRefreshLayouts, and ViewStubs including the empty and no-network ones. inflate builds the
 * tree and passes it to bind. bind checks all thirteen children in a fixed order and throws
 * NullPointerException naming the first id missing. getClContent and getRoot both return the root.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pokercc.android.expandablerecyclerview.ExpandableRecyclerView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class ExpandableListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Each ViewStub field keeps referring to the stub object itself; once inflated, a stub takes
   * itself out of the hierarchy, so the stub fields do not give access to the inflated views.
   */
  @NonNull
  public final ViewStub stub1;

  @NonNull
  public final ViewStub stub2;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ExpandableRecyclerView expandableList;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView mediaList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final ViewStub noNetworkStub;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvMediaList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public ExpandableListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ViewStub stub1, @NonNull ViewStub stub2,
      @NonNull RecyclerView list, @NonNull ExpandableRecyclerView expandableList,
      @NonNull SwipeRefreshLayout refresh,
      @NonNull RecyclerView mediaList,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ViewStub emptyStub,
      @NonNull ViewStub noNetworkStub,
      @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvMediaList,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.container = container;
    this.stub1 = stub1;
    this.stub2 = stub2;
    this.list = list;
    this.expandableList = expandableList;
    this.refresh = refresh;
    this.mediaList = mediaList;
    this.refreshLayout = refreshLayout;
    this.emptyStub = emptyStub;
    this.noNetworkStub = noNetworkStub;
    this.rvCategory = rvCategory;
    this.rvMediaList = rvMediaList;
    this.swipeRefresh = swipeRefresh;
  }

  /** The layout that holds the empty and no-network stubs: the root here. */
  @NonNull
  public ConstraintLayout getClContent() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step, if
    // requested.
    View root = inflater.inflate(R.layout.expandable_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, and runs before bind, so the root
      // is already attached if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableListBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // Lookups run in a fixed order, so with several ids missing, the one checked first (container
    // before stub_1, and so on) is the one reported.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.stub_1;
      ViewStub stub1 = ViewBindings.findChildViewById(rootView, id);
      if (stub1 == null) {
        break missingId;
      }

      id = R.id.stub_2;
      ViewStub stub2 = ViewBindings.findChildViewById(rootView, id);
      if (stub2 == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The found view must be an ExpandableRecyclerView; the generic lookup assigns it to that
      // type, so another view type with this id fails with ClassCastException rather than a null
      // result.
      id = R.id.expandable_list;
      ExpandableRecyclerView expandableList = ViewBindings.findChildViewById(rootView, id);
      if (expandableList == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.media_list;
      RecyclerView mediaList = ViewBindings.findChildViewById(rootView, id);
      if (mediaList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.empty_stub;
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      id = R.id.no_network_stub;
      ViewStub noNetworkStub = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkStub == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_media_list;
      RecyclerView rvMediaList = ViewBindings.findChildViewById(rootView, id);
      if (rvMediaList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Passes all thirteen checked children in the order the constructor declares them, so the
      // arguments must stay aligned with its parameter list. The root must be a ConstraintLayout
      // or the cast throws.
      return new ExpandableListBinding((ConstraintLayout) rootView, container, stub1,
          stub2, list, expandableList, refresh,
          mediaList, refreshLayout,
          emptyStub, noNetworkStub, rvCategory, rvMediaList, swipeRefresh);
    }
    // id still holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ExpandableListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's own layout params from the
    // layout file are not applied.
    return inflate(inflater, null, false);
  }
}
