/*
 * Wraps the custom first-paragraph news view as a binding. inflate builds the first_paragraph
 * layout without attaching it, and bind casts the result to the paragraph view type.
 */
package app.ui.binding;

import com.telrenia.android.localnews.jp.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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

  @NonNull
  public static FirstParagraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // The parent only supplies layout parameters here; because attach is false, the caller must
    // add the root to a parent itself.
    return bind(inflater.inflate(R.layout.first_paragraph, parent, false));
  }

  /** The views are looked up by the ids of the first_paragraph layout. */
  @NonNull
  public static FirstParagraphBinding bind(@NonNull View view) {
    // A root of any other type fails this cast with ClassCastException. The same object then fills
    // both fields.
    NewsCommonFirstParagraphView root = (NewsCommonFirstParagraphView) view;
    return new FirstParagraphBinding(root,
      root);
  }
}
