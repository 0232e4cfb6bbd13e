/*
 * Holds direct references to the four views of an avatar-and-name layout, filled only through the
 * constructor. There is no inflate or bind here, so the caller finds each view and passes it in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class AvatarNameBinding2 implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final ShapeableImageView avatar;

    @NonNull public final ConstraintLayout container;

    @NonNull public final AppCompatTextView nameText;

    /**
     * Parameters run root, container, avatar, nameText, which is not the field order; root and
     * container share a type, so swapping them still compiles.
     */
    public AvatarNameBinding2(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container,
            @NonNull ShapeableImageView avatar, @NonNull AppCompatTextView nameText) {
        this.root = root;
        this.container = container;
        this.avatar = avatar;
        this.nameText = nameText;
    }

    @Override
    @NonNull public final View getRoot() {
        return root;
    }

}
