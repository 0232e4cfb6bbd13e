/*
 * Wraps a LinearLayout root and the LinearLayoutCompat menu inside it, built from views the caller
 * passes. getRoot returns the root, and the menu is the only other view the binding exposes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

public final class LinearMenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayoutCompat linearMenu;

    // The icon is accepted but not kept.
    public LinearMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayoutCompat linearMenu,
        @NonNull AppCompatImageView placeHolderIcon) {
        this.rootView = rootView;
        this.linearMenu = linearMenu;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
