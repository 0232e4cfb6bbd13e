/*
 * Holds typed references to the activity_read_news layout: a LinearLayout root with a ViewPager2
 * pager and a TabLayout tab strip. inflate creates the view tree and hands its root to bind. bind
 * looks up the pager and then the tabs by id, and builds the binding only when both are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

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

    @NonNull
    public static ActivityReadNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against the parent without being attached, so the parent only
        // supplies layout params. The root is added by hand below, which means a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_read_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReadNewsBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // A break leaves id holding the lookup that failed. For example, if the pager is found but
        // the tabs are missing, id equals R.id.tabs at the break and the exception names tabs.
        missingId: {
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            return new ActivityReadNewsBinding((LinearLayout) rootView, pager, tabs);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
