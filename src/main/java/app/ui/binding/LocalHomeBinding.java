package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Toolbar views are reached through the nested toolbar binding, whose own root is a LinearLayout,
 * not through fields on this class.
 */
public final class LocalHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final AppCompatImageView more;

    @NonNull
    public final LinearLayout layoutHeader;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * toolbar precedes title in the parameters but follows it among the fields. back and more
     * share a type, so swapping them compiles.
     */
    public LocalHomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back,
            @NonNull AppCompatImageView more, @NonNull LinearLayout layoutHeader,
            @NonNull ViewPager2 pager, @NonNull TabLayout tabs, @NonNull ToolbarBinding toolbar,
            @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.back = back;
        this.more = more;
        this.layoutHeader = layoutHeader;
        this.pager = pager;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
