package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout whose root is a constraint layout holding one text view; getRoot returns
 * that root.
 */
public final class RootTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvAdRequestCount;

    public RootTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAdRequestCount) {
        this.rootView = rootView;
        this.tvAdRequestCount = tvAdRequestCount;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
