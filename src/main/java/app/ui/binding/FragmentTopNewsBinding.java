package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the fragment_top_news layout.
 */
public final class FragmentTopNewsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialCardView actionMap;

    @NonNull
    public final FrameLayout flyHotKey;

    @NonNull
    public final View hotMore;

    @NonNull
    public final View hotTitle;

    @NonNull
    public final RecyclerView localContent;

    @NonNull
    public final View root;

    @NonNull
    public final RecyclerView rvHotNews;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvMore;

    public FragmentTopNewsBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialCardView actionMap,
            @NonNull FrameLayout flyHotKey,
            @NonNull View hotMore,
            @NonNull View hotTitle,
            @NonNull RecyclerView localContent,
            @NonNull View root,
            @NonNull RecyclerView rvHotNews,
            @NonNull NestedScrollView scrollView,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TextView tvMore) {
        this.rootView = rootView;
        this.actionMap = actionMap;
        this.flyHotKey = flyHotKey;
        this.hotMore = hotMore;
        this.hotTitle = hotTitle;
        this.localContent = localContent;
        this.root = root;
        this.rvHotNews = rvHotNews;
        this.scrollView = scrollView;
        this.swipeRefresh = swipeRefresh;
        this.tvMore = tvMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_top_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopNewsBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.action_map;
            MaterialCardView actionMap = ViewBindings.findChildViewById(rootView, id);
            if (actionMap == null) {
                break missingId;
            }

            id = R.id.fly_hot_key;
            FrameLayout flyHotKey = ViewBindings.findChildViewById(rootView, id);
            if (flyHotKey == null) {
                break missingId;
            }

            id = R.id.hot_more;
            View hotMore = ViewBindings.findChildViewById(rootView, id);
            if (hotMore == null) {
                break missingId;
            }

            id = R.id.hot_title;
            View hotTitle = ViewBindings.findChildViewById(rootView, id);
            if (hotTitle == null) {
                break missingId;
            }

            id = R.id.local_content;
            RecyclerView localContent = ViewBindings.findChildViewById(rootView, id);
            if (localContent == null) {
                break missingId;
            }

            id = R.id.root;
            View root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            id = R.id.rv_hot_news;
            RecyclerView rvHotNews = ViewBindings.findChildViewById(rootView, id);
            if (rvHotNews == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            return new FragmentTopNewsBinding((LinearLayout) rootView, actionMap, flyHotKey,
                    hotMore, hotTitle, localContent, root, rvHotNews, scrollView,
                    swipeRefresh, tvMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
