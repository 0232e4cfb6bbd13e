package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CommonTitleBtnBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final AppCompatTextView likeCountText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final AppCompatTextView timeText;

    /**
     * nameText and likeCountText swap places between parameter and field order. contentText and
     * nameText share a type, as do likeCountText and timeText, so a swapped pair still compiles.
     */
    public CommonTitleBtnBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView contentText, @NonNull TextView nameText,
            @NonNull AppCompatTextView likeCountText, @NonNull AppCompatTextView timeText) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.likeCountText = likeCountText;
        this.nameText = nameText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
