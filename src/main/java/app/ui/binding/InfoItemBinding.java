/*
 * Holds an info row's ConstraintLayout root with its title, a LinearLayout container, and source
 * and time text views. All five come through the constructor, since the class neither inflates nor
 * searches for views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding implementation for info item layout.
 *
 * Displays information with a title and two text labels.
 */
public final class InfoItemBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView source;
    @NonNull
    public final TextView time;
    
    /**
     * source and time are both TextView, so swapping those two arguments compiles but shows each
     * value in the other's place.
     */
    public InfoItemBinding(@NonNull ConstraintLayout root,
                          @NonNull TextView title,
                          @NonNull LinearLayout container,
                          @NonNull TextView source,
                          @NonNull TextView time) {
        this.root = root;
        this.title = title;
        this.container = container;
        this.source = source;
        this.time = time;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
