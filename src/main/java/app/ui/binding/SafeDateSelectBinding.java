/*
 * Keeps a CardView root supplied by the caller as a public final field and returns it from
 * getRoot, so the card can be attached or shown.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class SafeDateSelectBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    public SafeDateSelectBinding(
            @NonNull CardView rootView,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
