package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding implementation for label item layout.
 */
public final class LabelItemBinding implements ViewBinding {
    
    @NonNull
    public final LinearLayout root;
    
    @NonNull
    public final AppCompatTextView label;
    
    public LabelItemBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView label) {
        this.root = root;
        this.label = label;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
