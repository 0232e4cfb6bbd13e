/*
 * Binds the fragment_consume layout: a ViewPager2, a back TextView and a TabLayout under a
 * LinearLayout root. inflate builds the tree and calls bind. bind finds the pager, then the back
 * text, then the tabs, and throws naming the first one missing. Tabs and pager are only referenced
 * here; connecting them is left to callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the fragment_consume layout.
 */
public final class FragmentConsumeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * AndroidX ViewPager2; the binding holds the reference only and sets no adapter.
     */
    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TextView tvBack;

    /**
     * Material TabLayout; it is found last, so it is reported only when the pager and back text
     * both exist.
     */
    @NonNull
    public final TabLayout tabLayout;

    public FragmentConsumeBinding(@NonNull LinearLayout rootView,
            @NonNull ViewPager2 pager,
            @NonNull TextView tvBack, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.pager = pager;
        this.tvBack = tvBack;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConsumeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach set to false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConsumeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attach false makes the inflater return the layout root instead of parent; the
        // manual addView below then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_consume, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConsumeBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // A break from this block leaves id set to the child that was not found, for use after the
        // block.
        missingId: {
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // Fails with a ClassCastException if the layout root is not a LinearLayout.
            return new FragmentConsumeBinding((LinearLayout) rootView, pager, tvBack, tabLayout);
        }
        // For example, a missing tab_layout gives a message ending in id/tab_layout; the exception
        // is thrown before any binding is constructed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
