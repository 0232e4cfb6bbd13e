package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one share row so callers reach them without repeated lookups. Every field is
 * final, set once in the constructor and never reassigned.
 */
public final class ShareBlackBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final View divider;

    public ShareBlackBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView icon,
        @NonNull ShapeableImageView avatar, @NonNull AppCompatTextView title,
        @NonNull AppCompatTextView subtitle, @NonNull View divider) {
        this.rootView = rootView;
        this.icon = icon;
        this.avatar = avatar;
        this.title = title;
        this.subtitle = subtitle;
        this.divider = divider;
    }

    /**
     * Returns the rootView passed to the constructor, never one of the other fields.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
