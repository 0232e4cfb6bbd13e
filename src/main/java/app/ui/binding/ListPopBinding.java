package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Only the card is kept and getRoot returns it, so the recycler view must be found from the card's
 * children.
 */
public final class ListPopBinding implements ViewBinding {
    @NonNull
    public final CardView card;

    // The list view is accepted but not kept.
    public ListPopBinding(@NonNull CardView card, @NonNull RecyclerView view) {
        this.card = card;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return card;
    }
}
