/*
 * Inflates the item_bottom_common layout, whose root must be a LinearLayout, and wraps it; the
 * binding exposes no children, only the root. The three-argument inflate builds on the
 * two-argument one and then optionally attaches the root to parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;

public final class BottomCommonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public BottomCommonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing parent with attachToParent false lets the inflater give the root layout params
    // suited to parent without adding it.
    View root = inflater.inflate(R.layout.item_bottom_common, parent, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    return new BottomCommonBinding((LinearLayout) root);
  }

  @NonNull
  public static BottomCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    BottomCommonBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
