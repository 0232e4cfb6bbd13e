package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.widget.news.detail.NewsCommonFirstParagraphView;

import androidx.viewbinding.ViewBinding;

public final class FirstParagraphBinding implements ViewBinding {
  @NonNull
  public final NewsCommonFirstParagraphView rootView;

  public FirstParagraphBinding(@NonNull NewsCommonFirstParagraphView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
