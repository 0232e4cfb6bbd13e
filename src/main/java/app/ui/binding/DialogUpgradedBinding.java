/*
 * Binds the dialog_upgraded layout: two text fields and a single actionKnow text. It uses the
 * update_items and version_name ids that DialogUpdateBinding also uses. This works because every
 * lookup is scoped to the given root rather than to a whole window. inflate builds and optionally
 * attaches the tree, then bind resolves the three children in order.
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
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the dialog_upgraded layout.
 */
public final class DialogUpgradedBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView updateItems;

    @NonNull
    public final TextView versionName;

    /**
     * The only action in this layout, and the last child bind looks for.
     */
    @NonNull
    public final TextView actionKnow;

    public DialogUpgradedBinding(@NonNull LinearLayout rootView,
            @NonNull TextView updateItems,
            @NonNull TextView versionName, @NonNull TextView actionKnow) {
        this.rootView = rootView;
        this.updateItems = updateItems;
        this.versionName = versionName;
        this.actionKnow = actionKnow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUpgradedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpgradedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view the layout root even when a
        // parent is given; parent is used to add it only when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_upgraded, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpgradedBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Exiting this block by break means id still holds the id of the child whose lookup
        // returned null.
        missingId: {
            id = R.id.update_items;
            TextView updateItems = ViewBindings.findChildViewById(rootView, id);
            if (updateItems == null) {
                break missingId;
            }

            id = R.id.version_name;
            TextView versionName = ViewBindings.findChildViewById(rootView, id);
            if (versionName == null) {
                break missingId;
            }

            id = R.id.action_know;
            TextView actionKnow = ViewBindings.findChildViewById(rootView, id);
            if (actionKnow == null) {
                break missingId;
            }

            // Only reached when updateItems, versionName and actionKnow were all found beneath
            // rootView.
            return new DialogUpgradedBinding((LinearLayout) rootView, updateItems, versionName, actionKnow);
        }
        // For example, if action_know is absent, the message carries its full
        // package:id/action_know resource name, and the binding is never constructed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
