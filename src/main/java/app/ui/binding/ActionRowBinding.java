package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ActionRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final AppCompatImageView iconImage;

    public ActionRowBinding(@NonNull LinearLayout root, @NonNull MaterialButton actionButton,
            @NonNull TextView labelText, @NonNull AppCompatImageView iconImage) {
        this.root = root;
        this.actionButton = actionButton;
        this.labelText = labelText;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
