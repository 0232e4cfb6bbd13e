/*
 * Binds the notice list screen, which has a list inside a swipe-to-refresh container, a tv_update
 * text and a ViewStub named empty. All four views come from the inflated activity_notice_list
 * tree. inflate builds the tree and hands its root to bind, which resolves the four children in
 * order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the activity_notice_list layout.
 */
public final class ActivityNoticeListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds the stub itself; once a ViewStub is inflated it removes itself from its parent, so
     * bind must see the tree before that, or this lookup under R.id.empty can fail.
     */
    @NonNull
    public final ViewStub empty;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvUpdate;

    public ActivityNoticeListBinding(@NonNull LinearLayout rootView,
            @NonNull ViewStub empty,
            @NonNull RecyclerView list,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TextView tvUpdate) {
        this.rootView = rootView;
        this.empty = empty;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
        this.tvUpdate = tvUpdate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets the parent supply layout params; attachToParent true
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_notice_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNoticeListBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // With list missing, id is R.id.list when the block is left, and swipe_refresh and
        // tv_update are never searched.
        missingId: {
            id = R.id.empty;
            ViewStub empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.list;
            // findChildViewById searches all descendants of rootView, so the list is found even
            // when it sits inside the swipe_refresh container.
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tv_update;
            TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdate == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityNoticeListBinding((LinearLayout) rootView, empty, list,
                    swipeRefresh, tvUpdate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
