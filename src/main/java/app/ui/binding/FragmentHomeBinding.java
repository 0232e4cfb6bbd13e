/*
 * Binds the fragment_home layout: bind looks up eleven required children below a ConstraintLayout
 * root, wraps the layout_top child in a ToolbarBinding, and passes everything to the constructor.
 * A missing child stops binding with a NullPointerException naming its id. A failure inside the
 * nested toolbar bind surfaces from ToolbarBinding instead. Both inflate overloads end in bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomappbar.BottomAppBar;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BottomAppBar bottomAppBar;

    @NonNull
    public final LinearLayout layoutHeader;

    @NonNull
    public final RecyclerView newsList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatImageView ivRedDot;

    /**
     * A nested binding rather than a view; its own root is the layout_top view.
     */
    @NonNull
    public final ToolbarBinding layoutTop;

    @NonNull
    public final AppCompatImageView actionAdd;

    @NonNull
    public final View indicator;

    /**
     * pager and viewPager come from different ids, pager and view_pager, so they are separate
     * ViewPager2 instances.
     */
    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Parameters take layoutHeader before bottomAppBar, the reverse of the field order; pager and
     * viewPager share a type, so swapping them compiles.
     */
    public FragmentHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout layoutHeader, @NonNull BottomAppBar bottomAppBar,
            @NonNull RecyclerView newsList, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull AppCompatImageView ivRedDot,
            @NonNull ToolbarBinding layoutTop, @NonNull AppCompatImageView actionAdd,
            @NonNull View indicator,
            @NonNull ViewPager2 pager,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.bottomAppBar = bottomAppBar;
        this.layoutHeader = layoutHeader;
        this.newsList = newsList;
        this.refreshLayout = refreshLayout;
        this.ivRedDot = ivRedDot;
        this.layoutTop = layoutTop;
        this.actionAdd = actionAdd;
        this.indicator = indicator;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // parent must be non-null here; the root is attached before bind, so a bind failure leaves
        // it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // id is set before each lookup, so on break it names the child that was not found, and
        // later lookups are skipped.
        missingId: {
            id = R.id.layout_header;
            LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.bottom_app_bar;
            BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomAppBar == null) {
                break missingId;
            }

            id = R.id.news_list;
            RecyclerView newsList = ViewBindings.findChildViewById(rootView, id);
            if (newsList == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.iv_red_dot;
            AppCompatImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
            if (ivRedDot == null) {
                break missingId;
            }

            id = R.id.layout_top;
            // Looked up as a plain View because its children are resolved by ToolbarBinding below.
            View layoutTopView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTopView == null) {
                break missingId;
            }
            // ToolbarBinding.bind checks its own nine children and throws with the missing toolbar
            // child's id; that exception passes straight out, so id here is not used for the
            // message.
            ToolbarBinding layoutTop = ToolbarBinding.bind(layoutTopView);

            id = R.id.action_add;
            AppCompatImageView actionAdd = ViewBindings.findChildViewById(rootView, id);
            if (actionAdd == null) {
                break missingId;
            }

            // indicator is typed View, so any widget at that id is accepted.
            id = R.id.indicator;
            View indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast only after every lookup, the nested one included, has succeeded;
            // the argument order matches the lookup order.
            return new FragmentHomeBinding((ConstraintLayout) rootView, layoutHeader,
                    bottomAppBar, newsList, refreshLayout,
                    ivRedDot, layoutTop, actionAdd, indicator, pager, tabLayout, viewPager);
        }
        // A layout lacking news_list yields a message ending in id/news_list after layout_header
        // and bottom_app_bar were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
