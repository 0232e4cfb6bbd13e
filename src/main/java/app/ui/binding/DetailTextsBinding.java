/*
 * Groups a ConstraintLayout root with six AppCompatTextView children, named by position from
 * firstText to sixthText. The class only stores what its constructor receives and exposes the root
 * through getRoot. It neither inflates a layout nor searches for views, so callers must locate all
 * six text views and pass them in order.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding implementation for a layout of six text views.
 */
public final class DetailTextsBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView firstText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView secondText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView thirdText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView fourthText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView fifthText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView sixthText;
    
    /**
     * The six text parameters map to fields by position alone. Passing two views in swapped order
     * compiles, but binds each name to the other view.
     */
    public DetailTextsBinding(@NonNull ConstraintLayout root,
                             @NonNull androidx.appcompat.widget.AppCompatTextView firstText,
                             @NonNull androidx.appcompat.widget.AppCompatTextView secondText,
                             @NonNull androidx.appcompat.widget.AppCompatTextView thirdText,
                             @NonNull androidx.appcompat.widget.AppCompatTextView fourthText,
                             @NonNull androidx.appcompat.widget.AppCompatTextView fifthText,
                             @NonNull androidx.appcompat.widget.AppCompatTextView sixthText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
