/*
 * Gives typed access to the activity_replies_list layout: a LinearLayout root holding ten required
 * children, among them a Lottie animation view, a SwipeRefreshLayout and a RecyclerView. Inflation
 * always ends in bind, which looks each child up by ID in a fixed order and builds the binding
 * only when every lookup succeeds. The binding keeps final references taken at bind time, so it
 * reflects the tree as it was then.
 */
package app.ui.binding;

import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the activity_replies_list layout.
 */
public final class ActivityRepliesListBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; the other fields are views found beneath it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout actionLike;

    @NonNull
    public final View actionMenu;

    @NonNull
    public final TextView actionWrite;

    @NonNull
    public final LottieAnimationView animLike;

    @NonNull
    public final AppCompatImageView icLike;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final View flyTop;

    @NonNull
    public final ImageView ivFold;

    /**
     * Stores the views as given without checking them; bind is the path that guarantees they are
     * non-null.
     */
    public ActivityRepliesListBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout actionLike,
            @NonNull View actionMenu,
            @NonNull TextView actionWrite,
            @NonNull LottieAnimationView animLike,
            @NonNull AppCompatImageView icLike,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TextView tvLike,
            @NonNull RecyclerView list,
            @NonNull View flyTop,
            @NonNull ImageView ivFold) {
        this.rootView = rootView;
        this.actionLike = actionLike;
        this.actionMenu = actionMenu;
        this.actionWrite = actionWrite;
        this.animLike = animLike;
        this.icLike = icLike;
        this.swipeRefresh = swipeRefresh;
        this.tvLike = tvLike;
        this.list = list;
        this.flyTop = flyTop;
        this.ivFold = ivFold;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRepliesListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent only for layout params; when attachToParent is true the root is
     * added with addView afterwards, so parent must then be non-null.
     */
    @NonNull
    public static ActivityRepliesListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_replies_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRepliesListBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the child that was
        // missing; for example, if action_like and action_menu are found but action_write is not,
        // id holds R.id.action_write and the later views are never searched.
        missingId: {
            id = R.id.action_like;
            // ViewBindings.findChildViewById searches the root's descendants rather than the root
            // itself, and the generic result is cast to the declared type on assignment, so a view
            // of the wrong class throws ClassCastException here.
            ConstraintLayout actionLike = ViewBindings.findChildViewById(rootView, id);
            if (actionLike == null) {
                break missingId;
            }

            id = R.id.action_menu;
            View actionMenu = ViewBindings.findChildViewById(rootView, id);
            if (actionMenu == null) {
                break missingId;
            }

            id = R.id.action_write;
            TextView actionWrite = ViewBindings.findChildViewById(rootView, id);
            if (actionWrite == null) {
                break missingId;
            }

            id = R.id.anim_like;
            LottieAnimationView animLike = ViewBindings.findChildViewById(rootView, id);
            if (animLike == null) {
                break missingId;
            }

            id = R.id.ic_like;
            AppCompatImageView icLike = ViewBindings.findChildViewById(rootView, id);
            if (icLike == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tv_like;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.fly_top;
            View flyTop = ViewBindings.findChildViewById(rootView, id);
            if (flyTop == null) {
                break missingId;
            }

            id = R.id.iv_fold;
            ImageView ivFold = ViewBindings.findChildViewById(rootView, id);
            if (ivFold == null) {
                break missingId;
            }


            // Reached only when all ten lookups returned non-null; the root cast to LinearLayout
            // happens last, so a root of another type fails here.
            return new ActivityRepliesListBinding((LinearLayout) rootView, actionLike,
                    actionMenu, actionWrite, animLike, icLike, swipeRefresh, tvLike, list, flyTop, ivFold);
        }
        // Turns the numeric ID into its full resource name of the form package:id/entry for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
