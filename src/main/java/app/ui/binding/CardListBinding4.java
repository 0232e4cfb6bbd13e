package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * A card and a list bound under a constraint root. getRoot returns rootView, not card.
 */
public final class CardListBinding4 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final RecyclerView list;

    public CardListBinding4(@NonNull ConstraintLayout rootView,
        @NonNull MaterialCardView card, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.card = card;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
