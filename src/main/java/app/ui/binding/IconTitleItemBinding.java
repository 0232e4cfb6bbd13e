package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding implementation for icon title item layout.
 *
 * Used for displaying an icon-title pair.
 */
public final class IconTitleItemBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final TextView title;
    @NonNull
    public final AppCompatImageView icon;
    
    public IconTitleItemBinding(@NonNull ConstraintLayout root, @NonNull TextView title, @NonNull AppCompatImageView icon) {
        this.root = root;
        this.title = title;
        this.icon = icon;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
