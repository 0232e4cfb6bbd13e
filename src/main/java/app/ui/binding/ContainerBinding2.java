/*
 * Holds a ConstraintLayout root with a list container and a divider view, built by the caller from
 * views it already has; getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout listLayout;

    /**
     * listLayout comes before divider here, the reverse of the field declarations.
     */
    public ContainerBinding2(@NonNull ConstraintLayout rootView, @NonNull LinearLayout listLayout,
            @NonNull View divider) {
        this.rootView = rootView;
        this.listLayout = listLayout;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
