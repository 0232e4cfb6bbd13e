/*
 * Binds the type_face_switch layout: a ConstraintLayout root with a TypeFaceFontView and two
 * SwitchCompat toggles. inflate builds the tree and hands it to bind, which requires font_view,
 * switch_1 and switch_2 and stores each in a field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.widget.TypeFaceFontView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class TypeFaceSwitchBinding implements ViewBinding {
    @NonNull
    public final TypeFaceFontView fontView;

    /**
     * switch1 and switch2 are found by switch_1 and switch_2; swapping those ids in the layout
     * swaps which field each toggle lands in.
     */
    @NonNull
    public final SwitchCompat switch1;

    @NonNull
    public final SwitchCompat switch2;

    @NonNull
    public final ConstraintLayout root;

    public TypeFaceSwitchBinding(@NonNull ConstraintLayout root,
            @NonNull TypeFaceFontView fontView, @NonNull SwitchCompat switch1,
            @NonNull SwitchCompat switch2) {
        this.root = root;
        this.fontView = fontView;
        this.switch1 = switch1;
        this.switch2 = switch2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static TypeFaceSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation; parent is used only for layout params, and the addView
        // below needs it non-null.
        View root = inflater.inflate(R.layout.type_face_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TypeFaceSwitchBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // font_view is searched first, then switch_1, then switch_2, with id updated before each
        // search so a break names the missing view.
        missingId: {
            id = R.id.font_view;
            TypeFaceFontView fontView = ViewBindings.findChildViewById(rootView, id);
            if (fontView == null) {
                break missingId;
            }

            id = R.id.switch_1;
            SwitchCompat switch1 = ViewBindings.findChildViewById(rootView, id);
            if (switch1 == null) {
                break missingId;
            }

            id = R.id.switch_2;
            SwitchCompat switch2 = ViewBindings.findChildViewById(rootView, id);
            if (switch2 == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new TypeFaceSwitchBinding((ConstraintLayout) rootView, fontView, switch1,
                    switch2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
