/*
 * Binds fragment_topic_news: a LinearLayout root holding two MaterialCardView children, a
 * LinearLayout at empty_state, a RecyclerView and a SwipeRefreshLayout. inflate builds the tree
 * and hands it to bind, which looks up the five children in order and throws on the first one
 * missing; the constructor only stores them. getRecyclerView returns the rvTopicNews field itself,
 * so both names refer to one RecyclerView.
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
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the fragment_topic_news layout.
 */
public final class FragmentTopicNewsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialCardView actionMap;

    @NonNull
    public final MaterialCardView actionTop;

    /**
     * Typed as LinearLayout rather than plain View, so its children can be handled through
     * ViewGroup methods without a cast.
     */
    @NonNull
    public final LinearLayout emptyState;

    @NonNull
    public final RecyclerView rvTopicNews;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    public FragmentTopicNewsBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialCardView actionMap,
            @NonNull MaterialCardView actionTop,
            @NonNull LinearLayout emptyState,
            @NonNull RecyclerView rvTopicNews,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.actionMap = actionMap;
        this.actionTop = actionTop;
        this.emptyState = emptyState;
        this.rvTopicNews = rvTopicNews;
        this.swipeRefresh = swipeRefresh;
    }

    /** The topic list's jobs read the list as recyclerView. */
    @NonNull
    public RecyclerView getRecyclerView() {
        return rvTopicNews;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopicNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopicNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached even when attaching, so bind receives the layout root rather than the
        // parent.
        View root = inflater.inflate(R.layout.fragment_topic_news, parent, false);
        // Requires a non-null parent when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopicNewsBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // The order is action_map, action_top, empty_state, rv_topic_news, swipe_refresh; the
        // first absent ID in that order is the one the exception names, and later ones are never
        // searched.
        missingId: {
            id = R.id.action_map;
            MaterialCardView actionMap = ViewBindings.findChildViewById(rootView, id);
            if (actionMap == null) {
                break missingId;
            }

            id = R.id.action_top;
            MaterialCardView actionTop = ViewBindings.findChildViewById(rootView, id);
            if (actionTop == null) {
                break missingId;
            }

            id = R.id.empty_state;
            // If empty_state exists but is not a LinearLayout, the implicit cast on this
            // assignment throws ClassCastException instead of the missing-view exception.
            LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }

            id = R.id.rv_topic_news;
            RecyclerView rvTopicNews = ViewBindings.findChildViewById(rootView, id);
            if (rvTopicNews == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a LinearLayout.
            return new FragmentTopicNewsBinding((LinearLayout) rootView, actionMap, actionTop, emptyState,
                    rvTopicNews, swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
