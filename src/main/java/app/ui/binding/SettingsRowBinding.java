package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SettingsRowBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final View bottomDivider;

    @NonNull public final AppCompatImageView icon;

    @NonNull public final TextView title;

    @NonNull public final AppCompatImageView arrow;

    @NonNull public final TextView subtitle;

    @NonNull public final SwitchCompat toggle;

    @NonNull public final View topDivider;

    public SettingsRowBinding(@NonNull ConstraintLayout root, @NonNull View bottomDivider,
            @NonNull AppCompatImageView icon, @NonNull TextView title,
            @NonNull AppCompatImageView arrow, @NonNull TextView subtitle,
            @NonNull SwitchCompat toggle,
            @NonNull View topDivider) {
        this.root = root;
        this.bottomDivider = bottomDivider;
        this.icon = icon;
        this.title = title;
        this.arrow = arrow;
        this.subtitle = subtitle;
        this.toggle = toggle;
        this.topDivider = topDivider;
    }

    @Override
    @NonNull public final View getRoot() {
        return root;
    }

}
