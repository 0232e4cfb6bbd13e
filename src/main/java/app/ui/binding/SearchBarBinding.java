package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * A label, an edit text, an icon, a linear layout and a divider under a constraint layout root.
 */
public final class SearchBarBinding implements ViewBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final EditText input;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView label;

    @NonNull
    public final ConstraintLayout root;

    /**
     * The argument order (label, input, icon, linearLayout, divider) differs from the field order,
     * so callers must follow the constructor.
     */
    public SearchBarBinding(@NonNull ConstraintLayout root, @NonNull TextView label,
            @NonNull EditText input, @NonNull AppCompatImageView icon,
            @NonNull LinearLayout linearLayout, @NonNull View divider) {
        this.root = root;
        this.label = label;
        this.input = input;
        this.icon = icon;
        this.linearLayout = linearLayout;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
