/*
 * Pairs a ConstraintLayout root with a TickerView and an avatar image; the constructor just stores
 * the views it receives, with no lookup or null check.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.robinhood.ticker.TickerView;

import androidx.viewbinding.ViewBinding;

public final class TickerItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TickerView tickerText;

    @NonNull
    public final ShapeableImageView avatarImage;

    public TickerItemBinding(@NonNull ConstraintLayout root, @NonNull TickerView tickerText,
            @NonNull ShapeableImageView avatarImage) {
        this.root = root;
        this.tickerText = tickerText;
        this.avatarImage = avatarImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same root passed in, so getRoot and root are interchangeable.
        return root;
    }

}
