/*
 * Holds a ConstraintLayout root and three AppCompatTextViews for author, time and title, all
 * passed in already resolved.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView authorText;

    @NonNull
    public final AppCompatTextView timeText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * All three text parameters share one type, so the order author, time, title is the only thing
     * keeping each view in its field.
     */
    public ItemTitleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView authorText,
            @NonNull AppCompatTextView timeText, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.authorText = authorText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
