package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * A material button and a text view under a constraint layout root. No lookup or inflation happens
 * here; the views are passed in.
 */
public final class ItemLocalContentTagInfoBinding implements ViewBinding {
    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextView text;

    @NonNull
    public final ConstraintLayout root;

    public ItemLocalContentTagInfoBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton button, @NonNull TextView text) {
        this.root = root;
        this.button = button;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
