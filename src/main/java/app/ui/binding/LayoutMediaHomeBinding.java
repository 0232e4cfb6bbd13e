/*
 * Gives callers direct references to the toolbar icons, the back icon, a nested ContentPageBinding
 * for the header, the pager, the tab text, the TabLayout and the AppBarLayout of the
 * layout_media_home layout. Both inflate overloads end in bind. bind checks the eight children in
 * a fixed order and stops at the first one it cannot find. It builds the instance only when every
 * lookup succeeds, so each field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.ui.binding.ContentPageBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the layout_media_home layout.
 */
public final class LayoutMediaHomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView actionRightMainMenu;

    @NonNull
    public final AppCompatImageView actionRightMainMenu2;

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * This is a binding object, not a view. bind creates it from the ll_header child by passing
     * that view to ContentPageBinding.bind.
     */
    @NonNull
    public final ContentPageBinding llHeader;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TextView tab;

    @NonNull
    public final TabLayout tabLayout;

    /** The block above the pager: toolbar icons and the media header. */
    @NonNull
    public final AppBarLayout appBar;

    public LayoutMediaHomeBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView actionRightMainMenu,
            @NonNull AppCompatImageView actionRightMainMenu2,
            @NonNull AppCompatImageView ivBack,
            @NonNull ContentPageBinding llHeader,
            @NonNull ViewPager2 pager,
            @NonNull TextView tab,
            @NonNull TabLayout tabLayout,
            @NonNull AppBarLayout appBar) {
        this.rootView = rootView;
        this.actionRightMainMenu = actionRightMainMenu;
        this.actionRightMainMenu2 = actionRightMainMenu2;
        this.ivBack = ivBack;
        this.llHeader = llHeader;
        this.pager = pager;
        this.tab = tab;
        this.tabLayout = tabLayout;
        this.appBar = appBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMediaHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMediaHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attachToRoot, and parent is used only for layout
        // params. The addView below does the attaching.
        View root = inflater.inflate(R.layout.layout_media_home, parent, false);
        // If this is true, parent must be non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMediaHomeBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // The lookups run in the order of the id assignments in this block, and id always holds
        // the one being tried. For example, if tab is absent but the five views before it exist,
        // the error names tab, and tab_layout and app_bar are never searched.
        missingId: {
            id = R.id.action_right_main_menu;
            AppCompatImageView actionRightMainMenu = ViewBindings.findChildViewById(rootView, id);
            if (actionRightMainMenu == null) {
                break missingId;
            }

            id = R.id.action_right_main_menu_2;
            AppCompatImageView actionRightMainMenu2 = ViewBindings.findChildViewById(rootView, id);
            if (actionRightMainMenu2 == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // ll_header is first found as a plain View so that it can be handed to
            // ContentPageBinding.bind.
            id = R.id.ll_header;
            View llHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (llHeaderView == null) {
                break missingId;
            }
            // Any exception from ContentPageBinding.bind leaves this method directly, without
            // passing through the missing-view report.
            ContentPageBinding llHeader = ContentPageBinding.bind(llHeaderView);

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tab;
            TextView tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // app_bar is checked last. If it is the only view not found, the error appears only
            // after all seven earlier lookups succeed.
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // actionRightMainMenu, actionRightMainMenu2 and ivBack share one type, so swapping
            // their argument order would still compile but would bind the wrong views. Keep this
            // order matched to the constructor. The cast requires a LinearLayout root.
            return new LayoutMediaHomeBinding((LinearLayout) rootView, actionRightMainMenu,
                    actionRightMainMenu2, ivBack, llHeader, pager, tab, tabLayout, appBar);
        }
        // getResourceName converts the failing id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
