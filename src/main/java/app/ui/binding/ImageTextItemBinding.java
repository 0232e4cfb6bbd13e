/*
 * Holds a constraint root with an icon, a shaped image and a text view, all passed to the
 * constructor; no layout lookup happens here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageTextItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * icon and image are different widget types: a plain AppCompat image view and a shapeable one,
     * so they cannot be swapped in the constructor.
     */
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final TextView text;

    public ImageTextItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView icon,
        @NonNull ShapeableImageView image, @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
