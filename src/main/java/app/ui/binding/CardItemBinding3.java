package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final WeatherNewsBinding header;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView subtitle;

    public CardItemBinding3(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView image, @NonNull MaterialCardView card,
            @NonNull ConstraintLayout content, @NonNull WeatherNewsBinding header,
            @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle) {
        this.rootView = rootView;
        this.image = image;
        this.card = card;
        this.content = content;
        this.header = header;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
