/*
 * Wraps the inflated activity_media_detail view tree so callers reach its back button, refresh
 * container, list and three further child views through final fields instead of repeated lookups.
 * Either inflate overload builds the tree and hands its root to bind. bind resolves every required
 * child in a fixed order and either returns a fully populated binding or throws. The fields are
 * set once in the constructor and never change, so a binding stays tied to the one tree it was
 * made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the activity_media_detail layout.
 */
public final class ActivityMediaDetailBinding implements ViewBinding {
    /**
     * bind casts the passed view to LinearLayout, so a layout whose root is another type fails
     * there with ClassCastException rather than with the missing-view error.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View adapter;

    @NonNull
    public final View addItemDecoration;

    @NonNull
    public final View itemAnimator;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Stores the views as given without checking them; only the bind path guarantees that each one
     * was actually found.
     */
    public ActivityMediaDetailBinding(@NonNull LinearLayout rootView,
            @NonNull View adapter,
            @NonNull View addItemDecoration,
            @NonNull View itemAnimator,
            @NonNull AppCompatImageView ivBack,
            @NonNull RecyclerView rvList,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.adapter = adapter;
        this.addItemDecoration = addItemDecoration;
        this.itemAnimator = itemAnimator;
        this.ivBack = ivBack;
        this.rvList = rvList;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMediaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMediaDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the parent while
        // leaving attachment to the explicit addView below; with attachToParent true and a null
        // parent, that addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_media_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMediaDetailBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each lookup first stores its ID in id, so a break leaves id naming exactly the view that
        // was not found; e.g. if iv_back is absent, adapter, add_item_decoration and item_animator
        // have been found, id is R.id.iv_back, and rv_list and swipe_refresh are never searched.
        missingId: {
            id = R.id.adapter;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when rootView is not a ViewGroup, in which case adapter is the view
            // reported missing.
            View adapter = ViewBindings.findChildViewById(rootView, id);
            if (adapter == null) {
                break missingId;
            }

            id = R.id.add_item_decoration;
            View addItemDecoration = ViewBindings.findChildViewById(rootView, id);
            if (addItemDecoration == null) {
                break missingId;
            }

            id = R.id.item_animator;
            View itemAnimator = ViewBindings.findChildViewById(rootView, id);
            if (itemAnimator == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            return new ActivityMediaDetailBinding((LinearLayout) rootView, adapter,
                    addItemDecoration, itemAnimator, ivBack, rvList, swipeRefresh);
        }
        // Reached only through a break; the resource name, of the form package:id/entry,
        // identifies the failing view in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
