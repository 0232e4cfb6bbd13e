/*
 * Holds the HRecyclerView of news_header_foryou, a LinearLayout-rooted header. The two-argument
 * inflate creates the layout and performs the lookup itself. The three-argument overload delegates
 * to it and attaches the result afterwards. A missing list throws with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.widget.HRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TopNewsHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under the id top_news_list.
   */
  @NonNull
  public final HRecyclerView topNewsList;

  public TopNewsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull HRecyclerView topNewsList) {
    this.rootView = rootView;
    this.topNewsList = topNewsList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * This overload never attaches; a null parent is accepted and only affects the root's layout
   * params.
   */
  @NonNull
  public static TopNewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.news_header_foryou, parent, false);
    int id;
    // A break leaves id as R.id.top_news_list, so a failure here always names that id.
    missingId: {
      id = R.id.top_news_list;
      HRecyclerView topNewsList = ViewBindings.findChildViewById(rootView, id);
      if (topNewsList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the list was found.
      return new TopNewsHeaderBinding((LinearLayout) rootView, topNewsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static TopNewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The lookup finishes before attaching, so a layout missing the list throws without being
    // added to the parent.
    TopNewsHeaderBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
