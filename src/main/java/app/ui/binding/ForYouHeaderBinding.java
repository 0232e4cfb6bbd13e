/*
 * Inflates the news_header_foryou_2 layout, whose root is a custom horizontal view, and binds a
 * pager and a horizontal recycler list inside it. The two-argument inflate does the inflation and
 * the lookups itself, and throws with the resource name of the first child it cannot find. The
 * three-argument overload builds on it and adds the root to the parent when asked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.widget.HRecyclerView;
import com.telrenia.android.localnews.widget.HorizontalView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ForYouHeaderBinding implements ViewBinding {
  @NonNull
  public final HorizontalView rootView;

  @NonNull
  public final ViewPager2 pagerTopNews;

  @NonNull
  public final HRecyclerView recyclerTopNews;

  public ForYouHeaderBinding(@NonNull HorizontalView rootView, @NonNull ViewPager2 pagerTopNews,
      @NonNull HRecyclerView recyclerTopNews) {
    this.rootView = rootView;
    this.pagerTopNews = pagerTopNews;
    this.recyclerTopNews = recyclerTopNews;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ForYouHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.news_header_foryou_2, parent, false);
    // id holds the view id being looked up, reported if that view is missing
    int id;
    missingId: {
      id = R.id.pager;
      // The pager is looked up before the list, so if both are missing the error names the pager
      // id.
      ViewPager2 pagerTopNews = ViewBindings.findChildViewById(rootView, id);
      if (pagerTopNews == null) {
        break missingId;
      }

      id = R.id.top_news_list;
      HRecyclerView recyclerTopNews = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTopNews == null) {
        break missingId;
      }

      // The root cast assumes that the layout's top view is the custom horizontal type.
      return new ForYouHeaderBinding((HorizontalView) rootView, pagerTopNews, recyclerTopNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ForYouHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The binding is complete before any attach, so a missing child throws before the parent is
    // changed.
    ForYouHeaderBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
