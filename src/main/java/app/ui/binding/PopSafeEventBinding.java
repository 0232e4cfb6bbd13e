/*
 * Inflates pop_safe_event and binds an image, a content LinearLayout and a divider under a
 * ScrollView root. Both inflate forms end in bind, which finds the three children in order and
 * throws a NullPointerException naming the first one missing. getRoot is declared to return
 * ScrollView, so callers can scroll the root without a cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class PopSafeEventBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final View divider;

    public PopSafeEventBinding(
            @NonNull ScrollView rootView,
            @NonNull ShapeableImageView imageView,
            @NonNull LinearLayout contentLayout,
            @NonNull View divider) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopSafeEventBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no layout params derived from a parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopSafeEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added only when attachToParent is true, which then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.pop_safe_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopSafeEventBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // A break leaves id on the lookup that failed. A layout without content_layout reports
        // that name, and divider is never checked.
        missingId: {
            id = R.id.image_view;
            ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ScrollView, matching the types of the
            // field and of getRoot.
            return new PopSafeEventBinding((ScrollView) rootView, imageView, contentLayout,
                    divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
