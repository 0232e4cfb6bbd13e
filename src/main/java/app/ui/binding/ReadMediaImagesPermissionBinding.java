/*
 * Holds a ConstraintLayout root with a cover image, two AppCompatTextViews and a Lottie animation
 * view, all passed in already resolved.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ReadMediaImagesPermissionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final AppCompatTextView durationText;

    /**
     * Typed as LottieAnimationView, so its animation methods are reachable without a cast.
     */
    @NonNull
    public final LottieAnimationView playAnimation;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * durationText and titleText share a type and sit second and fourth in the parameters, with
     * playAnimation between them, so their positions must be kept when calling.
     */
    public ReadMediaImagesPermissionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView coverImage, @NonNull AppCompatTextView durationText,
            @NonNull LottieAnimationView playAnimation, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.durationText = durationText;
        this.playAnimation = playAnimation;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
