/*
 * Binds the activity_vip layout: a LinearLayout root with two required TextViews and a
 * RecyclerView. Both inflate overloads end in bind, which checks action_recover, cancel_action and
 * recycler_view in that order and throws NullPointerException for the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the activity_vip layout.
 */
public final class ActivityVipBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView actionRecover;

    @NonNull
    public final TextView cancelAction;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * actionRecover and cancelAction are both TextViews, so swapping them compiles but binds each
     * name to the other view; bind passes them in this order.
     */
    public ActivityVipBinding(@NonNull LinearLayout rootView,
            @NonNull TextView actionRecover,
            @NonNull TextView cancelAction,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.actionRecover = actionRecover;
        this.cancelAction = cancelAction;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand when attachToParent is true, which then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVipBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            // Example: if action_recover is found but cancel_action is not, the second check
            // breaks with id set to cancel_action. recycler_view is then never looked up, and the
            // message names cancel_action.
            id = R.id.action_recover;
            // The typed local implies a cast; a non-TextView under this id throws
            // ClassCastException instead of the missing-view error.
            TextView actionRecover = ViewBindings.findChildViewById(rootView, id);
            if (actionRecover == null) {
                break missingId;
            }

            id = R.id.cancel_action;
            TextView cancelAction = ViewBindings.findChildViewById(rootView, id);
            if (cancelAction == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when all three lookups returned views.
            return new ActivityVipBinding((LinearLayout) rootView, actionRecover, cancelAction, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
