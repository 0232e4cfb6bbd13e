/*
 * Bundles a card layout's root, its card, two text views and two inner containers under typed
 * fields. Nothing here inflates or looks up views: the caller builds it from views it has found,
 * and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CardInfoBinding implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout containerFirst;

    @NonNull
    public final ConstraintLayout containerSecond;

    @NonNull
    public final com.google.android.material.card.MaterialCardView materialCardView;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textSecond;

    /**
     * The constructor takes materialCardView and the two texts before the two containers, an order
     * unlike the field declarations. Arguments must follow this signature, and since both pairs
     * share a type, swapped arguments still compile.
     */
    public CardInfoBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull com.google.android.material.card.MaterialCardView materialCardView,
            @NonNull TextView textFirst, @NonNull TextView textSecond,
            @NonNull ConstraintLayout containerFirst, @NonNull ConstraintLayout containerSecond) {
        this.rootView = rootView;
        this.containerFirst = containerFirst;
        this.containerSecond = containerSecond;
        this.materialCardView = materialCardView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
