/*
 * Inflates refresh_list_2 and binds six required children: an empty-state layout, two
 * RecyclerViews, two NestedScrollViews and a SwipeRefreshLayout. The no-parent inflate forwards to
 * the three-argument one, which attaches only on request and then calls bind. bind searches each
 * ID in order and throws for the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class RefreshListBinding2 implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    /**
     * Found by empty_state. It must be a LinearLayout; any other view class there throws
     * ClassCastException.
     */
    @NonNull public final LinearLayout emptyState;

    /**
     * list and newsList come from different IDs, list and news_list, and are separate views.
     */
    @NonNull public final RecyclerView list;

    @NonNull public final SwipeRefreshLayout refreshLayout;

    /**
     * scrollView is found by scroll_view and scroll by scroll; they are two different
     * NestedScrollViews.
     */
    @NonNull public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView newsList;

    @NonNull
    public final NestedScrollView scroll;

    /**
     * Same-type parameters come in pairs, list/newsList and scrollView/scroll. Swapping within a
     * pair compiles, so follow the order used in bind.
     */
    public RefreshListBinding2(@NonNull ConstraintLayout root, @NonNull LinearLayout emptyState,
            @NonNull RecyclerView list, @NonNull NestedScrollView scrollView,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull RecyclerView newsList,
            @NonNull NestedScrollView scroll) {
        this.root = root;
        this.emptyState = emptyState;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.newsList = newsList;
        this.scroll = scroll;
    }

    @Override
    @NonNull public final View getRoot() {
        return root;
    }

    @NonNull
    public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false gives a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, and the root is already in the
        // parent when bind runs.
        View root = inflater.inflate(R.layout.refresh_list_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshListBinding2 bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.empty_state;
            LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // refresh_layout is searched after scroll_view, so a layout missing both reports
            // scroll_view.
            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.news_list;
            RecyclerView newsList = ViewBindings.findChildViewById(rootView, id);
            if (newsList == null) {
                break missingId;
            }

            id = R.id.scroll;
            NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout happens only after all six children are found.
            return new RefreshListBinding2((ConstraintLayout) rootView, emptyState, list,
                    scrollView, refreshLayout,
                    newsList, scroll);
        }
        // Reached only through a break, with id holding the ID whose search returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
