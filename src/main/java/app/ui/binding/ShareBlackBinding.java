package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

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

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView mediaName;

    @NonNull
    public final AppCompatImageView shareBlackNewsListImg;

    public ShareBlackBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView icon,
        @NonNull ShapeableImageView avatar, @NonNull AppCompatTextView title,
        @NonNull AppCompatTextView subtitle, @NonNull View divider,
        @NonNull AppCompatImageView imageView,
        @NonNull TextView mediaName,
        @NonNull AppCompatImageView shareBlackNewsListImg) {
        this.rootView = rootView;
        this.icon = icon;
        this.avatar = avatar;
        this.title = title;
        this.subtitle = subtitle;
        this.divider = divider;
        this.imageView = imageView;
        this.mediaName = mediaName;
        this.shareBlackNewsListImg = shareBlackNewsListImg;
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
