/*
 * Pairs a caption layout's ConstraintLayout root with its caption text view. The caller supplies
 * both to the constructor, and getRoot returns the root wherever a ViewBinding is expected.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding implementation for caption item layout.
 *
 * Used for displaying caption or label text.
 */
public final class CaptionItemBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final TextView caption;
    
    public CaptionItemBinding(@NonNull ConstraintLayout root, @NonNull TextView caption) {
        this.root = root;
        this.caption = caption;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
