/*
 * Holds a ConstraintLayout root with a shapeable image, a plain line view, and title and subtitle
 * texts, all passed in by the caller; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ShapeableImageCardBinding implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final View line;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    /**
     * subtitleView comes before titleView in the parameters. Both are TextView, so swapped
     * arguments would still compile.
     */
    public ShapeableImageCardBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull ShapeableImageView imageView, @NonNull View line,
            @NonNull TextView subtitleView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.line = line;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
