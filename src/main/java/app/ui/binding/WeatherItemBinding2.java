/*
 * Binds a weather item view that is already inflated. bind looks up an image and two text views
 * under a LinearLayout root and builds the binding, throwing a NullPointerException that names the
 * first missing child. The caller supplies the inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WeatherItemBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView temperatureText;

    @NonNull
    public final AppCompatTextView weekdayText;

    public WeatherItemBinding2(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView temperatureText,
            @NonNull AppCompatTextView weekdayText) {
        this.rootView = rootView;
        this.icon = icon;
        this.temperatureText = temperatureText;
        this.weekdayText = weekdayText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherItemBinding2 bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported.
        int id;
        missingId: {
            // Lookups run iv, tv_temperature, tv_weekday. If only tv_weekday is absent, the first
            // two succeed, id is left on tv_weekday, and the message names it.
            id = R.id.iv;
            AppCompatImageView iv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.tv_temperature;
            AppCompatTextView tvTemperature = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTemperature == null) {
                break missingId;
            }

            id = R.id.tv_weekday;
            AppCompatTextView tvWeekday = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWeekday == null) {
                break missingId;
            }

            // The layout ids map to fields as iv to icon, tv_temperature to temperatureText and
            // tv_weekday to weekdayText. The root must be a LinearLayout for the cast.
            return new WeatherItemBinding2((LinearLayout) rootView, iv, tvTemperature, tvWeekday);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
