/*
 * Binds one item_local_service_activity_list row: a card, an icon, a weather icon, date and
 * temperature text, and a weather view. The inflate overloads create the tree and pass its root to
 * bind. bind looks up the six children in a fixed order and throws for the first absent one;
 * otherwise the constructor stores them. The root must be a LinearLayout.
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
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the item_local_service_activity_list layout.
 */
public final class ItemLocalServiceActivityListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatImageView ivWeather;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTemperature;

    /**
     * Typed as plain View, so any view class under R.id.weather_view satisfies the lookup without
     * a type cast failing.
     */
    @NonNull
    public final View weatherView;

    public ItemLocalServiceActivityListBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialCardView cardView,
            @NonNull AppCompatImageView ivIcon,
            @NonNull AppCompatImageView ivWeather,
            @NonNull TextView tvDate,
            @NonNull TextView tvTemperature,
            @NonNull View weatherView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.ivIcon = ivIcon;
        this.ivWeather = ivWeather;
        this.tvDate = tvDate;
        this.tvTemperature = tvTemperature;
        this.weatherView = weatherView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocalServiceActivityListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocalServiceActivityListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_local_service_activity_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLocalServiceActivityListBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each assignment to id comes before its lookup, so the value left at a break names the
        // missing child; for example, a missing tv_date after card_view, iv_icon and iv_weather
        // were found leaves id equal to R.id.tv_date.
        missingId: {
            id = R.id.card_view;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_weather;
            AppCompatImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
            if (ivWeather == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_temperature;
            TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
            if (tvTemperature == null) {
                break missingId;
            }

            id = R.id.weather_view;
            // The declared type is View, so this lookup fails only when nothing with this id
            // exists under the root.
            View weatherView = ViewBindings.findChildViewById(rootView, id);
            if (weatherView == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; casting the root throws
            // ClassCastException if it is not a LinearLayout.
            return new ItemLocalServiceActivityListBinding((LinearLayout) rootView, cardView,
                    ivIcon, ivWeather, tvDate, tvTemperature, weatherView);
        }
        // The id from the break is turned into its package:id/name form so that the message
        // identifies the layout child that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
