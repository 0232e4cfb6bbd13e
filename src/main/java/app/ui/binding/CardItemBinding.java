package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final CardView root;

    @NonNull
    public final AppCompatImageView iconFirst;

    @NonNull
    public final AppCompatImageView iconSecond;

    @NonNull
    public final LinearLayout infoContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout footerContainer;

    public CardItemBinding(@NonNull CardView root, @NonNull AppCompatImageView iconFirst,
            @NonNull AppCompatImageView iconSecond, @NonNull LinearLayout infoContainer,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull LinearLayout footerContainer) {
        this.root = root;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.infoContainer = infoContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerContainer = footerContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
