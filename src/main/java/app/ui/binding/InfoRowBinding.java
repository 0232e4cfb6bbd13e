package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class InfoRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout infoContainer;

    @NonNull
    public final TextView infoText;

    public InfoRowBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout infoContainer,
            @NonNull TextView infoText) {
        this.root = root;
        this.infoContainer = infoContainer;
        this.infoText = infoText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
