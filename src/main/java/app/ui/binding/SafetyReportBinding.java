/*
 * Binds the activity_safety_report layout, whose root is a SwipeRefreshLayout. The root holds a
 * MaterialCardView, a FrameLayout, two image views, two LinearLayouts, a RecyclerView, a
 * NestedScrollView and five text views. bind finds those thirteen children by id in a fixed order.
 * The swipeLayout field is not looked up but is the root itself, so rootView and swipeLayout refer
 * to one object. The binding is constructed only after every lookup succeeds, and the first id not
 * found is reported by resource name in a NullPointerException. Both inflate overloads feed the
 * inflated root into bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the activity_safety_report layout.
 */
public final class SafetyReportBinding implements ViewBinding {
    /**
     * The same instance as swipeLayout, because bind passes the root for both.
     */
    @NonNull
    public final SwipeRefreshLayout rootView;

    @NonNull
    public final MaterialCardView cardCity;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final AppCompatImageView ivCityArrow;

    @NonNull
    public final AppCompatImageView ivDayArrow;

    @NonNull
    public final LinearLayout llCity;

    @NonNull
    public final LinearLayout llDay;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final NestedScrollView svContent;

    /**
     * Always the same object as rootView when built by bind, so settings applied through either
     * field affect one view.
     */
    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    @NonNull
    public final AppCompatTextView tvCity;

    @NonNull
    public final AppCompatTextView tvDay;

    @NonNull
    public final AppCompatTextView tvDetail1;

    @NonNull
    public final AppCompatTextView tvDetail2;

    @NonNull
    public final AppCompatTextView tvTotal;

    /**
     * Takes fifteen views. When called from bind, rootView and swipeLayout are the same object.
     * The five AppCompatTextView parameters sit next to each other, so swapping two in the call
     * would still compile.
     */
    public SafetyReportBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull MaterialCardView cardCity,
            @NonNull FrameLayout flContent,
            @NonNull AppCompatImageView ivCityArrow,
            @NonNull AppCompatImageView ivDayArrow,
            @NonNull LinearLayout llCity,
            @NonNull LinearLayout llDay,
            @NonNull RecyclerView rvList,
            @NonNull NestedScrollView svContent,
            @NonNull SwipeRefreshLayout swipeLayout,
            @NonNull AppCompatTextView tvCity,
            @NonNull AppCompatTextView tvDay,
            @NonNull AppCompatTextView tvDetail1,
            @NonNull AppCompatTextView tvDetail2,
            @NonNull AppCompatTextView tvTotal) {
        this.rootView = rootView;
        this.cardCity = cardCity;
        this.flContent = flContent;
        this.ivCityArrow = ivCityArrow;
        this.ivDayArrow = ivDayArrow;
        this.llCity = llCity;
        this.llDay = llDay;
        this.rvList = rvList;
        this.svContent = svContent;
        this.swipeLayout = swipeLayout;
        this.tvCity = tvCity;
        this.tvDay = tvDay;
        this.tvDetail1 = tvDetail1;
        this.tvDetail2 = tvDetail2;
        this.tvTotal = tvTotal;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SafetyReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached variant: no parent, nothing attached and no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SafetyReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root of activity_safety_report must be a SwipeRefreshLayout for bind to succeed.
        View root = inflater.inflate(R.layout.activity_safety_report, parent, false);
        if (attachToParent) {
            // Requires a non-null parent. It runs before bind, so a failed lookup still leaves the
            // view added.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SafetyReportBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Lookups run in the order below. If several ids are missing, only the earliest is named,
        // for example card_city rather than tv_total.
        missingId: {
            id = R.id.card_city;
            MaterialCardView cardCity = ViewBindings.findChildViewById(rootView, id);
            if (cardCity == null) {
                break missingId;
            }

            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.iv_city_arrow;
            AppCompatImageView ivCityArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivCityArrow == null) {
                break missingId;
            }

            id = R.id.iv_day_arrow;
            AppCompatImageView ivDayArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivDayArrow == null) {
                break missingId;
            }

            id = R.id.ll_city;
            LinearLayout llCity = ViewBindings.findChildViewById(rootView, id);
            if (llCity == null) {
                break missingId;
            }

            id = R.id.ll_day;
            LinearLayout llDay = ViewBindings.findChildViewById(rootView, id);
            if (llDay == null) {
                break missingId;
            }

            // The generic lookup casts to the declared type, so a view under rv_list that is not a
            // RecyclerView causes a ClassCastException here.
            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.sv_content;
            NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            // No lookup is made for swipeLayout; the root is reused. A root of another type throws
            // ClassCastException before the remaining five text views are searched.
            SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) rootView;

            // id is reassigned only at lookups, so the cast above leaves it at sv_content. That
            // value is never reported, because the cast throws on its own rather than breaking.
            id = R.id.tv_city;
            AppCompatTextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) {
                break missingId;
            }

            id = R.id.tv_day;
            AppCompatTextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_detail1;
            AppCompatTextView tvDetail1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail1 == null) {
                break missingId;
            }

            id = R.id.tv_detail2;
            AppCompatTextView tvDetail2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail2 == null) {
                break missingId;
            }

            id = R.id.tv_total;
            AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            // The root is cast a second time here, so in the binding it and swipeLayout are the
            // same object.
            return new SafetyReportBinding((SwipeRefreshLayout) rootView, cardCity, flContent,
                    ivCityArrow, ivDayArrow, llCity, llDay, rvList, svContent,
                    swipeLayout, tvCity, tvDay, tvDetail1, tvDetail2, tvTotal);
        }
        // id names the lookup that broke out of the block. The swipeLayout step never breaks, so
        // it is never the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
