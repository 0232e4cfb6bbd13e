/*
 * Binds the fragment_foryou_news screen: two card actions, a list and a swipe-refresh container
 * under a ConstraintLayout root. inflate builds the tree with no parent and walks the required ids
 * through nested null checks. An empty branch falls through to the shared throw, where id still
 * names the view that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentForyouNewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView actionMap;

  @NonNull
  public final MaterialCardView actionTop;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentForyouNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView actionMap, @NonNull MaterialCardView actionTop,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionMap = actionMap;
    this.actionTop = actionTop;
    this.list = list;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForyouNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not turned into layout params.
    // Whoever adds the root to a container decides its size.
    View root = inflater.inflate(R.layout.fragment_foryou_news, null, false);
    int id = R.id.action_map;
    MaterialCardView actionMap = ViewBindings.findChildViewById(root, id);
    if (actionMap == null) {
      
    } else {
      id = R.id.action_top;
      
      MaterialCardView actionTop = ViewBindings.findChildViewById(root, id);
      if (actionTop == null) {
        
      } else {
        id = R.id.empty_content;
        
        // The empty_content stub must exist for binding to succeed, but it is only checked, not
        // kept in a field.
        if ((ViewStub) ViewBindings.findChildViewById(root, id) == null) {
          
        } else {
          id = R.id.list;
          RecyclerView list = ViewBindings.findChildViewById(root, id);
          if (list == null) {
            
          } else {
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(root, id);
            if (swipeRefresh == null) {
              
            } else {
              // The page's one list (the callers' other name for it).
              RecyclerView recyclerView = list;
              // list and recyclerView are the same RecyclerView object, so an adapter or listener
              // set through either name affects both.
              return new FragmentForyouNewsBinding((ConstraintLayout) root, actionMap, actionTop,
                  list, swipeRefresh,
                  recyclerView);
            }
          }
        }
      }
    }
    // Reached only from an empty branch. For example, a layout missing swipe_refresh arrives here
    // with id equal to R.id.swipe_refresh.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
