/*
 * Keeps typed references to the four views of the weather_detail_item layout under its
 * LinearLayout root. Either inflate method creates the layout and passes the root to bind, which
 * finds the children by id in constructor order. The first child that is missing stops the lookups
 * and is reported in the exception. The fields are final, so a binding keeps the same views for
 * its lifetime.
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
 * Binding for the weather_detail_item layout: one weather detail (icon, value with unit, label).
 */
public final class WeatherDetailItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView value;

    @NonNull
    public final AppCompatTextView unit;

    @NonNull
    public final AppCompatTextView label;

    /**
     * Stores the views without checking them. bind is where their presence is enforced.
     */
    public WeatherDetailItemBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView value,
            @NonNull AppCompatTextView unit,
            @NonNull AppCompatTextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.value = value;
        this.unit = unit;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is neither attached nor given parent-based layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeatherDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lets the inflater build the root's layout params. Adding the root to it
        // happens only through the addView below.
        View root = inflater.inflate(R.layout.weather_detail_item, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeatherDetailItemBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each lookup records its id before searching, so the exception names the first missing
        // child. For example, if icon and value exist but unit does not, the unit id is reported
        // and label is never looked up.
        missingId: {
            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.value;
            AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            id = R.id.unit;
            AppCompatTextView unit = ViewBindings.findChildViewById(rootView, id);
            if (unit == null) {
                break missingId;
            }

            id = R.id.label;
            AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a LinearLayout.
            return new WeatherDetailItemBinding((LinearLayout) rootView,
                    icon, value, unit, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
