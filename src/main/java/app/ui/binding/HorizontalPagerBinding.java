/*
 * Binds a layout whose root is a custom HorizontalView holding a title, a ViewPager2 and a tv_more
 * text view. inflate loads the item_activity_news layout and hands the root to bind. bind resolves
 * title, pager and tv_more in that order and throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.telrenia.android.localnews.widget.HorizontalView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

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

    @NonNull
    public static HorizontalPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root must be a HorizontalView, since bind casts it after the lookups.
        // Attaching is done separately and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_activity_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HorizontalPagerBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // If title is found but pager is not, id still equals R.id.pager at the break and the
        // message names pager. In that case tv_more is never checked.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            // The cast runs last, so a root of another type passes all three lookups and then
            // fails with ClassCastException.
            return new HorizontalPagerBinding((HorizontalView) rootView, title, pager, tvMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
