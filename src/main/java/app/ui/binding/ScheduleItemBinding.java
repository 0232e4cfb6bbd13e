package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ScheduleItemBinding implements ViewBinding {
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final ConstraintLayout root;

    /**
     * text and time are taken but not stored. Only the root and the two dividers stay reachable
     * from this binding.
     */
    public ScheduleItemBinding(@NonNull ConstraintLayout root, @NonNull TextView text,
            @NonNull View divider1, @NonNull View divider2, @NonNull TextView time) {
        this.root = root;
        this.divider1 = divider1;
        this.divider2 = divider2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
