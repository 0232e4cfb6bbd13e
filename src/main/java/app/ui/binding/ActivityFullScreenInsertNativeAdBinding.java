package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a full-screen layout with a card and a linear layout. Fields are final and
 * set once, and getRoot returns the constraint layout.
 */
public final class ActivityFullScreenInsertNativeAdBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ConstraintLayout root;

    public ActivityFullScreenInsertNativeAdBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialCardView card, @NonNull LinearLayout linearLayout) {
        this.root = root;
        this.card = card;
        this.linearLayout = linearLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
