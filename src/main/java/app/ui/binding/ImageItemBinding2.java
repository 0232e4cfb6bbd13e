package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding implementation for image item layout.
 *
 * Used for displaying single images.
 */
public final class ImageItemBinding2 implements ViewBinding {
    
    @NonNull
    public final LinearLayout root;
    
    @NonNull
    public final ShapeableImageView image;
    
    public ImageItemBinding2(@NonNull LinearLayout root, @NonNull ShapeableImageView image) {
        this.root = root;
        this.image = image;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
