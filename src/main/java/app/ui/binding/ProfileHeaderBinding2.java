/*
 * Holds a ConstraintLayout root with an avatar image, a FrameLayout, two LinearLayouts and four
 * AppCompatTextViews, all supplied by the caller through the constructor. No inflation or lookup
 * happens here, so every argument must already exist and belong to the same tree. getRoot returns
 * the root for attaching.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ProfileHeaderBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final LinearLayout statsLayout;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView bioText;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final AppCompatTextView extraText;

    /**
     * Fields are assigned in argument order. The four text views are told apart only by position
     * (name, bio, count, extra), so a call site must pass them in that order.
     */
    public ProfileHeaderBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView avatarImage,
            @NonNull FrameLayout container,
            @NonNull LinearLayout infoLayout,
            @NonNull LinearLayout statsLayout,
            @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView bioText,
            @NonNull AppCompatTextView countText,
            @NonNull AppCompatTextView extraText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.container = container;
        this.infoLayout = infoLayout;
        this.statsLayout = statsLayout;
        this.nameText = nameText;
        this.bioText = bioText;
        this.countText = countText;
        this.extraText = extraText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
