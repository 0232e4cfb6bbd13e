package app.ui.binding;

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
}
