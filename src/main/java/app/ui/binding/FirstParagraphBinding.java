package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.widget.news.detail.NewsCommonFirstParagraphView;

import androidx.viewbinding.ViewBinding;

public final class FirstParagraphBinding implements ViewBinding {
  @NonNull
  public final NewsCommonFirstParagraphView rootView;

  @NonNull
  public final View paragraphView;

  public FirstParagraphBinding(@NonNull NewsCommonFirstParagraphView rootView,
      @NonNull View paragraphView) {
    this.rootView = rootView;
    this.paragraphView = paragraphView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
