/*
 * Holds a LinearLayout root with a row of tabs and a RecyclerView of tags. The constructor stores
 * the three views as passed, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class TagListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llTabs;

  @NonNull
  public final RecyclerView rvTags;

  public TagListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayoutCompat llTabs,
      @NonNull RecyclerView rvTags) {
    this.rootView = rootView;
    this.llTabs = llTabs;
    this.rvTags = rvTags;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
