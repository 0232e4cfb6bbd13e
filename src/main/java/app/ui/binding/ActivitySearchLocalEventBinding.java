/*
 * Binds the activity_search_local_event layout, a LinearLayout root with thirteen required
 * children: three RecyclerViews, two ConstraintLayouts, an EditText, three AppCompatImageViews,
 * two nested LinearLayouts, a TextView and a plain View. The inflate overloads create the tree and
 * pass it to bind, which resolves each child by ID in declaration order and builds the binding
 * only after every one is found. Fields are final and fixed at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the activity_search_local_event layout.
 */
public final class ActivitySearchLocalEventBinding implements ViewBinding {
    /**
     * Root returned by getRoot; llBtn and llyResult are separate LinearLayouts nested under it.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as plain View, so only View methods are available through this field without a cast.
     */
    @NonNull
    public final View appBarLayout;

    @NonNull
    public final ConstraintLayout clyHistory;

    @NonNull
    public final ConstraintLayout clyTag;

    @NonNull
    public final EditText etKey;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivHistoryDel;

    @NonNull
    public final AppCompatImageView ivSearch;

    @NonNull
    public final LinearLayout llBtn;

    @NonNull
    public final LinearLayout llyResult;

    @NonNull
    public final RecyclerView rvHistory;

    @NonNull
    public final RecyclerView rvHotTag;

    @NonNull
    public final RecyclerView rvResult;

    @NonNull
    public final TextView tvEmptyView;

    /**
     * Assigns all thirteen views without checks; the non-null guarantee comes from bind.
     */
    public ActivitySearchLocalEventBinding(@NonNull LinearLayout rootView,
            @NonNull View appBarLayout,
            @NonNull ConstraintLayout clyHistory,
            @NonNull ConstraintLayout clyTag,
            @NonNull EditText etKey,
            @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivHistoryDel,
            @NonNull AppCompatImageView ivSearch,
            @NonNull LinearLayout llBtn,
            @NonNull LinearLayout llyResult,
            @NonNull RecyclerView rvHistory,
            @NonNull RecyclerView rvHotTag,
            @NonNull RecyclerView rvResult,
            @NonNull TextView tvEmptyView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.clyHistory = clyHistory;
        this.clyTag = clyTag;
        this.etKey = etKey;
        this.ivBack = ivBack;
        this.ivHistoryDel = ivHistoryDel;
        this.ivSearch = ivSearch;
        this.llBtn = llBtn;
        this.llyResult = llyResult;
        this.rvHistory = rvHistory;
        this.rvHotTag = rvHotTag;
        this.rvResult = rvResult;
        this.tvEmptyView = tvEmptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchLocalEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is handed to the inflater only for layout params with attachToRoot false; the
     * root is attached by the addView below when attachToParent is true, which fails on a null
     * parent.
     */
    @NonNull
    public static ActivitySearchLocalEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_search_local_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchLocalEventBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each step stores id before searching, so a break leaves it on the first missing child;
        // for example, if app_bar_layout, cly_history and cly_tag are found but et_key is missing,
        // id is R.id.et_key, the message names that entry, and the nine later lookups never run.
        missingId: {
            id = R.id.app_bar_layout;
            // findChildViewById searches the root's descendants, not the root; typed results below
            // are cast on assignment, so a child of the wrong class throws ClassCastException
            // rather than breaking out.
            View appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.cly_history;
            ConstraintLayout clyHistory = ViewBindings.findChildViewById(rootView, id);
            if (clyHistory == null) {
                break missingId;
            }

            id = R.id.cly_tag;
            ConstraintLayout clyTag = ViewBindings.findChildViewById(rootView, id);
            if (clyTag == null) {
                break missingId;
            }

            id = R.id.et_key;
            EditText etKey = ViewBindings.findChildViewById(rootView, id);
            if (etKey == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_history_del;
            AppCompatImageView ivHistoryDel = ViewBindings.findChildViewById(rootView, id);
            if (ivHistoryDel == null) {
                break missingId;
            }

            id = R.id.iv_search;
            AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.ll_btn;
            LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBtn == null) {
                break missingId;
            }

            id = R.id.lly_result;
            LinearLayout llyResult = ViewBindings.findChildViewById(rootView, id);
            if (llyResult == null) {
                break missingId;
            }

            id = R.id.rv_history;
            RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvHistory == null) {
                break missingId;
            }

            id = R.id.rv_hot_tag;
            RecyclerView rvHotTag = ViewBindings.findChildViewById(rootView, id);
            if (rvHotTag == null) {
                break missingId;
            }

            id = R.id.rv_result;
            RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
            if (rvResult == null) {
                break missingId;
            }

            id = R.id.tv_empty_view;
            TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyView == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeed; the root cast to LinearLayout comes
            // last, so a root of another type throws ClassCastException here.
            return new ActivitySearchLocalEventBinding((LinearLayout) rootView, appBarLayout,
                    clyHistory, clyTag, etKey, ivBack, ivHistoryDel, ivSearch, llBtn,
                    llyResult, rvHistory, rvHotTag, rvResult, tvEmptyView);
        }
        // getResourceName gives the full package:id/entry name of the saved id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // This is the only exception bind throws itself; the casts above can still throw
        // ClassCastException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
