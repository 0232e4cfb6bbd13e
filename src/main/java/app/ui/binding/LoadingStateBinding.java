package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

public final class LoadingStateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView iconFirst;

    @NonNull
    public final AppCompatImageView iconSecond;

    @NonNull
    public final LinearLayout contentFirst;

    @NonNull
    public final LinearLayout contentSecond;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View bottomDivider;

    public LoadingStateBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView iconFirst,
            @NonNull AppCompatImageView iconSecond, @NonNull LinearLayout contentFirst,
            @NonNull LinearLayout contentSecond, @NonNull ProgressBar progressBar,
            @NonNull View divider, @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull View bottomDivider) {
        this.root = root;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.contentFirst = contentFirst;
        this.contentSecond = contentSecond;
        this.progressBar = progressBar;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
