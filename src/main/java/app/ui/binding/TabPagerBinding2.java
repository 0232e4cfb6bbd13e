/*
 * Holds a tabbed pager screen under a ConstraintLayout root: a frame for ads, a ViewPager2, a
 * TabLayout and an edit icon. The class only stores these views; linking the tabs to the pager is
 * left to the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppCompatImageView tvEdit;

  /**
   * Stores the four child views and the root as given; nothing checks that the views belong to the
   * same tree.
   */
  public TabPagerBinding2(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAdContainer, @NonNull ViewPager2 pager, @NonNull TabLayout tabs,
      @NonNull AppCompatImageView tvEdit) {
    this.rootView = rootView;
    this.flAdContainer = flAdContainer;
    this.pager = pager;
    this.tabs = tabs;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
