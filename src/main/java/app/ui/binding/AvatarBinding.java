/*
 * Groups an avatar's root view with its picture and text views. It has no inflate or bind of its
 * own: callers construct it from views they already hold, and getRoot returns the root passed in.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import android.view.View;

public final class AvatarBinding implements ViewBinding {
    @NonNull
    public final android.view.View rootView;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ShapeableImageView mediaIcon;

    @NonNull
    public final TextView textAvatar;

    public AvatarBinding(@NonNull android.view.View rootView, @NonNull ShapeableImageView imageview,
            @NonNull TextView textView,
            @NonNull ShapeableImageView mediaIcon,
            @NonNull TextView textAvatar) {
        this.rootView = rootView;
        this.imageView = imageview;
        this.textView = textView;
        this.mediaIcon = mediaIcon;
        this.textAvatar = textAvatar;
    }

    /**
     * AvatarView's form: the picture and the letter shown when there is none.
     */
    public AvatarBinding(@NonNull android.view.View rootView, @NonNull ShapeableImageView mediaIcon,
            @NonNull TextView textAvatar) {
        // Each view is passed twice, so imageView and mediaIcon are the same object, as are
        // textView and textAvatar. A change made through either field shows on both.
        this(rootView, mediaIcon, textAvatar, mediaIcon, textAvatar);
    }

    @Override
    @NonNull
    public final android.view.View getRoot() {
        return rootView;
    }
}
