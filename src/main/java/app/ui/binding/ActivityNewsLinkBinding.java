package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a button, a linear layout and a progress bar under a constraint layout root. The
 * constructor does no checks, so callers must pass already found views.
 */
public final class ActivityNewsLinkBinding implements ViewBinding {
    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ConstraintLayout root;

    public ActivityNewsLinkBinding(@NonNull ConstraintLayout root, @NonNull Button button,
            @NonNull LinearLayout linearLayout, @NonNull ProgressBar progress) {
        this.root = root;
        this.button = button;
        this.linearLayout = linearLayout;
        this.progress = progress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
