package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Only the root is bound, and no child views are kept as fields.
 */
public final class RecommendNewsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public RecommendNewsBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
