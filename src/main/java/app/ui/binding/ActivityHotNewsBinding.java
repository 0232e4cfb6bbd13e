/*
 * Inflates the activity_hot_news layout, or wraps an inflated copy, and holds its LinearLayout
 * root together with the RecyclerView rv_hot_news and the SwipeRefreshLayout swipe_refresh. Both
 * inflate overloads hand the view to bind, which returns a binding only after finding both
 * children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the activity_hot_news layout.
 */
public final class ActivityHotNewsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvHotNews;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Assigns the views unchecked; bind is the route that confirms they exist.
     */
    public ActivityHotNewsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvHotNews,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.rvHotNews = rvHotNews;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHotNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHotNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false means the parent only shapes the layout parameters. The addView below
        // attaches on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_hot_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHotNewsBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Lookups run in a fixed order, rv_hot_news then swipe_refresh, and id always holds the
        // one being tried. So when both are absent, only rv_hot_news is reported.
        missingId: {
            id = R.id.rv_hot_news;
            RecyclerView rvHotNews = ViewBindings.findChildViewById(rootView, id);
            if (rvHotNews == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // Casting fails with ClassCastException if the root is not a LinearLayout.
            return new ActivityHotNewsBinding((LinearLayout) rootView, rvHotNews, swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
