/*
 * Holds typed references to a ConstraintLayout root with a TabLayout, a ViewPager2, two icons, a
 * divider and a nested ToolbarBinding. All of them are supplied to the constructor and kept as
 * final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding5 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView leftIcon;

  /**
   * This is a nested binding object rather than a View, so the header's views are reached through
   * its own members.
   */
  @NonNull
  public final ToolbarBinding pagerHeader;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * viewPager comes before tabLayout and divider comes last, unlike the field order; leftIcon and
   * rightIcon share a type, so swapping them compiles.
   */
  public TabPagerBinding5(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView leftIcon,
      @NonNull AppCompatImageView rightIcon, @NonNull ToolbarBinding pagerHeader,
      @NonNull ViewPager2 viewPager, @NonNull TabLayout tabLayout,
      @NonNull View divider) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.pagerHeader = pagerHeader;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
