package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardTextBinding implements ViewBinding {
    @NonNull public final MaterialCardView root;

    @NonNull public final ConstraintLayout content;

    @NonNull public final AppCompatTextView label;

    public CardTextBinding(@NonNull MaterialCardView root, @NonNull ConstraintLayout content,
            @NonNull AppCompatTextView label) {
        this.root = root;
        this.content = content;
        this.label = label;
    }

    @Override
    @NonNull public final View getRoot() {
        return root;
    }
}
