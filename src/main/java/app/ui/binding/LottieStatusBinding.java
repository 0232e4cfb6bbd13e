package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LottieStatusBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LottieAnimationView animationOne;

    @NonNull
    public final LottieAnimationView animationTwo;

    @NonNull
    public final LottieAnimationView animationThree;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final AppCompatTextView footerText;

    public LottieStatusBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
            @NonNull LinearLayout container, @NonNull LottieAnimationView animationOne,
            @NonNull LottieAnimationView animationTwo,
            @NonNull LottieAnimationView animationThree, @NonNull TextView labelText,
            @NonNull AppCompatTextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.animationOne = animationOne;
        this.animationTwo = animationTwo;
        this.animationThree = animationThree;
        this.labelText = labelText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
