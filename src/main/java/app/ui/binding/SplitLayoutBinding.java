/*
 * Pairs a linear root with a second linear layout, both given to the constructor; getRoot returns
 * rootView, never secondary.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SplitLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout secondary;

    public SplitLayoutBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout secondary) {
        this.rootView = rootView;
        this.secondary = secondary;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
