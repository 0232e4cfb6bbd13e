package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Banner item with a card and an image. getRoot returns the relative layout, not the card, so add
 * or measure rootView when placing the item.
 */
public final class ItemElectionBannerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final AppCompatImageView image;

    public ItemElectionBannerBinding(@NonNull RelativeLayout rootView,
        @NonNull MaterialCardView card,
        @NonNull AppCompatImageView image) {
        this.rootView = rootView;
        this.card = card;
        this.image = image;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
