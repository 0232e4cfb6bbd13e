/*
 * Binds the activity_followed_media layout: a ConstraintLayout root holding a LinearLayout action,
 * a BottomAppBar, a RecyclerView and a SwipeRefreshLayout. inflate builds the tree without
 * attaching it through the inflater and passes it to bind. bind finds the four children in
 * declaration order and throws naming the first one missing. Unlike the other bindings shown, the
 * root type here is ConstraintLayout, and getRoot returns that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the activity_followed_media layout.
 */
public final class FollowedMediaBinding implements ViewBinding {
    /**
     * bind casts its argument to ConstraintLayout, so binding a tree whose root is any other type
     * throws a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout actionMore;

    /**
     * Material component; the binding only holds the reference and sets up nothing on it.
     */
    @NonNull
    public final BottomAppBar bottomBar;

    /**
     * Looked up independently of swipeRefresh, so bind does not check whether the list sits inside
     * the refresh container.
     */
    @NonNull
    public final RecyclerView rlFollow;

    /**
     * Found last; a tree missing both this and an earlier child reports the earlier one.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    public FollowedMediaBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout actionMore,
            @NonNull BottomAppBar bottomBar,
            @NonNull RecyclerView rlFollow,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.actionMore = actionMore;
        this.bottomBar = bottomBar;
        this.rlFollow = rlFollow;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FollowedMediaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the root's layout_* attributes are not resolved until it is
        // added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FollowedMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps root as the ConstraintLayout itself; parent is
        // used only for layout parameters and, when requested, the addView below.
        View root = inflater.inflate(R.layout.activity_followed_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FollowedMediaBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each lookup records its id in id first, so a break leaves the failing id behind for the
        // exception message.
        missingId: {
            id = R.id.action_more;
            LinearLayout actionMore = ViewBindings.findChildViewById(rootView, id);
            if (actionMore == null) {
                break missingId;
            }

            id = R.id.bottom_bar;
            BottomAppBar bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.rl_follow;
            RecyclerView rlFollow = ViewBindings.findChildViewById(rootView, id);
            if (rlFollow == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // All four children exist; only the root cast can still fail here.
            return new FollowedMediaBinding((ConstraintLayout) rootView, actionMore, bottomBar,
                    rlFollow, swipeRefresh);
        }
        // For example, a missing swipe_refresh produces a message ending in id/swipe_refresh.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
