/*
 * Binds the fragment_my_content layout: a ConstraintLayout root with a list, a nested scroll view
 * and swipe-refresh layouts. The single inflate takes only an inflater, inflates with no parent
 * and does every lookup itself, so the returned root is unattached and the caller places it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMyContentBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * inflate fills both recycler and list from the list id, so they refer to one RecyclerView.
     */
    public FragmentMyContentBinding(@NonNull ConstraintLayout root,
            @NonNull RecyclerView recycler, @NonNull NestedScrollView scrollView,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull RecyclerView list,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.recycler = recycler;
        this.scrollView = scrollView;
        this.swipeRefresh = swipeRefresh;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentMyContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater creates no layout params for the root view.
        View root = inflater.inflate(R.layout.fragment_my_content, null, false);
        // id holds the view being looked up so a missing one can be reported by name
        int id;
        // The order is list, scroll_view, swipe_refresh, list again, refresh_layout; id tracks
        // each step, so a missing refresh_layout, for example, is reported only after the first
        // four searches succeed.
        missingId: {
            id = R.id.list;
            RecyclerView recycler = ViewBindings.findChildViewById(root, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(root, id);
            if (scrollView == null) {
                break missingId;
            }

            // swipe_refresh and refresh_layout are distinct ids, each a SwipeRefreshLayout, and
            // both must be present.
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(root, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(root, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new FragmentMyContentBinding((ConstraintLayout) root, recycler, scrollView,
                    swipeRefresh,
                    list, refreshLayout);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
