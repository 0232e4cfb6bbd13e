/*
 * Wraps the item_settings_permission_menu layout, giving typed access to a LinearLayout root and
 * seven children. The inflate overloads inflate that layout and optionally attach it to a parent
 * before delegating to bind. bind resolves the children by ID in a fixed order and constructs the
 * binding only if all of them exist; otherwise it throws. Callers use the fields directly, and the
 * references never change after construction.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the item_settings_permission_menu layout.
 */
public final class ItemSettingsPermissionMenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as a TextView and held separately from the SwitchCompat in switchCompat.
     */
    @NonNull
    public final TextView actionSwitch;

    /**
     * Declared as a plain View, so bind accepts any view type under check_state.
     */
    @NonNull
    public final View checkState;

    @NonNull
    public final TextView desc;

    /**
     * A container found by ID like the other children, so menuIcon resolves whether or not it sits
     * inside it.
     */
    @NonNull
    public final LinearLayout llIcon;

    @NonNull
    public final AppCompatImageView menuIcon;

    @NonNull
    public final TextView name;

    @NonNull
    public final SwitchCompat switchCompat;

    public ItemSettingsPermissionMenuBinding(@NonNull LinearLayout rootView,
            @NonNull TextView actionSwitch,
            @NonNull View checkState,
            @NonNull TextView desc,
            @NonNull LinearLayout llIcon,
            @NonNull AppCompatImageView menuIcon,
            @NonNull TextView name,
            @NonNull SwitchCompat switchCompat) {
        this.rootView = rootView;
        this.actionSwitch = actionSwitch;
        this.checkState = checkState;
        this.desc = desc;
        this.llIcon = llIcon;
        this.menuIcon = menuIcon;
        this.name = name;
        this.switchCompat = switchCompat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettingsPermissionMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root comes back detached and without container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingsPermissionMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so layout params resolve against it; false keeps the inflater
        // returning the root, and attaching happens explicitly below.
        View root = inflater.inflate(R.layout.item_settings_permission_menu, parent, false);
        // A true flag requires a non-null parent; with null, addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSettingsPermissionMenuBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // A break jumps straight to the throw with id still set to the failed lookup. The order is
        // action_switch, check_state, desc, ll_icon, menu_icon, name, switch_compat.
        missingId: {
            id = R.id.action_switch;
            TextView actionSwitch = ViewBindings.findChildViewById(rootView, id);
            if (actionSwitch == null) {
                break missingId;
            }

            id = R.id.check_state;
            View checkState = ViewBindings.findChildViewById(rootView, id);
            if (checkState == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.ll_icon;
            LinearLayout llIcon = ViewBindings.findChildViewById(rootView, id);
            if (llIcon == null) {
                break missingId;
            }

            id = R.id.menu_icon;
            AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuIcon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.switch_compat;
            // SwitchCompat is itself a TextView subclass, but each ID here is fetched under its
            // own declared type.
            SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
            if (switchCompat == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a LinearLayout.
            return new ItemSettingsPermissionMenuBinding((LinearLayout) rootView, actionSwitch,
                    checkState, desc, llIcon, menuIcon, name, switchCompat);
        }
        // The message carries the full package:id/entry name, for example one ending in
        // id/switch_compat when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
