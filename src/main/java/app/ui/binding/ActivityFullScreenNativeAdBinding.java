package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityFullScreenNativeAdBinding implements ViewBinding {
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ConstraintLayout root;

    /**
     * Takes two LinearLayout arguments but keeps only the second as linearLayout. The first,
     * layout, is dropped.
     */
    public ActivityFullScreenNativeAdBinding(@NonNull ConstraintLayout root,
            @NonNull LinearLayout layout, @NonNull LinearLayout linearLayout) {
        this.root = root;
        this.linearLayout = linearLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
