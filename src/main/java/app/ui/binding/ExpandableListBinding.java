package app.ui.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pokercc.android.expandablerecyclerview.ExpandableRecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one layout. The fields are final and set once by the constructor.
 */
public final class ExpandableListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Each stub field keeps pointing at its ViewStub, even after inflation has replaced the stub in
   * the hierarchy.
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

  public ExpandableListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ViewStub stub1, @NonNull ViewStub stub2,
      @NonNull RecyclerView list, @NonNull ExpandableRecyclerView expandableList,
      @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.container = container;
    this.stub1 = stub1;
    this.stub2 = stub2;
    this.list = list;
    this.expandableList = expandableList;
    this.refresh = refresh;
  }

  /**
   * Returns the constructor's root, widened to View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
