/*
 * Binds the item_follow_top_media layout: a LinearLayout root holding a ShapeableImageView and a
 * TextView. inflate builds the tree and passes it to bind. bind requires both children, then
 * stores them together with the root in final fields. If either child is absent, no instance is
 * created and bind throws.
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
import com.google.android.material.imageview.ShapeableImageView;
import android.widget.TextView;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the item_follow_top_media layout.
 */
public final class ItemFollowTopMediaBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView sourceIcon;

    @NonNull
    public final TextView sourceName;

    public ItemFollowTopMediaBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView sourceIcon,
            @NonNull TextView sourceName) {
        this.rootView = rootView;
        this.sourceIcon = sourceIcon;
        this.sourceName = sourceName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFollowTopMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFollowTopMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so parent only supplies LayoutParams; addView
        // attaches afterwards and throws NullPointerException if attachToParent is true with a
        // null parent.
        View root = inflater.inflate(R.layout.item_follow_top_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFollowTopMediaBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // source_icon is checked before source_name, so when both are missing the message names
        // source_icon. id always holds the ID being looked up, which is the one reported after a
        // break.
        missingId: {
            id = R.id.source_icon;
            ShapeableImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
            if (sourceIcon == null) {
                break missingId;
            }

            id = R.id.source_name;
            TextView sourceName = ViewBindings.findChildViewById(rootView, id);
            if (sourceName == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded. The root must be a LinearLayout, or the
            // cast throws ClassCastException.
            return new ItemFollowTopMediaBinding((LinearLayout) rootView, sourceIcon, sourceName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
