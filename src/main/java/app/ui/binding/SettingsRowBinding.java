/*
 * Binds an already inflated settings row, with a constraint-layout root, to its seven required
 * children. There is no inflate, so the caller inflates the layout and passes its root to bind.
 * bind searches each ID in a fixed order from bottom_divider to top_divider and throws on the
 * first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class SettingsRowBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    /**
     * Typed as plain View, like topDivider, so any view class under bottom_divider passes the
     * lookup.
     */
    @NonNull public final View bottomDivider;

    @NonNull public final AppCompatImageView icon;

    @NonNull public final TextView title;

    @NonNull public final AppCompatImageView arrow;

    @NonNull public final TextView subtitle;

    /**
     * Must be a SwitchCompat. The binding only stores it and never reads or sets its checked
     * state.
     */
    @NonNull public final SwitchCompat toggle;

    @NonNull public final View topDivider;

    /**
     * The order is bottomDivider, icon, title, arrow, subtitle, toggle, topDivider. icon/arrow,
     * title/subtitle and the two dividers share types, so a swap within those pairs compiles.
     */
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

    @NonNull
    public static SettingsRowBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.bottom_divider;
            // rootView must be the row root itself, because only its descendants are searched.
            // Passing an inner child would miss views beside it.
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.arrow;
            AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.toggle;
            SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            id = R.id.top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException, only after
            // all seven lookups pass.
            return new SettingsRowBinding((ConstraintLayout) rootView, bottomDivider, icon,
                    title, arrow, subtitle, toggle, topDivider);
        }
        // For example, a row without a subtitle view throws after four lookups succeed, and the
        // message ends in id/subtitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
