/*
 * Holds the views of a news header under a ConstraintLayout root, including two Guidelines and a
 * nested ConstraintLayout; the constructor takes them already resolved.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;

public final class ItemNewsHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View bottomLeftView;

    @NonNull
    public final View topRightView;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final ConstraintLayout layoutHeader;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final TextView subtitleText;

    /**
     * Parameters follow a different order from the fields, and endGuideline precedes
     * startGuideline. bottomLeftView, topRightView and divider are all plain View, so a positional
     * slip among same-typed arguments compiles unnoticed.
     */
    public ItemNewsHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bottomLeftView, @NonNull View topRightView,
            @NonNull ConstraintLayout layoutHeader, @NonNull Guideline endGuideline,
            @NonNull Guideline startGuideline, @NonNull View divider,
            @NonNull TextView headerText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.bottomLeftView = bottomLeftView;
        this.topRightView = topRightView;
        this.endGuideline = endGuideline;
        this.divider = divider;
        this.headerText = headerText;
        this.layoutHeader = layoutHeader;
        this.startGuideline = startGuideline;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
