/*
 * Holds a loading screen's views, all given to the constructor: a constraint root with a progress
 * bar, a Lottie animation view and a message text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LoadingBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Both a platform ProgressBar and an animation view are held, so callers can show either one
     * without a further lookup.
     */
    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final TextView messageText;

    public LoadingBinding2(@NonNull ConstraintLayout rootView,
        @NonNull ProgressBar progress, @NonNull LottieAnimationView animation,
        @NonNull TextView messageText) {
        this.rootView = rootView;
        this.progress = progress;
        this.animation = animation;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
