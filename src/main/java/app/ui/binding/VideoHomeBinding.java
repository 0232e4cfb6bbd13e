/*
 * Inflates the fragment_home_video layout, whose root is a swipe-to-refresh layout, and binds an
 * empty-state section and a view pager inside it. inflate does the inflation and the lookups in
 * one method and throws with the resource name of the first id it cannot find. It has no attach
 * option, so the caller must add the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoHomeBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout linearEmpty;

  @NonNull
  public final SwipeRefreshLayout refreshRoot;

  @NonNull
  public final ViewPager2 pagerVideo;

  @NonNull
  public final ViewPager2 viewPager;

  public VideoHomeBinding(@NonNull SwipeRefreshLayout rootView, @NonNull LinearLayout linearEmpty,
      @NonNull SwipeRefreshLayout refreshRoot, @NonNull ViewPager2 pagerVideo,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.linearEmpty = linearEmpty;
    this.refreshRoot = refreshRoot;
    this.pagerVideo = pagerVideo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attach false, the inflater returns the new swipe-refresh root, which is the view the
    // lookups below search.
    View rootView = inflater.inflate(R.layout.fragment_home_video, parent, false);
    // id holds the view id being looked up, reported if that view is missing
    int id;
    missingId: {
      id = R.id.ll_empty;
      LinearLayout linearEmpty = ViewBindings.findChildViewById(rootView, id);
      if (linearEmpty == null) {
        break missingId;
      }

      // refreshRoot is the root itself, cast rather than found by id. A different root type throws
      // ClassCastException here, after the empty section has been found.
      SwipeRefreshLayout refreshRoot = (SwipeRefreshLayout) rootView;

      id = R.id.view_pager;
      ViewPager2 pagerVideo = ViewBindings.findChildViewById(rootView, id);
      if (pagerVideo == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new VideoHomeBinding((SwipeRefreshLayout) rootView, linearEmpty, refreshRoot,
          pagerVideo,
          viewPager);
    }
    // For example, when ll_empty is missing, the message names ll_empty and the root cast is never
    // attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
