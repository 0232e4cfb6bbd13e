/*
 * Holds the views of a news card under a ConstraintLayout root, built only through its
 * constructor, which takes every view already resolved.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemNewsCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ShapeableImageView authorImage;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final AppCompatImageView playIcon;

    @NonNull
    public final TextView titleText;

    /**
     * Parameter order differs from field order: authorText comes after playIcon. authorImage and
     * coverImage are both ShapeableImageView, and authorText and titleText both TextView, so
     * swapping either pair compiles and shows the wrong views.
     */
    public ItemNewsCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout linearLayout, @NonNull ShapeableImageView authorImage,
            @NonNull ShapeableImageView coverImage, @NonNull AppCompatImageView playIcon,
            @NonNull TextView authorText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.authorImage = authorImage;
        this.authorText = authorText;
        this.coverImage = coverImage;
        this.playIcon = playIcon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
