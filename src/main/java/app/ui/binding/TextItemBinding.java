package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding implementation for simple text item layout.
 *
 * Used for displaying a single text label.
 */
public final class TextItemBinding implements ViewBinding {
    
    @NonNull
    public final TextView text;
    
    public TextItemBinding(@NonNull TextView text) {
        this.text = text;
    }
    
    @Override
    @NonNull
    public final TextView getRoot() {
        return text;
    }
}
