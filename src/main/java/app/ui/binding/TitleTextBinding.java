/*
 * Wraps a LinearLayout root and one AppCompatTextView, ivName, which despite its prefix is a text
 * view; both are stored as passed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TitleTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView ivName;

  public TitleTextBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView ivName) {
    this.rootView = rootView;
    this.ivName = ivName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
