/*
 * Binds the comment_popup_state layout: a root ConstraintLayout plus seven required children,
 * including a RecyclerView, a SwipeRefreshLayout and a bottom ConstraintLayout. inflate creates
 * the tree with no parent and passes it to bind. bind looks each child up in a fixed order and
 * builds the instance only when all seven are found. getRoot is declared to return
 * ConstraintLayout, so callers get the concrete type without a cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class CommentPopupState implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final View actionWrite;

  @NonNull
  public final ConstraintLayout clBottom;

  public CommentPopupState(@NonNull ConstraintLayout rootView, @NonNull View emptyView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull View actionWrite, @NonNull ConstraintLayout clBottom) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.actionWrite = actionWrite;
    this.clBottom = clBottom;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentPopupState inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build layout params for the
    // root. The root comes back unattached, and its XML layout_width and layout_height are not
    // applied until it is placed.
    return bind(inflater.inflate(R.layout.comment_popup_state, null, false));
  }

  @NonNull
  public static CommentPopupState bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // A null from any lookup breaks out with id set to that child's id, so the order here decides
    // which view is reported when several are absent. With both recycler_view and action_write
    // gone, the message names recycler_view.
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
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

      id = R.id.action_write;
      View actionWrite = ViewBindings.findChildViewById(rootView, id);
      if (actionWrite == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the arguments follow the constructor's
      // parameter order.
      return new CommentPopupState((ConstraintLayout) rootView, emptyView, contentLayout,
          headerLayout, recyclerView, refreshLayout, actionWrite, clBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
