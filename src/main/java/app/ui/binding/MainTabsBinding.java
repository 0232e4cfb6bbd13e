/*
 * Holds the views of a coordinator-layout screen with an app bar, three icons, a pager, tabs and a
 * nested ContentPageBinding, all passed in through the constructor. There is no inflate or bind,
 * so whoever builds it must already have found each view and bound the content page.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class MainTabsBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout root;

    @NonNull public final AppBarLayout appBar;

    @NonNull public final AppCompatImageView leftIcon;

    @NonNull public final AppCompatImageView menuIcon;

    @NonNull public final AppCompatImageView rightIcon;

    @NonNull public final ContentPageBinding contentPage;

    @NonNull public final ViewPager2 pager;

    @NonNull public final TabLayout tabs;

    /**
     * Arguments are positional and three of them are AppCompatImageView, so swapping leftIcon,
     * menuIcon and rightIcon still compiles. appBar sits between menuIcon and rightIcon.
     */
    public MainTabsBinding(@NonNull CoordinatorLayout root,
            @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView menuIcon,
            @NonNull AppBarLayout appBar,
            @NonNull AppCompatImageView rightIcon, @NonNull ContentPageBinding contentPage,
            @NonNull ViewPager2 pager, @NonNull TabLayout tabs) {
        this.root = root;
        this.appBar = appBar;
        this.leftIcon = leftIcon;
        this.menuIcon = menuIcon;
        this.rightIcon = rightIcon;
        this.contentPage = contentPage;
        this.pager = pager;
        this.tabs = tabs;
    }

    @Override
    @NonNull public final View getRoot() {
        return root;
    }
}
