package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.widget.TypeFaceFontView;

import androidx.viewbinding.ViewBinding;

public final class TypeFaceSwitchBinding implements ViewBinding {
    @NonNull
    public final TypeFaceFontView fontView;

    @NonNull
    public final SwitchCompat switch1;

    @NonNull
    public final SwitchCompat switch2;

    @NonNull
    public final ConstraintLayout root;

    /**
     * switch1 and switch2 are both SwitchCompat, so only argument order decides which is which. A
     * swap compiles but binds the wrong switch.
     */
    public TypeFaceSwitchBinding(@NonNull ConstraintLayout root,
            @NonNull TypeFaceFontView fontView, @NonNull SwitchCompat switch1,
            @NonNull SwitchCompat switch2) {
        this.root = root;
        this.fontView = fontView;
        this.switch1 = switch1;
        this.switch2 = switch2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
