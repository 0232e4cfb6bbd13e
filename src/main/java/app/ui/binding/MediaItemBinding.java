package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Media list row with cover and badge images, a shaped thumbnail, title and source texts, and a
 * divider.
 */
public final class MediaItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView cover;

    @NonNull
    public final ShapeableImageView thumbnail;

    @NonNull
    public final AppCompatImageView badge;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView sourceText;

    @NonNull
    public final View divider;

    /**
     * cover and badge share a type, so passing them swapped still compiles. The order is cover,
     * thumbnail, badge.
     */
    public MediaItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView cover,
        @NonNull ShapeableImageView thumbnail, @NonNull AppCompatImageView badge,
        @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView sourceText,
        @NonNull View divider) {
        this.rootView = rootView;
        this.cover = cover;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.titleText = titleText;
        this.sourceText = sourceText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
