/*
 * Binds the fragment_nor_local_news layout: a LinearLayout root holding two MaterialCardView
 * children, a RecyclerView and a SwipeRefreshLayout. inflate builds the tree and passes it to
 * bind, which looks up the four required children in order and throws on the first one missing;
 * the constructor only stores what bind found. getRefreshLayout returns the same object as the
 * swipeRefresh field, so either may be used.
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
 * Binding for the fragment_nor_local_news layout.
 */
public final class FragmentNorLocalNewsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialCardView actionTop;

    @NonNull
    public final MaterialCardView actionMap;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    public FragmentNorLocalNewsBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialCardView actionTop, @NonNull MaterialCardView actionMap,
            @NonNull RecyclerView list,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.actionTop = actionTop;
        this.actionMap = actionMap;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** The pull-to-refresh layout under the name the first-commit RefreshListBinding gave it (same layout). */
    @NonNull
    public SwipeRefreshLayout getRefreshLayout() {
        return swipeRefresh;
    }

    @NonNull
    public static FragmentNorLocalNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNorLocalNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView afterwards keeps the returned view the layout root;
        // with true, LayoutInflater would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_nor_local_news, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNorLocalNewsBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // The lookups run in field order, action_top, action_map, list, swipe_refresh, so when
        // several children are missing only the earliest in that order is reported.
        missingId: {
            id = R.id.action_top;
            // If action_top exists but is not a MaterialCardView, the implicit cast on this
            // assignment throws ClassCastException instead of the missing-view exception.
            MaterialCardView actionTop = ViewBindings.findChildViewById(rootView, id);
            if (actionTop == null) {
                break missingId;
            }

            id = R.id.action_map;
            MaterialCardView actionMap = ViewBindings.findChildViewById(rootView, id);
            if (actionMap == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayout.
            return new FragmentNorLocalNewsBinding((LinearLayout) rootView, actionTop, actionMap, list,
                    swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
