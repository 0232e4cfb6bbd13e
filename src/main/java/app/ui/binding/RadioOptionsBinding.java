package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RadioOptionsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final RadioGroup radioGroup;

    @NonNull public final RadioButton firstOption;

    @NonNull public final RadioButton secondOption;

    @NonNull public final RadioButton thirdOption;

    public RadioOptionsBinding(@NonNull ConstraintLayout root, @NonNull RadioGroup radioGroup,
            @NonNull RadioButton firstOption, @NonNull RadioButton secondOption,
            @NonNull RadioButton thirdOption) {
        this.root = root;
        this.radioGroup = radioGroup;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
    }

    @Override
    @NonNull public final View getRoot() {
        return root;
    }

}
