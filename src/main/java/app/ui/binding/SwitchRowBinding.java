/*
 * Holds a switch row's views, all passed in through the constructor: a constraint-layout root,
 * three texts, an icon, a divider, two linear layouts and a SwitchCompat. There is no inflate or
 * bind, so the caller must find each view and pass it in constructor order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SwitchRowBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final LinearLayout container;

    @NonNull public final View divider;

    @NonNull public final AppCompatImageView icon;

    @NonNull public final LinearLayout row;

    @NonNull public final TextView subtitle;

    @NonNull public final SwitchCompat toggle;

    @NonNull public final TextView titleText;

    @NonNull public final TextView valueText;

    /**
     * The order is root, subtitle, container, titleText, divider, row, icon, valueText, toggle.
     * The three TextViews and the two LinearLayouts can be swapped without a compile error.
     */
    public SwitchRowBinding(@NonNull ConstraintLayout root, @NonNull TextView subtitle,
            @NonNull LinearLayout container, @NonNull TextView titleText, @NonNull View divider,
            @NonNull LinearLayout row, @NonNull AppCompatImageView icon,
            @NonNull TextView valueText, @NonNull SwitchCompat toggle) {
        this.root = root;
        this.container = container;
        this.divider = divider;
        this.icon = icon;
        this.row = row;
        this.subtitle = subtitle;
        this.toggle = toggle;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull public final View getRoot() {
        return root;
    }

}
