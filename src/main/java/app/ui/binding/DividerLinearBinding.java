/*
 * Groups a linear root with a second linear layout and a divider view, all given to the
 * constructor; getRoot returns only the outer layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class DividerLinearBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout secondary;

    /**
     * Typed as plain View, so callers get no widget-specific methods on the divider without a
     * cast.
     */
    @NonNull
    public final View divider;

    public DividerLinearBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout secondary, @NonNull View divider) {
        this.rootView = rootView;
        this.secondary = secondary;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
