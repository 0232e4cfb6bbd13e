package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding implementation for animated item layout.
 */
public final class AnimatedItemBinding implements ViewBinding {
    
    @NonNull
    public final RelativeLayout root;
    
    @NonNull
    public final TextView text;
    @NonNull
    public final LottieAnimationView animation;
    
    public AnimatedItemBinding(@NonNull RelativeLayout root, @NonNull TextView text, @NonNull LottieAnimationView animation) {
        this.root = root;
        this.text = text;
        this.animation = animation;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
