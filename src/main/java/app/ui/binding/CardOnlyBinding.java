/*
 * Wraps a MaterialCardView as the root of a view binding, with no inflate or bind method of its
 * own; callers build it from views they already hold.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardOnlyBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView card;

    // The inner layout is accepted but not kept.
    public CardOnlyBinding(@NonNull MaterialCardView card, @NonNull ConstraintLayout layout) {
        this.card = card;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return card;
    }
}
