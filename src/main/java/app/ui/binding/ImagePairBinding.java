/*
 * Holds two ShapeableImageView references passed to the constructor; there is no inflate or bind
 * method. getRoot reports firstImage as the root view of the pair.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ImagePairBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView firstImage;

    @NonNull
    public final ShapeableImageView secondImage;

    public ImagePairBinding(@NonNull ShapeableImageView firstImage,
            @NonNull ShapeableImageView secondImage) {
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return firstImage;
    }
}
