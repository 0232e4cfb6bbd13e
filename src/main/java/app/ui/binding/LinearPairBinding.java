/*
 * Holds a LinearLayout root plus a second LinearLayout, layout1; both are passed in already
 * resolved and exposed as final fields, with getRoot returning rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout layout1;

    public LinearPairBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout1) {
        this.rootView = rootView;
        this.layout1 = layout1;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
