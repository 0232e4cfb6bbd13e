package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * A card and six text views under a constraint layout root.
 */
public final class CardSixTextBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final AppCompatTextView text1;

    @NonNull
    public final AppCompatTextView text2;

    @NonNull
    public final AppCompatTextView text3;

    @NonNull
    public final AppCompatTextView text4;

    @NonNull
    public final AppCompatTextView text5;

    @NonNull
    public final AppCompatTextView text6;

    @NonNull
    public final ConstraintLayout root;

    /**
     * Order is card, then text1 to text6. All six share one type, so a swapped argument still
     * compiles and only shows as text in the wrong place.
     */
    public CardSixTextBinding(@NonNull ConstraintLayout root, @NonNull MaterialCardView card,
            @NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2,
            @NonNull AppCompatTextView text3, @NonNull AppCompatTextView text4,
            @NonNull AppCompatTextView text5, @NonNull AppCompatTextView text6) {
        this.root = root;
        this.card = card;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
