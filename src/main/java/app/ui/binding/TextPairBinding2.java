package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding2 implements ViewBinding {
    @NonNull public final LinearLayout root;

    @NonNull public final TextView subtitleText;

    @NonNull public final TextView titleText;

    public TextPairBinding2(@NonNull LinearLayout root, @NonNull TextView subtitleText,
            @NonNull TextView titleText) {
        this.root = root;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull public final View getRoot() {
        return root;
    }
}
