package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * The root is a ScrollView, which allows only one direct child. The other views must sit inside
 * that child.
 */
public final class PopSafeEventBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final View divider;

    /**
     * The constructor does not check that the views belong to the same tree.
     */
    public PopSafeEventBinding(
            @NonNull ScrollView rootView,
            @NonNull ShapeableImageView imageView,
            @NonNull LinearLayout contentLayout,
            @NonNull View divider) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
