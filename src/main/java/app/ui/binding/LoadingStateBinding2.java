package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

/**
 * Loading state with a ProgressBar, a Lottie animation and a text label inside a ConstraintLayout
 * root.
 */
public final class LoadingStateBinding2 implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textView;

    /**
     * progressBar comes before lottieView in the parameters but after it in the field list.
     */
    public LoadingStateBinding2(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull LottieAnimationView lottieView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.lottieView = lottieView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
