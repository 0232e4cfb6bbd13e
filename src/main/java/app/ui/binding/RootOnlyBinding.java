/*
 * Wraps a single ConstraintLayout so it can be passed where a ViewBinding is expected. getRoot
 * returns exactly the view given to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding implementation for root-only layout.
 *
 * Holds only the root view.
 */
public final class RootOnlyBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout root;
    
    public RootOnlyBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
