package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding implementation for news card layout.
 */
public final class NewsCardBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatImageView badge;
    @NonNull
    public final ShapeableImageView image;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ShapeableImageView thumbnail;
    @NonNull
    public final TextView time;
    @NonNull
    public final AppCompatImageView action;
    
    public NewsCardBinding(@NonNull ConstraintLayout root,
                          @NonNull AppCompatImageView icon,
                          @NonNull AppCompatImageView badge,
                          @NonNull ShapeableImageView image,
                          @NonNull FrameLayout container,
                          @NonNull TextView title,
                          @NonNull TextView subtitle,
                          @NonNull ShapeableImageView thumbnail,
                          @NonNull TextView time,
                          @NonNull AppCompatImageView action) {
        this.root = root;
        this.icon = icon;
        this.badge = badge;
        this.image = image;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
        this.thumbnail = thumbnail;
        this.time = time;
        this.action = action;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
