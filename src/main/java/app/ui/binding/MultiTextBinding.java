package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class MultiTextBinding implements ViewBinding {
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final ConstraintLayout root;

    /**
     * Arguments interleave texts and dividers: text1, divider1, text2, text3, divider2. The
     * dividers are plain View and the texts share one type, so a misordered call still compiles.
     */
    public MultiTextBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout linearLayout,
            @NonNull TextView text1, @NonNull View divider1, @NonNull TextView text2,
            @NonNull TextView text3, @NonNull View divider2) {
        this.root = root;
        this.linearLayout = linearLayout;
        this.text1 = text1;
        this.divider1 = divider1;
        this.text2 = text2;
        this.text3 = text3;
        this.divider2 = divider2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
