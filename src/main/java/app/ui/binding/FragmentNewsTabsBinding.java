package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding implementation for news tabs layout.
 *
 * Contains an app bar with a search input, tabs, a list and a pager.
 */
public final class FragmentNewsTabsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final ConstraintLayout toolbarContainer;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final FrameLayout searchContainer;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final AppCompatImageView menuIcon;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final FrameLayout footerContainer;
    @NonNull
    public final AppCompatTextView titleText;

    public FragmentNewsTabsBinding(@NonNull LinearLayout root,
                                   @NonNull AppBarLayout appBar,
                                   @NonNull MaterialButton button,
                                   @NonNull ConstraintLayout toolbarContainer,
                                   @NonNull EditText searchInput,
                                   @NonNull FrameLayout searchContainer,
                                   @NonNull AppCompatImageView backIcon,
                                   @NonNull AppCompatImageView menuIcon,
                                   @NonNull AppCompatImageView closeIcon,
                                   @NonNull LinearLayout leftPanel,
                                   @NonNull LinearLayout rightPanel,
                                   @NonNull ViewPager2 pager,
                                   @NonNull RecyclerView list,
                                   @NonNull TabLayout tabs,
                                   @NonNull FrameLayout footerContainer,
                                   @NonNull AppCompatTextView titleText) {
        this.root = root;
        this.appBar = appBar;
        this.button = button;
        this.toolbarContainer = toolbarContainer;
        this.searchInput = searchInput;
        this.searchContainer = searchContainer;
        this.backIcon = backIcon;
        this.menuIcon = menuIcon;
        this.closeIcon = closeIcon;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.pager = pager;
        this.list = list;
        this.tabs = tabs;
        this.footerContainer = footerContainer;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
