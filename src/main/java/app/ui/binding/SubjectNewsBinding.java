/*
 * Holds a FrameLayout root plus a second FrameLayout, viewBg2, both passed in already resolved;
 * getRoot returns rootView for ViewBinding callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SubjectNewsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout viewBg2;

    public SubjectNewsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout viewBg2) {
        this.rootView = rootView;
        this.viewBg2 = viewBg2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
