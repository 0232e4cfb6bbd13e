/*
 * Holds the container, source view, web view and ad layout of news_detail_2, whose root is a
 * ConstraintLayout. inflate creates the layout detached from its parent and passes it straight to
 * bind. bind reads each child with findViewById and hands the results directly to the constructor.
 */
package app.ui.binding;

import com.telrenia.android.localnews.jp.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.widget.news.detail.ReadSourceView;
import com.telrenia.android.localnews.widget.webview.video.NewsWebView;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

public final class NewsDetailBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ReadSourceView readSourceView;

  @NonNull
  public final NewsWebView webView;

  /**
   * Found under the id layout_ad.
   */
  @NonNull
  public final LinearLayout layoutAd;

  public NewsDetailBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ReadSourceView readSourceView,
      @NonNull NewsWebView webView,
      @NonNull LinearLayout layoutAd) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.readSourceView = readSourceView;
    this.webView = webView;
    this.layoutAd = layoutAd;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The root is never attached here, even when a parent is given; the parent only supplies layout
   * params, and attaching is left to the caller.
   */
  @NonNull
  public static NewsDetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return bind(inflater.inflate(R.layout.news_detail_2, parent, false));
  }

  /** The views are looked up by the ids of the news_detail_2 layout. */
  @NonNull
  public static NewsDetailBinding2 bind(@NonNull View view) {
    // The cast requires the layout's root to be a ConstraintLayout; any other root fails with
    // ClassCastException before the lookups.
    ConstraintLayout root = (ConstraintLayout) view;
    // findViewById results are passed on without any check, and each result is typed by the
    // constructor parameter it fills. Unlike the lookups elsewhere here, View.findViewById also
    // matches the root itself.
    return new NewsDetailBinding2(root,
      root.findViewById(R.id.cl_container),
      root.findViewById(R.id.read_source_view),
      root.findViewById(R.id.web_view),
      root.findViewById(R.id.layout_ad));
  }
}
