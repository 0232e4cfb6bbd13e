/*
 * Inflates the fragment_search_list layout, with a FrameLayout as root, and collects its
 * RecyclerView and SwipeRefreshLayout. The single inflate method does both inflation and lookup,
 * and a missing child stops construction with an exception naming that child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    public FragmentSearchListBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater) {
        // Because parent is null, the root gets no layout params from a container and is never
        // attached, so the caller must add getRoot() to a view hierarchy itself.
        View root = inflater.inflate(R.layout.fragment_search_list, null, false);
        int id;
        missingId: {
            id = R.id.rv_list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            return new FragmentSearchListBinding((FrameLayout) root, recyclerView, swipeRefresh);
        }
        // id still holds the ID of the lookup that failed, because each step sets it before
        // searching. For example, if rv_list is found but swipe_refresh is not, the message names
        // swipe_refresh.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
