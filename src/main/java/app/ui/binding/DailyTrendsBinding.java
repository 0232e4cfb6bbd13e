/*
 * Binds the daily_trends layout: a LinearLayout root with ll_more, tv_time and three item groups,
 * each made of an item container, tv_title, tv_hot, tv_des and v_loading views numbered 1 to 3.
 * Callers obtain an instance through inflate, which inflates R.layout.daily_trends and delegates
 * to bind, or by calling bind on an existing view. bind needs all seventeen children and searches
 * them in field order. It throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the daily_trends layout.
 */
public final class DailyTrendsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound from R.id.ll_more; unlike the numbered groups it has no index.
     */
    @NonNull
    public final LinearLayout llMore;

    @NonNull
    public final TextView tvTime;

    /**
     * Container of the first group; tvTitle1, tvHot1, tvDes1 and vLoading1 are looked up by their
     * own ids from the root, not from inside this view.
     */
    @NonNull
    public final LinearLayout item1;

    @NonNull
    public final TextView tvTitle1;

    @NonNull
    public final TextView tvHot1;

    @NonNull
    public final TextView tvDes1;

    /**
     * Typed as plain View, so any view class under R.id.v_loading1 is accepted; the same holds for
     * vLoading2 and vLoading3.
     */
    @NonNull
    public final View vLoading1;

    /**
     * Second group; its five fields mirror the first, with ids ending in 2.
     */
    @NonNull
    public final LinearLayout item2;

    @NonNull
    public final TextView tvTitle2;

    @NonNull
    public final TextView tvHot2;

    @NonNull
    public final TextView tvDes2;

    @NonNull
    public final View vLoading2;

    /**
     * Third group; its five fields mirror the first, with ids ending in 3.
     */
    @NonNull
    public final LinearLayout item3;

    @NonNull
    public final TextView tvTitle3;

    @NonNull
    public final TextView tvHot3;

    @NonNull
    public final TextView tvDes3;

    @NonNull
    public final View vLoading3;

    /**
     * Assigns every argument unchanged; the order matches the bind lookups, so the two must be
     * kept in step when a view is added or removed.
     */
    public DailyTrendsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llMore,
            @NonNull TextView tvTime,
            @NonNull LinearLayout item1,
            @NonNull TextView tvTitle1,
            @NonNull TextView tvHot1,
            @NonNull TextView tvDes1,
            @NonNull View vLoading1,
            @NonNull LinearLayout item2,
            @NonNull TextView tvTitle2,
            @NonNull TextView tvHot2,
            @NonNull TextView tvDes2,
            @NonNull View vLoading2,
            @NonNull LinearLayout item3,
            @NonNull TextView tvTitle3,
            @NonNull TextView tvHot3,
            @NonNull TextView tvDes3,
            @NonNull View vLoading3) {
        this.rootView = rootView;
        this.llMore = llMore;
        this.tvTime = tvTime;
        this.item1 = item1;
        this.tvTitle1 = tvTitle1;
        this.tvHot1 = tvHot1;
        this.tvDes1 = tvDes1;
        this.vLoading1 = vLoading1;
        this.item2 = item2;
        this.tvTitle2 = tvTitle2;
        this.tvHot2 = tvHot2;
        this.tvDes2 = tvDes2;
        this.vLoading2 = vLoading2;
        this.item3 = item3;
        this.tvTitle3 = tvTitle3;
        this.tvHot3 = tvHot3;
        this.tvDes3 = tvDes3;
        this.vLoading3 = vLoading3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DailyTrendsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DailyTrendsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the daily_trends root that bind expects,
        // not the parent.
        View root = inflater.inflate(R.layout.daily_trends, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DailyTrendsBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // id is set before each lookup, so a break leaves it at the failed child. Worked case: if
        // the whole second group is missing, seven lookups succeed (ll_more, tv_time and group 1),
        // the eighth fails on item2, and only R.id.item2 is reported.
        missingId: {
            id = R.id.ll_more;
            LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
            if (llMore == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.item1;
            LinearLayout item1 = ViewBindings.findChildViewById(rootView, id);
            if (item1 == null) {
                break missingId;
            }

            id = R.id.tv_title1;
            TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_hot1;
            TextView tvHot1 = ViewBindings.findChildViewById(rootView, id);
            if (tvHot1 == null) {
                break missingId;
            }

            id = R.id.tv_des1;
            TextView tvDes1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDes1 == null) {
                break missingId;
            }

            id = R.id.v_loading1;
            View vLoading1 = ViewBindings.findChildViewById(rootView, id);
            if (vLoading1 == null) {
                break missingId;
            }

            id = R.id.item2;
            LinearLayout item2 = ViewBindings.findChildViewById(rootView, id);
            if (item2 == null) {
                break missingId;
            }

            id = R.id.tv_title2;
            TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            id = R.id.tv_hot2;
            TextView tvHot2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHot2 == null) {
                break missingId;
            }

            id = R.id.tv_des2;
            TextView tvDes2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDes2 == null) {
                break missingId;
            }

            id = R.id.v_loading2;
            View vLoading2 = ViewBindings.findChildViewById(rootView, id);
            if (vLoading2 == null) {
                break missingId;
            }

            id = R.id.item3;
            LinearLayout item3 = ViewBindings.findChildViewById(rootView, id);
            if (item3 == null) {
                break missingId;
            }

            id = R.id.tv_title3;
            TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle3 == null) {
                break missingId;
            }

            id = R.id.tv_hot3;
            TextView tvHot3 = ViewBindings.findChildViewById(rootView, id);
            if (tvHot3 == null) {
                break missingId;
            }

            id = R.id.tv_des3;
            TextView tvDes3 = ViewBindings.findChildViewById(rootView, id);
            if (tvDes3 == null) {
                break missingId;
            }

            id = R.id.v_loading3;
            View vLoading3 = ViewBindings.findChildViewById(rootView, id);
            if (vLoading3 == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeeded; the root must be a LinearLayout
            // or the cast throws ClassCastException.
            return new DailyTrendsBinding((LinearLayout) rootView, llMore, tvTime, item1, tvTitle1, tvHot1, tvDes1, vLoading1, item2, tvTitle2, tvHot2, tvDes2, vLoading2, item3, tvTitle3, tvHot3, tvDes3, vLoading3);
        }
        // The resource name replaces the bare integer id in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
