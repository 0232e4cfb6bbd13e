/*
 * Holds a FrameLayout root with a LinearLayout, an icon and a text view, with no inflate or bind
 * of its own; the constructor takes them in that order and getRoot returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

public final class FrameImageTextBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView text;

    @NonNull
    public final FrameLayout root;

    /**
     * The parameter order is linearLayout, icon, text, which differs from the field order above.
     */
    public FrameImageTextBinding(@NonNull FrameLayout root, @NonNull LinearLayout linearLayout,
            @NonNull AppCompatImageView icon, @NonNull TextView text) {
        this.root = root;
        this.linearLayout = linearLayout;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
