/*
 * Wraps the inflated item_discovery_media layout: a LinearLayout root with an AppCompatImageView,
 * a plain View line and two TextViews, all required. inflate builds the view tree and passes the
 * root to bind. bind finds the four children in a fixed order and builds the binding when each one
 * exists. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the item_discovery_media layout.
 */
public final class ItemDiscoveryMediaBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivMediaIcon;

    /**
     * Typed as a plain View, so no widget-specific methods are available without a cast.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvMedia;

    /**
     * The constructor stores what it is given with no checks; bind is the path that ensures each
     * view exists.
     */
    public ItemDiscoveryMediaBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivMediaIcon,
            @NonNull View line,
            @NonNull TextView tvFollow,
            @NonNull TextView tvMedia) {
        this.rootView = rootView;
        this.ivMediaIcon = ivMediaIcon;
        this.line = line;
        this.tvFollow = tvFollow;
        this.tvMedia = tvMedia;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiscoveryMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiscoveryMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root suitable layout params.
        // addView attaches it afterwards and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_discovery_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiscoveryMediaBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // The order is iv_media_icon, line, tv_follow, tv_media, and each step sets id before its
        // lookup. If line and tv_media are both absent, the break at line makes the error name
        // line rather than tv_media.
        missingId: {
            id = R.id.iv_media_icon;
            AppCompatImageView ivMediaIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivMediaIcon == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_follow;
            TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tv_media;
            TextView tvMedia = ViewBindings.findChildViewById(rootView, id);
            if (tvMedia == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ItemDiscoveryMediaBinding((LinearLayout) rootView, ivMediaIcon, line,
                    tvFollow, tvMedia);
        }
        // For example, a missing tv_follow gives a message ending in ":id/tv_follow".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
