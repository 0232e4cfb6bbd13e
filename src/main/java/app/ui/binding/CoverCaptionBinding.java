/*
 * Groups a constraint-layout root with its cover image and caption text, set only through the
 * constructor. There is no inflate or bind, so the caller finds the views and passes cover before
 * caption.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class CoverCaptionBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final TextView caption;

    @NonNull public final ShapeableImageView cover;

    public CoverCaptionBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView cover,
            @NonNull TextView caption) {
        this.root = root;
        this.caption = caption;
        this.cover = cover;
    }

    @Override
    @NonNull public final View getRoot() {
        return root;
    }

}
