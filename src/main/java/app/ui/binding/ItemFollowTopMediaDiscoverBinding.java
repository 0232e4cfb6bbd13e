/*
 * Binds the item_follow_top_media_discover layout, which has a LinearLayout root and one required
 * ShapeableImageView. inflate builds the tree and passes it to bind. bind finds the image, casts
 * the root and stores both in final fields. If the image is missing, bind throws instead of
 * returning.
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
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the item_follow_top_media_discover layout.
 */
public final class ItemFollowTopMediaDiscoverBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView sourceIcon;

    public ItemFollowTopMediaDiscoverBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView sourceIcon) {
        this.rootView = rootView;
        this.sourceIcon = sourceIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFollowTopMediaDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFollowTopMediaDiscoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true the view is added to parent
        // here, so parent must then be non-null.
        View root = inflater.inflate(R.layout.item_follow_top_media_discover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFollowTopMediaDiscoverBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // There is only one lookup, so R.id.source_icon is the only value id can hold when control
        // reaches the throw after the block.
        missingId: {
            id = R.id.source_icon;
            ShapeableImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
            if (sourceIcon == null) {
                break missingId;
            }

            // The generic lookup already cast the child to ShapeableImageView; the root cast to
            // LinearLayout throws ClassCastException on any other root type.
            return new ItemFollowTopMediaDiscoverBinding((LinearLayout) rootView, sourceIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
