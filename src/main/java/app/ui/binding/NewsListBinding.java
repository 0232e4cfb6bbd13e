/*
 * Inflates the fragment_news_list layout and resolves six required children, a card action, a
 * content LinearLayout, two RecyclerViews, a NestedScrollView and a SwipeRefreshLayout, into one
 * binding. getRoot() is declared to return ConstraintLayout rather than View, so callers get the
 * root's layout type without casting.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView actionTop;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView feedList;

  /**
   * newsList and feedList are both RecyclerView, so only argument position decides which field
   * gets which list; inflate() passes news_list before feed_list.
   */
  public NewsListBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView actionTop,
      @NonNull LinearLayout content, @NonNull RecyclerView newsList,
      @NonNull NestedScrollView scroll, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView feedList) {
    this.rootView = rootView;
    this.actionTop = actionTop;
    this.content = content;
    this.newsList = newsList;
    this.scroll = scroll;
    this.swipeRefresh = swipeRefresh;
    this.feedList = feedList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached with no parent-derived layout params,
    // and the caller must place getRoot() in a container.
    View rootView = inflater.inflate(R.layout.fragment_news_list, null, false);
    // Each lookup records its ID first, so a miss can report which view is absent.
    int id;
    // A break jumps to the throw with id holding the failed ID; for example, if feed_list is
    // absent the first five lookups succeed and the message names feed_list.
    missingId: {
      id = R.id.action_top;
      MaterialCardView actionTop = ViewBindings.findChildViewById(rootView, id);
      if (actionTop == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.news_list;
      RecyclerView newsList = ViewBindings.findChildViewById(rootView, id);
      if (newsList == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.feed_list;
      RecyclerView feedList = ViewBindings.findChildViewById(rootView, id);
      if (feedList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, which the narrowed return type
      // of getRoot() also relies on.
      return new NewsListBinding((ConstraintLayout) rootView, actionTop, content, newsList, scroll,
          swipeRefresh,
          feedList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
