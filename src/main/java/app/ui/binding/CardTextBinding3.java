/*
 * Holds references to a card root, an inner constraint layout and two text views, all supplied by
 * the caller through the constructor; nothing here inflates or searches a layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardTextBinding3 implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    /**
     * Distinct from rootView: this is the inner constraint layout, while getRoot returns the outer
     * card.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    public CardTextBinding3(@NonNull MaterialCardView rootView,
        @NonNull ConstraintLayout root, @NonNull AppCompatTextView titleText,
        @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
