package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * rootView and firstCard are both MaterialCardView. getRoot returns rootView, so styling for the
 * whole item goes there. The constructor takes rootView first, and a swap still compiles.
 */
public final class CardPairBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView firstCard;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView text;

    public CardPairBinding(@NonNull MaterialCardView rootView,
        @NonNull MaterialCardView firstCard,
        @NonNull AppCompatImageView icon, @NonNull LinearLayout container,
        @NonNull TextView text) {
        this.rootView = rootView;
        this.firstCard = firstCard;
        this.icon = icon;
        this.container = container;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
