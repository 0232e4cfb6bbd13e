/*
 * Holds the views of a news-detail screen under a root ConstraintLayout, all built and passed in
 * by the caller. They include a material card, a container, a frame, two text views, a linear
 * layout, a horizontal list, two NestedScrollViews, a RecyclerView, a SwipeRefreshLayout and a
 * title. The constructor stores the thirteen arguments unchanged, with no lookups or checks, so
 * the caller must pass views of the matching layout. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.widget.HRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class NewsDetailBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final LinearLayout linear;

  /**
   * Typed as HRecyclerView, so only that widget, not a plain RecyclerView, can be passed here.
   */
  @NonNull
  public final HRecyclerView horizontalList;

  /**
   * scroll1 and scroll2 are separate NestedScrollView parameters; callers must keep them in
   * constructor order.
   */
  @NonNull
  public final NestedScrollView scroll1;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final NestedScrollView scroll2;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final AppCompatTextView title;

  public NewsDetailBinding3(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull ConstraintLayout container,
      @NonNull FrameLayout frame, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull LinearLayout linear, @NonNull HRecyclerView horizontalList,
      @NonNull NestedScrollView scroll1, @NonNull RecyclerView list,
      @NonNull NestedScrollView scroll2, @NonNull SwipeRefreshLayout refresh,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
    this.frame = frame;
    this.text1 = text1;
    this.text2 = text2;
    this.linear = linear;
    this.horizontalList = horizontalList;
    this.scroll1 = scroll1;
    this.list = list;
    this.scroll2 = scroll2;
    this.refresh = refresh;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
