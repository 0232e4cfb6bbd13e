/*
 * Holds a profile card's views: a constraint root with a shaped avatar, a card, an inner
 * constraint container, a nested tag binding, and name and bio text views. It is filled only
 * through the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ProfileCardBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Holds another binding object rather than a view, so the tag's views are reached through it
     * and not directly from this class.
     */
    @NonNull
    public final TagBinding tagBinding;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView bioText;

    public ProfileCardBinding2(@NonNull ConstraintLayout rootView,
        @NonNull ShapeableImageView avatar,
        @NonNull MaterialCardView card, @NonNull ConstraintLayout container,
        @NonNull TagBinding tagBinding, @NonNull AppCompatTextView nameText,
        @NonNull AppCompatTextView bioText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.card = card;
        this.container = container;
        this.tagBinding = tagBinding;
        this.nameText = nameText;
        this.bioText = bioText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
