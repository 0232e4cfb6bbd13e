package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.telrenia.android.localnews.widget.HorizontalView;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding implementation for horizontal pager layout.
 *
 * Contains a title text label and a ViewPager for horizontal content scrolling.
 */
public final class HorizontalPagerBinding implements ViewBinding {
    
    @NonNull
    public final HorizontalView root;
    
    @NonNull
    public final TextView title;
    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TextView tvMore;
    
    public HorizontalPagerBinding(@NonNull HorizontalView root, @NonNull TextView title, @NonNull ViewPager2 pager,
            @NonNull TextView tvMore) {
        this.root = root;
        this.title = title;
        this.pager = pager;
        this.tvMore = tvMore;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
