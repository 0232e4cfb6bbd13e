package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the fragment_discovery layout.
 */
public final class FragmentDiscoveryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ViewStub emptyStub;

    @NonNull
    public final View inflate;

    @NonNull
    public final ViewStub noNetworkStub;

    @NonNull
    public final RecyclerView rvCategory;

    @NonNull
    public final RecyclerView rvMediaList;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    public FragmentDiscoveryBinding(@NonNull LinearLayout rootView,
            @NonNull ViewStub emptyStub,
            @NonNull View inflate,
            @NonNull ViewStub noNetworkStub,
            @NonNull RecyclerView rvCategory,
            @NonNull RecyclerView rvMediaList,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.emptyStub = emptyStub;
        this.inflate = inflate;
        this.noNetworkStub = noNetworkStub;
        this.rvCategory = rvCategory;
        this.rvMediaList = rvMediaList;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.empty_stub;
            ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
            if (emptyStub == null) {
                break missingId;
            }

            id = R.id.inflate;
            View inflate = ViewBindings.findChildViewById(rootView, id);
            if (inflate == null) {
                break missingId;
            }

            id = R.id.no_network_stub;
            ViewStub noNetworkStub = ViewBindings.findChildViewById(rootView, id);
            if (noNetworkStub == null) {
                break missingId;
            }

            id = R.id.rv_category;
            RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
            if (rvCategory == null) {
                break missingId;
            }

            id = R.id.rv_media_list;
            RecyclerView rvMediaList = ViewBindings.findChildViewById(rootView, id);
            if (rvMediaList == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            return new FragmentDiscoveryBinding((LinearLayout) rootView, emptyStub, inflate,
                    noNetworkStub, rvCategory, rvMediaList, swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
