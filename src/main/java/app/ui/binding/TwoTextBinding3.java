/*
 * Holds a ConstraintLayout root with two AppCompatTextViews, text1 and text2, with no inflate or
 * bind of its own; callers build it from existing views, and getRoot returns the ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding3 implements ViewBinding {
    @NonNull
    public final AppCompatTextView text1;

    @NonNull
    public final AppCompatTextView text2;

    @NonNull
    public final ConstraintLayout root;

    public TwoTextBinding3(@NonNull ConstraintLayout root, @NonNull AppCompatTextView text1,
            @NonNull AppCompatTextView text2) {
        this.root = root;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
