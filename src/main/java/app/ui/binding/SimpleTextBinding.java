/*
 * Pairs a ConstraintLayout root with one TextView given to the constructor. No lookup happens, so
 * the caller decides which text view is bound, and getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding implementation for simple text layout.
 *
 * Contains a single text view.
 */
public final class SimpleTextBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final TextView text;
    
    public SimpleTextBinding(@NonNull ConstraintLayout root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
