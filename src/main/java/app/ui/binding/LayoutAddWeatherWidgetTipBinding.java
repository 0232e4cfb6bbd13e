/*
 * Wraps the layout_add_weather_widget_tip layout: a LinearLayout root and sixteen children in four
 * groups suffixed 0 to 3. Each group is a LinearLayout, a TextView, an ImageView and a second
 * TextView. The inflate overloads inflate the layout, optionally add it to a parent, and then
 * delegate to bind. bind looks up all sixteen children group by group and constructs the binding
 * only if every one exists. Otherwise it throws a NullPointerException naming the first missing
 * ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the layout_add_weather_widget_tip layout, included as layout_widget_tip in add_weather_desk_widget_tip: four hourly forecast cells.
 */
public final class LayoutAddWeatherWidgetTipBinding implements ViewBinding {
    /**
     * The layout root itself, cast from the view passed to bind and returned by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Fields come in four parallel groups, 0 through 3, with the same four types in the same
     * order. Code that fills them by index has to keep the hour, icon and temperature views of one
     * group together.
     */
    @NonNull
    public final LinearLayout llHour0;

    @NonNull
    public final TextView tvHour0;

    @NonNull
    public final ImageView ivHour0;

    @NonNull
    public final TextView tvTemp0;

    @NonNull
    public final LinearLayout llHour1;

    @NonNull
    public final TextView tvHour1;

    @NonNull
    public final ImageView ivHour1;

    @NonNull
    public final TextView tvTemp1;

    @NonNull
    public final LinearLayout llHour2;

    @NonNull
    public final TextView tvHour2;

    @NonNull
    public final ImageView ivHour2;

    @NonNull
    public final TextView tvTemp2;

    @NonNull
    public final LinearLayout llHour3;

    @NonNull
    public final TextView tvHour3;

    @NonNull
    public final ImageView ivHour3;

    @NonNull
    public final TextView tvTemp3;

    public LayoutAddWeatherWidgetTipBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llHour0,
            @NonNull TextView tvHour0,
            @NonNull ImageView ivHour0,
            @NonNull TextView tvTemp0,
            @NonNull LinearLayout llHour1,
            @NonNull TextView tvHour1,
            @NonNull ImageView ivHour1,
            @NonNull TextView tvTemp1,
            @NonNull LinearLayout llHour2,
            @NonNull TextView tvHour2,
            @NonNull ImageView ivHour2,
            @NonNull TextView tvTemp2,
            @NonNull LinearLayout llHour3,
            @NonNull TextView tvHour3,
            @NonNull ImageView ivHour3,
            @NonNull TextView tvTemp3) {
        this.rootView = rootView;
        this.llHour0 = llHour0;
        this.tvHour0 = tvHour0;
        this.ivHour0 = ivHour0;
        this.tvTemp0 = tvTemp0;
        this.llHour1 = llHour1;
        this.tvHour1 = tvHour1;
        this.ivHour1 = ivHour1;
        this.tvTemp1 = tvTemp1;
        this.llHour2 = llHour2;
        this.tvHour2 = tvHour2;
        this.ivHour2 = ivHour2;
        this.tvTemp2 = tvTemp2;
        this.llHour3 = llHour3;
        this.tvHour3 = tvHour3;
        this.ivHour3 = ivHour3;
        this.tvTemp3 = tvTemp3;
    }

    /**
     * Returns the root as a LinearLayout rather than the View declared by ViewBinding.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAddWeatherWidgetTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, giving a detached root without container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAddWeatherWidgetTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent lets the root's layout attributes resolve against it;
        // false keeps the inflater from attaching, so it returns the root instead of the parent.
        View root = inflater.inflate(R.layout.layout_add_weather_widget_tip, parent, false);
        // Attaching needs a non-null parent; true with null throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAddWeatherWidgetTipBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Any failed lookup breaks here to the throw, with id left on that lookup. Groups are
        // checked in order 0 to 3, each as ll_hour, tv_hour, iv_hour, tv_temp. A missing iv_hour2,
        // for instance, is reported even if tv_temp3 is also absent, because the lookup stops
        // first.
        missingId: {
            id = R.id.ll_hour0;
            LinearLayout llHour0 = ViewBindings.findChildViewById(rootView, id);
            if (llHour0 == null) {
                break missingId;
            }

            id = R.id.tv_hour0;
            TextView tvHour0 = ViewBindings.findChildViewById(rootView, id);
            if (tvHour0 == null) {
                break missingId;
            }

            id = R.id.iv_hour0;
            ImageView ivHour0 = ViewBindings.findChildViewById(rootView, id);
            if (ivHour0 == null) {
                break missingId;
            }

            id = R.id.tv_temp0;
            TextView tvTemp0 = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp0 == null) {
                break missingId;
            }

            // Group 1 starts here, with the same four lookups under the suffix 1.
            id = R.id.ll_hour1;
            LinearLayout llHour1 = ViewBindings.findChildViewById(rootView, id);
            if (llHour1 == null) {
                break missingId;
            }

            id = R.id.tv_hour1;
            TextView tvHour1 = ViewBindings.findChildViewById(rootView, id);
            if (tvHour1 == null) {
                break missingId;
            }

            id = R.id.iv_hour1;
            ImageView ivHour1 = ViewBindings.findChildViewById(rootView, id);
            if (ivHour1 == null) {
                break missingId;
            }

            id = R.id.tv_temp1;
            TextView tvTemp1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp1 == null) {
                break missingId;
            }

            // Group 2 starts here; its lookups mirror groups 0 and 1.
            id = R.id.ll_hour2;
            LinearLayout llHour2 = ViewBindings.findChildViewById(rootView, id);
            if (llHour2 == null) {
                break missingId;
            }

            id = R.id.tv_hour2;
            TextView tvHour2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHour2 == null) {
                break missingId;
            }

            id = R.id.iv_hour2;
            ImageView ivHour2 = ViewBindings.findChildViewById(rootView, id);
            if (ivHour2 == null) {
                break missingId;
            }

            id = R.id.tv_temp2;
            TextView tvTemp2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp2 == null) {
                break missingId;
            }

            // Group 3 starts here. It holds the last four lookups, and reaching the return means
            // all sixteen succeeded.
            id = R.id.ll_hour3;
            LinearLayout llHour3 = ViewBindings.findChildViewById(rootView, id);
            if (llHour3 == null) {
                break missingId;
            }

            id = R.id.tv_hour3;
            TextView tvHour3 = ViewBindings.findChildViewById(rootView, id);
            if (tvHour3 == null) {
                break missingId;
            }

            id = R.id.iv_hour3;
            ImageView ivHour3 = ViewBindings.findChildViewById(rootView, id);
            if (ivHour3 == null) {
                break missingId;
            }

            id = R.id.tv_temp3;
            TextView tvTemp3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp3 == null) {
                break missingId;
            }

            // The argument order must match the constructor's group order. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new LayoutAddWeatherWidgetTipBinding((LinearLayout) rootView, llHour0, tvHour0, ivHour0, tvTemp0, llHour1, tvHour1, ivHour1, tvTemp1, llHour2, tvHour2, ivHour2, tvTemp2, llHour3, tvHour3, ivHour3, tvTemp3);
        }
        // The message gives the full package:id/entry name, for example one ending in id/tv_temp3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
