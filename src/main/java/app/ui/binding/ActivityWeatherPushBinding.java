/*
 * Wraps an inflated activity_weather_push view tree and holds a final, typed reference to each of
 * its 20 required child views, plus the root LinearLayout. Callers either use one of the two
 * inflate overloads, which both end in bind, or pass an existing tree to bind directly. bind looks
 * up each id in a fixed order, stops at the first one that is absent and throws with that id's
 * resource name, so a binding returned by bind has every field set. Children that are included
 * layouts are wrapped in WeatherDetailItemBinding or WeatherItemBinding, which gives three detail
 * items and five forecast items.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the activity_weather_push layout: the weather push card with the current weather, an alert, details and the forecast row.
 */
public final class ActivityWeatherPushBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns this same object.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView btnClose;

    @NonNull
    public final AppCompatTextView btnRead;

    @NonNull
    public final LinearLayout cardAlert;

    @NonNull
    public final AppCompatImageView ivCurWeather;

    /**
     * layoutItem0 to layoutItem2 are nested bindings, each built from the view found under
     * R.id.layout_item_0, layout_item_1 or layout_item_2.
     */
    @NonNull
    public final WeatherDetailItemBinding layoutItem0;

    @NonNull
    public final WeatherDetailItemBinding layoutItem1;

    @NonNull
    public final WeatherDetailItemBinding layoutItem2;

    /**
     * layoutWeatherItem0 to layoutWeatherItem4 wrap the five forecast entries found under
     * R.id.layout_weather_item_0 to layout_weather_item_4, in that index order.
     */
    @NonNull
    public final WeatherItemBinding layoutWeatherItem0;

    @NonNull
    public final WeatherItemBinding layoutWeatherItem1;

    @NonNull
    public final WeatherItemBinding layoutWeatherItem2;

    @NonNull
    public final WeatherItemBinding layoutWeatherItem3;

    @NonNull
    public final WeatherItemBinding layoutWeatherItem4;

    @NonNull
    public final AppCompatTextView tvCurTemUnit;

    @NonNull
    public final AppCompatTextView tvCurTemValue;

    @NonNull
    public final AppCompatTextView tvCurWeather;

    @NonNull
    public final AppCompatTextView tvLocation;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvWeatherRange;

    @NonNull
    public final AppCompatTextView tvWeatherWarnning;

    @NonNull
    public final LinearLayout weatherContent;

    /**
     * Assigns each argument to the field of the same name, with no lookup or null check. bind
     * supplies the arguments in this order, so the parameter order must stay in step with its
     * single call.
     */
    public ActivityWeatherPushBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView btnClose,
            @NonNull AppCompatTextView btnRead,
            @NonNull LinearLayout cardAlert,
            @NonNull AppCompatImageView ivCurWeather,
            @NonNull WeatherDetailItemBinding layoutItem0,
            @NonNull WeatherDetailItemBinding layoutItem1,
            @NonNull WeatherDetailItemBinding layoutItem2,
            @NonNull WeatherItemBinding layoutWeatherItem0,
            @NonNull WeatherItemBinding layoutWeatherItem1,
            @NonNull WeatherItemBinding layoutWeatherItem2,
            @NonNull WeatherItemBinding layoutWeatherItem3,
            @NonNull WeatherItemBinding layoutWeatherItem4,
            @NonNull AppCompatTextView tvCurTemUnit,
            @NonNull AppCompatTextView tvCurTemValue,
            @NonNull AppCompatTextView tvCurWeather,
            @NonNull AppCompatTextView tvLocation,
            @NonNull AppCompatTextView tvTitle,
            @NonNull AppCompatTextView tvWeatherRange,
            @NonNull AppCompatTextView tvWeatherWarnning,
            @NonNull LinearLayout weatherContent) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnRead = btnRead;
        this.cardAlert = cardAlert;
        this.ivCurWeather = ivCurWeather;
        this.layoutItem0 = layoutItem0;
        this.layoutItem1 = layoutItem1;
        this.layoutItem2 = layoutItem2;
        this.layoutWeatherItem0 = layoutWeatherItem0;
        this.layoutWeatherItem1 = layoutWeatherItem1;
        this.layoutWeatherItem2 = layoutWeatherItem2;
        this.layoutWeatherItem3 = layoutWeatherItem3;
        this.layoutWeatherItem4 = layoutWeatherItem4;
        this.tvCurTemUnit = tvCurTemUnit;
        this.tvCurTemValue = tvCurTemValue;
        this.tvCurWeather = tvCurWeather;
        this.tvLocation = tvLocation;
        this.tvTitle = tvTitle;
        this.tvWeatherRange = tvWeatherRange;
        this.tvWeatherWarnning = tvWeatherWarnning;
        this.weatherContent = weatherContent;
    }

    /**
     * Satisfies ViewBinding by returning the LinearLayout that bind received.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the root's layout parameters from the XML are not
     * resolved against any container.
     */
    @NonNull
    public static ActivityWeatherPushBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWeatherPushBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, even when a parent is given, so the parent only supplies
        // layout params. Attaching is done by hand below, so bind receives the layout root and not
        // the parent that inflate would return when attaching.
        View root = inflater.inflate(R.layout.activity_weather_push, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads finish here, so a freshly inflated tree gets the same
        // missing-view checks as any tree passed straight to bind.
        return bind(root);
    }

    /**
     * Expects rootView to be the LinearLayout root of activity_weather_push.
     * ViewBindings.findChildViewById searches only below rootView and not rootView itself, and the
     * final cast throws ClassCastException for any other root type.
     */
    @NonNull
    public static ActivityWeatherPushBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Labelled block: every failed lookup breaks out of it and skips the return, falling
        // through to the throw while id still holds the id that was just looked up.
        missingId: {
            // id is set before each lookup so the code after the block can name the lookup that
            // failed. For example, if btn_close is present but btn_read is not, the second check
            // breaks and the message names btn_read.
            id = R.id.btn_close;
            AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_read;
            AppCompatTextView btnRead = ViewBindings.findChildViewById(rootView, id);
            if (btnRead == null) {
                break missingId;
            }

            id = R.id.card_alert;
            LinearLayout cardAlert = ViewBindings.findChildViewById(rootView, id);
            if (cardAlert == null) {
                break missingId;
            }

            id = R.id.iv_cur_weather;
            AppCompatImageView ivCurWeather = ViewBindings.findChildViewById(rootView, id);
            if (ivCurWeather == null) {
                break missingId;
            }

            id = R.id.layout_item_0;
            View layoutItem0View = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem0View == null) {
                break missingId;
            }
            // The included view is found by the include's own id and only then handed to
            // WeatherDetailItemBinding.bind, so a missing include is reported here under
            // layout_item_0 and null is never passed on.
            WeatherDetailItemBinding layoutItem0 = WeatherDetailItemBinding.bind(layoutItem0View);

            id = R.id.layout_item_1;
            View layoutItem1View = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem1View == null) {
                break missingId;
            }
            WeatherDetailItemBinding layoutItem1 = WeatherDetailItemBinding.bind(layoutItem1View);

            id = R.id.layout_item_2;
            View layoutItem2View = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem2View == null) {
                break missingId;
            }
            WeatherDetailItemBinding layoutItem2 = WeatherDetailItemBinding.bind(layoutItem2View);

            // The forecast row is checked after the three detail items, so a missing forecast
            // entry is reported only when every earlier id was found.
            id = R.id.layout_weather_item_0;
            View layoutWeatherItem0View = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeatherItem0View == null) {
                break missingId;
            }
            WeatherItemBinding layoutWeatherItem0 = WeatherItemBinding.bind(layoutWeatherItem0View);

            id = R.id.layout_weather_item_1;
            View layoutWeatherItem1View = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeatherItem1View == null) {
                break missingId;
            }
            WeatherItemBinding layoutWeatherItem1 = WeatherItemBinding.bind(layoutWeatherItem1View);

            id = R.id.layout_weather_item_2;
            View layoutWeatherItem2View = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeatherItem2View == null) {
                break missingId;
            }
            WeatherItemBinding layoutWeatherItem2 = WeatherItemBinding.bind(layoutWeatherItem2View);

            id = R.id.layout_weather_item_3;
            View layoutWeatherItem3View = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeatherItem3View == null) {
                break missingId;
            }
            WeatherItemBinding layoutWeatherItem3 = WeatherItemBinding.bind(layoutWeatherItem3View);

            id = R.id.layout_weather_item_4;
            View layoutWeatherItem4View = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeatherItem4View == null) {
                break missingId;
            }
            WeatherItemBinding layoutWeatherItem4 = WeatherItemBinding.bind(layoutWeatherItem4View);

            id = R.id.tv_cur_tem_unit;
            AppCompatTextView tvCurTemUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvCurTemUnit == null) {
                break missingId;
            }

            id = R.id.tv_cur_tem_value;
            AppCompatTextView tvCurTemValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCurTemValue == null) {
                break missingId;
            }

            id = R.id.tv_cur_weather;
            AppCompatTextView tvCurWeather = ViewBindings.findChildViewById(rootView, id);
            if (tvCurWeather == null) {
                break missingId;
            }

            id = R.id.tv_location;
            AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_weather_range;
            AppCompatTextView tvWeatherRange = ViewBindings.findChildViewById(rootView, id);
            if (tvWeatherRange == null) {
                break missingId;
            }

            id = R.id.tv_weather_warnning;
            AppCompatTextView tvWeatherWarnning = ViewBindings.findChildViewById(rootView, id);
            if (tvWeatherWarnning == null) {
                break missingId;
            }

            id = R.id.weather_content;
            LinearLayout weatherContent = ViewBindings.findChildViewById(rootView, id);
            if (weatherContent == null) {
                break missingId;
            }

            // Reached only when all 20 lookups succeeded. The arguments follow the constructor's
            // parameter order, which matches the field declarations.
            return new ActivityWeatherPushBinding((LinearLayout) rootView,
                    btnClose, btnRead, cardAlert, ivCurWeather, layoutItem0, layoutItem1, layoutItem2, layoutWeatherItem0, layoutWeatherItem1, layoutWeatherItem2, layoutWeatherItem3, layoutWeatherItem4, tvCurTemUnit, tvCurTemValue, tvCurWeather, tvLocation, tvTitle, tvWeatherRange, tvWeatherWarnning, weatherContent);
        }
        // getResourceName turns the numeric id into its package:id/name form for the message, and
        // itself throws Resources.NotFoundException for an id unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name is appended to the fixed prefix. If tv_title is the first absent view,
        // the message ends with the tv_title resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
