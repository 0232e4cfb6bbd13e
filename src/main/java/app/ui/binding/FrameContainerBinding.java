/*
 * Pairs a FrameLayout root with a content FrameLayout. There is no inflate or bind, so the caller
 * supplies both views, and the constructor does not stop them from being the same instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout contentContainer;

    public FrameContainerBinding(@NonNull FrameLayout root,
            @NonNull FrameLayout contentContainer) {
        this.root = root;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
