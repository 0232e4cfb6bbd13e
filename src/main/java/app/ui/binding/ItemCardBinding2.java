/*
 * Holds a ConstraintLayout root with two AppCompatImageViews, an AppCompatTextView and a plain
 * View, all passed to the constructor by the caller and exposed as public final fields. No lookup
 * happens here, so the caller must supply views from the same inflated tree. getRoot returns the
 * root for attaching.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemCardBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconLeft;

    @NonNull
    public final AppCompatImageView iconRight;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View divider;

    public ItemCardBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView iconLeft,
            @NonNull AppCompatImageView iconRight,
            @NonNull AppCompatTextView titleText,
            @NonNull View divider) {
        this.rootView = rootView;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
