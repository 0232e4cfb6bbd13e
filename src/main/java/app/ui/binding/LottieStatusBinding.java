package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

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

    @NonNull
    public static LottieStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LottieStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lottie_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LottieStatusBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.animation_one;
            LottieAnimationView animationOne = ViewBindings.findChildViewById(rootView, id);
            if (animationOne == null) {
                break missingId;
            }

            id = R.id.animation_two;
            LottieAnimationView animationTwo = ViewBindings.findChildViewById(rootView, id);
            if (animationTwo == null) {
                break missingId;
            }

            id = R.id.animation_three;
            LottieAnimationView animationThree = ViewBindings.findChildViewById(rootView, id);
            if (animationThree == null) {
                break missingId;
            }

            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            return new LottieStatusBinding((ConstraintLayout) rootView, titleText, subtitleText,
                    container, animationOne, animationTwo, animationThree, labelText,
                    footerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
