package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TitleSourceBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final AppCompatImageView closeIcon;

    @NonNull public final TextView sourceText;

    @NonNull public final TextView titleText;

    public TitleSourceBinding(@NonNull ConstraintLayout root, @NonNull TextView sourceText,
            @NonNull TextView titleText, @NonNull AppCompatImageView closeIcon) {
        this.root = root;
        this.closeIcon = closeIcon;
        this.sourceText = sourceText;
        this.titleText = titleText;
    }

    @Override
    @NonNull public final View getRoot() {
        return root;
    }

}
