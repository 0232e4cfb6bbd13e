/*
 * Wraps a layout whose root is a single MaterialButton, exposing it both as the root and as
 * button1.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ButtonPairBinding implements ViewBinding {
    @NonNull
    public final MaterialButton rootView;

    @NonNull
    public final MaterialButton button1;

    public ButtonPairBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton button1) {
        this.rootView = rootView;
        this.button1 = button1;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * No child lookup runs, so this cannot fail with a missing-view error; a root that is not a
     * MaterialButton throws ClassCastException at the cast.
     */
    @NonNull
    public static ButtonPairBinding bind(@NonNull View rootView) {
        // The tag row is one button: it is both the root and button1.
        return new ButtonPairBinding((MaterialButton) rootView, (MaterialButton) rootView);
    }
}
