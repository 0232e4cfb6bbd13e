/*
 * Binds the dialog_future_weather layout, a LinearLayout root holding one card, two images, text
 * views for the current conditions and five included weather rows. Its inflate overloads inflate
 * R.layout.dialog_future_weather and pass the root to bind. bind finds nineteen children by id in
 * field order. Each included row is handed to WeatherItemBinding.bind, so those fields are nested
 * bindings rather than views. The first id not found ends the search with a NullPointerException
 * naming that resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.WeatherItemBinding;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the dialog_future_weather layout.
 */
public final class DialogFutureWeatherBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * A TextView in this layout, so the view under R.id.action_close must be a TextView or the
     * assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final TextView actionClose;

    /**
     * Bound as MaterialCardView from the Material Components library; any other view class under
     * R.id.card_alert throws ClassCastException.
     */
    @NonNull
    public final MaterialCardView cardAlert;

    @NonNull
    public final AppCompatImageView ivCurWeather;

    @NonNull
    public final AppCompatImageView ivWeatherIcon;

    /**
     * A nested binding, not a view; call getRoot on it to reach the included row's root view.
     */
    @NonNull
    public final WeatherItemBinding layoutWeatherItem0;

    /**
     * Second of the five nested rows, bound from R.id.layout_weather_item_1.
     */
    @NonNull
    public final WeatherItemBinding layoutWeatherItem1;

    /**
     * Third nested row, bound from R.id.layout_weather_item_2.
     */
    @NonNull
    public final WeatherItemBinding layoutWeatherItem2;

    /**
     * Fourth nested row, bound from R.id.layout_weather_item_3.
     */
    @NonNull
    public final WeatherItemBinding layoutWeatherItem3;

    /**
     * Fifth nested row, bound from R.id.layout_weather_item_4.
     */
    @NonNull
    public final WeatherItemBinding layoutWeatherItem4;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvCurTemUnit;

    @NonNull
    public final TextView tvCurTemValue;

    @NonNull
    public final TextView tvCurWeather;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvTempValue;

    @NonNull
    public final TextView tvWeatherRange;

    /**
     * Bound from R.id.tv_weather_warnning; the field and the id must keep the same spelling for
     * the lookup in bind to match.
     */
    @NonNull
    public final TextView tvWeatherWarnning;

    @NonNull
    public final TextView tvWeekDay;

    /**
     * Takes the root and the nineteen children in bind's lookup order; arguments are stored as
     * given, with no checks.
     */
    public DialogFutureWeatherBinding(@NonNull LinearLayout rootView,
            @NonNull TextView actionClose,
            @NonNull MaterialCardView cardAlert,
            @NonNull AppCompatImageView ivCurWeather,
            @NonNull AppCompatImageView ivWeatherIcon,
            @NonNull WeatherItemBinding layoutWeatherItem0,
            @NonNull WeatherItemBinding layoutWeatherItem1,
            @NonNull WeatherItemBinding layoutWeatherItem2,
            @NonNull WeatherItemBinding layoutWeatherItem3,
            @NonNull WeatherItemBinding layoutWeatherItem4,
            @NonNull LinearLayout llContent,
            @NonNull TextView tvCurTemUnit,
            @NonNull TextView tvCurTemValue,
            @NonNull TextView tvCurWeather,
            @NonNull TextView tvLocation,
            @NonNull TextView tvTempValue,
            @NonNull TextView tvWeatherRange,
            @NonNull TextView tvWeatherWarnning,
            @NonNull TextView tvWeekDay) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.cardAlert = cardAlert;
        this.ivCurWeather = ivCurWeather;
        this.ivWeatherIcon = ivWeatherIcon;
        this.layoutWeatherItem0 = layoutWeatherItem0;
        this.layoutWeatherItem1 = layoutWeatherItem1;
        this.layoutWeatherItem2 = layoutWeatherItem2;
        this.layoutWeatherItem3 = layoutWeatherItem3;
        this.layoutWeatherItem4 = layoutWeatherItem4;
        this.llContent = llContent;
        this.tvCurTemUnit = tvCurTemUnit;
        this.tvCurTemValue = tvCurTemValue;
        this.tvCurWeather = tvCurWeather;
        this.tvLocation = tvLocation;
        this.tvTempValue = tvTempValue;
        this.tvWeatherRange = tvWeatherRange;
        this.tvWeatherWarnning = tvWeatherWarnning;
        this.tvWeekDay = tvWeekDay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFutureWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFutureWeatherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false means bind always gets the dialog root, never the
        // parent.
        View root = inflater.inflate(R.layout.dialog_future_weather, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFutureWeatherBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Every lookup first sets id, so a break leaves it at the failed child. If
        // layout_weather_item_2 is absent, the first four children and rows 0 and 1 are found and
        // bound, and the seventh lookup breaks out with id at R.id.layout_weather_item_2.
        missingId: {
            id = R.id.action_close;
            TextView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) {
                break missingId;
            }

            id = R.id.card_alert;
            MaterialCardView cardAlert = ViewBindings.findChildViewById(rootView, id);
            if (cardAlert == null) {
                break missingId;
            }

            id = R.id.iv_cur_weather;
            AppCompatImageView ivCurWeather = ViewBindings.findChildViewById(rootView, id);
            if (ivCurWeather == null) {
                break missingId;
            }

            id = R.id.iv_weather_icon;
            AppCompatImageView ivWeatherIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivWeatherIcon == null) {
                break missingId;
            }

            // The included row is fetched as a plain View because only its presence is checked
            // here; its inner views are resolved by WeatherItemBinding.bind on the next step.
            id = R.id.layout_weather_item_0;
            View layoutWeatherItem0View = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeatherItem0View == null) {
                break missingId;
            }
            // Runs only after the null check above, so WeatherItemBinding.bind always receives a
            // found view. Any failure inside it comes from that method, not from this method's
            // missing-id report.
            WeatherItemBinding layoutWeatherItem0 = WeatherItemBinding.bind(layoutWeatherItem0View);

            id = R.id.layout_weather_item_1;
            View layoutWeatherItem1View = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeatherItem1View == null) {
                break missingId;
            }
            // Same two-step pattern as row 0: check that the include exists, then bind its
            // contents.
            WeatherItemBinding layoutWeatherItem1 = WeatherItemBinding.bind(layoutWeatherItem1View);

            id = R.id.layout_weather_item_2;
            View layoutWeatherItem2View = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeatherItem2View == null) {
                break missingId;
            }
            // Row 2 is bound only after rows 0 and 1, so a failure there leaves them bound but
            // unused.
            WeatherItemBinding layoutWeatherItem2 = WeatherItemBinding.bind(layoutWeatherItem2View);

            id = R.id.layout_weather_item_3;
            View layoutWeatherItem3View = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeatherItem3View == null) {
                break missingId;
            }
            // Row 3 follows the same find-then-bind order.
            WeatherItemBinding layoutWeatherItem3 = WeatherItemBinding.bind(layoutWeatherItem3View);

            // Last included row; after it, the remaining lookups are plain views.
            id = R.id.layout_weather_item_4;
            View layoutWeatherItem4View = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeatherItem4View == null) {
                break missingId;
            }
            WeatherItemBinding layoutWeatherItem4 = WeatherItemBinding.bind(layoutWeatherItem4View);

            // From here on the lookups return views used directly as fields, with no nested
            // binding.
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tv_cur_tem_unit;
            TextView tvCurTemUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvCurTemUnit == null) {
                break missingId;
            }

            id = R.id.tv_cur_tem_value;
            TextView tvCurTemValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCurTemValue == null) {
                break missingId;
            }

            id = R.id.tv_cur_weather;
            TextView tvCurWeather = ViewBindings.findChildViewById(rootView, id);
            if (tvCurWeather == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_temp_value;
            TextView tvTempValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTempValue == null) {
                break missingId;
            }

            id = R.id.tv_weather_range;
            TextView tvWeatherRange = ViewBindings.findChildViewById(rootView, id);
            if (tvWeatherRange == null) {
                break missingId;
            }

            // The lookup uses the same spelling as the field, so a renamed resource would need
            // both changed.
            id = R.id.tv_weather_warnning;
            TextView tvWeatherWarnning = ViewBindings.findChildViewById(rootView, id);
            if (tvWeatherWarnning == null) {
                break missingId;
            }

            id = R.id.tv_week_day;
            TextView tvWeekDay = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekDay == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeeded and all five nested binds returned;
            // the root must be a LinearLayout or this cast throws ClassCastException.
            return new DialogFutureWeatherBinding((LinearLayout) rootView, actionClose,
                    cardAlert, ivCurWeather, ivWeatherIcon, layoutWeatherItem0,
                    layoutWeatherItem1, layoutWeatherItem2, layoutWeatherItem3,
                    layoutWeatherItem4, llContent, tvCurTemUnit, tvCurTemValue,
                    tvCurWeather, tvLocation, tvTempValue, tvWeatherRange,
                    tvWeatherWarnning, tvWeekDay);
        }
        // id still names the single lookup that broke out of the block, which is turned into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
