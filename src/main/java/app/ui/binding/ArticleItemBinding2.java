/*
 * Holds direct references to an article row's ConstraintLayout root and its thumbnail, divider,
 * title and summary views. There is no inflate or bind method, so callers must find the five views
 * themselves and pass them to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding implementation for article item layout.
 *
 * Contains image thumbnail, divider, title, and summary text.
 */
public final class ArticleItemBinding2 implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final ShapeableImageView image;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView summary;
    
    public ArticleItemBinding2(@NonNull ConstraintLayout root,
                              @NonNull ShapeableImageView image,
                              @NonNull View divider,
                              @NonNull TextView title,
                              @NonNull TextView summary) {
        this.root = root;
        this.image = image;
        this.divider = divider;
        this.title = title;
        this.summary = summary;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
