/*
 * Binds the election_discuss_empty layout to a TextView and an AppCompatImageView under a
 * LinearLayout root. inflate builds the tree and passes it to bind, which finds the text first and
 * then the icon, throwing on the first one missing.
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
 * Binding for the election_discuss_empty layout.
 */
public final class ElectionDiscussEmptyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView actionTip;

    /**
     * Declared as AppCompatImageView, so the element with id empty_icon must be of that type or a
     * subclass, or the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final AppCompatImageView emptyIcon;

    public ElectionDiscussEmptyBinding(@NonNull LinearLayout rootView,
            @NonNull TextView actionTip,
            @NonNull AppCompatImageView emptyIcon) {
        this.rootView = rootView;
        this.actionTip = actionTip;
        this.emptyIcon = emptyIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElectionDiscussEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller is responsible for placing
        // getRoot() into a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElectionDiscussEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately below so that root is the layout itself; passing true to
        // the inflater would return parent instead.
        View root = inflater.inflate(R.layout.election_discuss_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElectionDiscussEmptyBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // id tracks the current lookup so that the code after this block can name whichever child
        // was missing.
        missingId: {
            id = R.id.action_tip;
            TextView actionTip = ViewBindings.findChildViewById(rootView, id);
            if (actionTip == null) {
                break missingId;
            }

            id = R.id.empty_icon;
            AppCompatImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            // Reached only when both children were found.
            return new ElectionDiscussEmptyBinding((LinearLayout) rootView, actionTip,
                    emptyIcon);
        }
        // If action_tip and empty_icon are both absent, only action_tip is reported, because it is
        // searched for first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
