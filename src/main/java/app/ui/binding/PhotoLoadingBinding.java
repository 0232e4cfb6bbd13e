package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.telrenia.android.localnews.widget.SafePhotoView;

import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatImageView;
import android.widget.LinearLayout;

/**
 * rootView and overlay are both FrameLayout, so their constructor positions alone decide which is
 * the outer container.
 */
public final class PhotoLoadingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final SafePhotoView photoView;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final FrameLayout overlay;

    @NonNull
    public final View bigImage;

    @NonNull
    public final AppCompatImageView imgLoading;

    @NonNull
    public final LinearLayout photoRoot;

    /**
     * photoView, progressIndicator and overlay must come from the same tree as rootView.
     */
    public PhotoLoadingBinding(
            @NonNull FrameLayout rootView,
            @NonNull SafePhotoView photoView,
            @NonNull CircularProgressIndicator progressIndicator,
            @NonNull FrameLayout overlay,
            @NonNull View bigImage,
            @NonNull AppCompatImageView imgLoading,
            @NonNull LinearLayout photoRoot) {
        this.rootView = rootView;
        this.photoView = photoView;
        this.progressIndicator = progressIndicator;
        this.overlay = overlay;
        this.bigImage = bigImage;
        this.imgLoading = imgLoading;
        this.photoRoot = photoRoot;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
