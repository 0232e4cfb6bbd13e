/*
 * Wraps the layout_local_empty layout, whose only required child is an included layout bound as an
 * IconTitleItemBinding. inflate builds the tree and passes it to bind. bind finds the included
 * view, binds it with IconTitleItemBinding.bind, and stores both the root and that nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the layout_local_empty layout.
 */
public final class LayoutLocalEmptyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * This holds a nested binding object rather than a view. It is built from the included_binding
     * child during bind.
     */
    @NonNull
    public final IconTitleItemBinding includedBinding;

    public LayoutLocalEmptyBinding(@NonNull LinearLayout rootView,
            @NonNull IconTitleItemBinding includedBinding) {
        this.rootView = rootView;
        this.includedBinding = includedBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLocalEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLocalEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so any attaching happens below. When attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.layout_local_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLocalEmptyBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            // This layout has one required child, so the report can only ever name
            // included_binding.
            id = R.id.included_binding;
            View includedBindingView = ViewBindings.findChildViewById(rootView, id);
            if (includedBindingView == null) {
                break missingId;
            }
            // Any exception thrown inside IconTitleItemBinding.bind propagates straight out of
            // this method and skips the missing-view report below.
            IconTitleItemBinding includedBinding = IconTitleItemBinding.bind(includedBindingView);

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new LayoutLocalEmptyBinding((LinearLayout) rootView, includedBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
