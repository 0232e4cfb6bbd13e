/*
 * View binding for the root_text layout. inflate builds the layout, optionally adds it to a
 * parent, and hands the root to bind. bind looks up the single required TextView and wraps it
 * together with the root. If the child is missing, bind throws a NullPointerException naming its
 * resource.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class RootTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvAdRequestCount;

    public RootTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAdRequestCount) {
        this.rootView = rootView;
        this.tvAdRequestCount = tvAdRequestCount;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RootTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching and then added by hand, so the value passed to
        // bind is always the inflated root and not the parent.
        View root = inflater.inflate(R.layout.root_text, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RootTextBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.tv_ad_request_count;
            TextView tvAdRequestCount = ViewBindings.findChildViewById(rootView, id);
            if (tvAdRequestCount == null) {
                break missingId;
            }

            // The cast expects the layout's top view to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new RootTextBinding((ConstraintLayout) rootView, tvAdRequestCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
