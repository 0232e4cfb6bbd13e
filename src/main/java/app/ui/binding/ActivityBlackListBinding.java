/*
 * Inflates the activity_black_list layout, or wraps an inflated copy, and holds typed references
 * to its FrameLayout root, its RecyclerView and its SwipeRefreshLayout. Both inflate overloads end
 * in bind, so any binding returned has found every required child view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the activity_black_list layout.
 */
public final class ActivityBlackListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Takes the views as given without checks; bind is the path that verifies they exist before
     * calling this.
     */
    public ActivityBlackListBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView listView,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.listView = listView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout parameters without attaching the root. The
        // addView below does the attaching instead, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_black_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBlackListBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // id is set before each lookup, so a break leaves it at the missing view. For example, if
        // list_view is found but swipe_refresh is not, the message names swipe_refresh.
        missingId: {
            id = R.id.list_view;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; otherwise it throws
            // ClassCastException.
            return new ActivityBlackListBinding((FrameLayout) rootView, listView,
                    swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
