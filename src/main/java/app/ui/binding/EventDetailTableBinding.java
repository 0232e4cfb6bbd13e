package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Holds views already found in one inflated tree. All fields are final and non-null, so callers
 * never re-check them.
 */
public final class EventDetailTableBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView secondText;

    /**
     * The parameters run rootView, firstText, secondText, divider, which is not the field order.
     * Positional callers must follow this list.
     */
    public EventDetailTableBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull View divider) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
