/*
 * Inflates photo_loading and binds six children under a FrameLayout root: two SafePhotoView
 * instances, a progress indicator, an overlay frame, a loading image and a LinearLayout. inflate
 * creates the tree, adds it to parent when asked and passes it to bind. bind finds each child in
 * order and throws a NullPointerException naming the first one not found. The constructor only
 * stores what it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.telrenia.android.localnews.widget.SafePhotoView;

import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatImageView;
import android.widget.LinearLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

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
    public final SafePhotoView bigImage;

    @NonNull
    public final AppCompatImageView imgLoading;

    @NonNull
    public final LinearLayout photoRoot;

    public PhotoLoadingBinding(
            @NonNull FrameLayout rootView,
            @NonNull SafePhotoView photoView,
            @NonNull CircularProgressIndicator progressIndicator,
            @NonNull FrameLayout overlay,
            @NonNull SafePhotoView bigImage,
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

    @NonNull
    public static PhotoLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, while parent still supplies layout params for
        // the root. addView below does the attaching and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.photo_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoLoadingBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // The order is photo_view, progress_indicator, overlay, big_image, img_loading,
        // photo_root. For example, with big_image absent the first three lookups succeed, the
        // fourth breaks out with id set to big_image, and the message names it.
        missingId: {
            id = R.id.photo_view;
            // findChildViewById searches only below rootView, so an id placed on the root
            // FrameLayout itself would not be found here.
            SafePhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.progress_indicator;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.overlay;
            FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.big_image;
            SafePhotoView bigImage = ViewBindings.findChildViewById(rootView, id);
            if (bigImage == null) {
                break missingId;
            }

            id = R.id.img_loading;
            AppCompatImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
            if (imgLoading == null) {
                break missingId;
            }

            id = R.id.photo_root;
            LinearLayout photoRoot = ViewBindings.findChildViewById(rootView, id);
            if (photoRoot == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast, matching the rootView field type.
            return new PhotoLoadingBinding((FrameLayout) rootView, photoView, progressIndicator,
                    overlay, bigImage, imgLoading, photoRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
