/*
 * Gives callers direct references to the icon, inner LinearLayout and text of the
 * layout_common_no_network layout. inflate creates the view tree and hands it to bind. bind looks
 * up the three children in a fixed order and builds the instance only when all of them exist, so
 * no field is ever null. If a child is not found, it throws instead, naming that child.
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
 * Binding for the layout_common_no_network layout.
 */
public final class LayoutCommonNoNetworkBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView text;

    public LayoutCommonNoNetworkBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView icon,
            @NonNull LinearLayout linearLayout,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.linearLayout = linearLayout;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommonNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommonNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always receives false for attachToRoot, and attaching is done below by
        // hand. Passing parent still lets it size the root's layout params for that parent.
        View root = inflater.inflate(R.layout.layout_common_no_network, parent, false);
        // If this is true, parent must not be null, because addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommonNoNetworkBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // The children are checked in the order icon, linear_layout, text, and the first one not
        // found ends the block. For example, if icon is present but linear_layout is not, id stays
        // at R.id.linear_layout and text is never looked up.
        missingId: {
            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout. Any other type throws
            // ClassCastException here rather than the missing-view error.
            return new LayoutCommonNoNetworkBinding((LinearLayout) rootView, icon, linearLayout,
                    text);
        }
        // id holds whichever lookup failed last, and getResourceName converts it into a readable
        // name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
