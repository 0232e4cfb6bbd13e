package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding implementation for video item layout.
 */
public final class VideoItemBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final ShapeableImageView cover;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final AppCompatTextView subtitle;
    
    public VideoItemBinding(@NonNull ConstraintLayout root,
                           @NonNull ShapeableImageView cover,
                           @NonNull AppCompatTextView title,
                           @NonNull LottieAnimationView animation,
                           @NonNull AppCompatTextView subtitle) {
        this.root = root;
        this.cover = cover;
        this.title = title;
        this.animation = animation;
        this.subtitle = subtitle;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
