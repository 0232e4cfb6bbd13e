/*
 * Groups a ConstraintLayout with two icons, a ViewPager2 and a TabLayout. Without inflate or bind,
 * the caller supplies each view; any linking of the tabs to the pager happens outside this class.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView iconFirst;

    @NonNull
    public final AppCompatImageView iconSecond;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * iconFirst and iconSecond share a type, so only argument order decides which field gets which
     * icon.
     */
    public TabPagerBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView iconFirst,
            @NonNull AppCompatImageView iconSecond, @NonNull ViewPager2 pager,
            @NonNull TabLayout tabLayout) {
        this.root = root;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
