package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Image, text and divider under a constraint root. divider is a plain View, so only View methods
 * apply to it without a cast.
 */
public final class ImageTextDividerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final TextView text;

    @NonNull
    public final View divider;

    public ImageTextDividerBinding(@NonNull ConstraintLayout rootView,
        @NonNull ShapeableImageView image, @NonNull TextView text,
        @NonNull View divider) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
