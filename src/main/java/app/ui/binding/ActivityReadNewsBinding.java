package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding implementation for tab pager layout.
 *
 * Contains tabs + pager.
 */
public final class ActivityReadNewsBinding implements ViewBinding {
    
    @NonNull
    public final LinearLayout root;
    
    @NonNull
    public final ViewPager2 pager;
    
    @NonNull
    public final TabLayout tabs;
    
    public ActivityReadNewsBinding(@NonNull LinearLayout root, @NonNull ViewPager2 pager, @NonNull TabLayout tabs) {
        this.root = root;
        this.pager = pager;
        this.tabs = tabs;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
