/*
 * Wraps the inflated home layout as a binding with a LinearLayout root and one required child,
 * todayInHistory. inflate creates the view tree and hands its root to bind. bind finds the child
 * or throws a NullPointerException naming its resource id.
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
 * Binding for the home layout.
 */
public final class HomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Held as a plain View, so a caller that needs a specific widget type must cast it.
     */
    @NonNull
    public final View todayInHistory;

    public HomeBinding(@NonNull LinearLayout rootView,
            @NonNull View todayInHistory) {
        this.rootView = rootView;
        this.todayInHistory = todayInHistory;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // params. The addView below does the attaching and would throw if attachToParent is true
        // while parent is null.
        View root = inflater.inflate(R.layout.home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // The labeled block lets a failed lookup break out with id naming the view that was not
        // found.
        missingId: {
            id = R.id.today_in_history;
            View todayInHistory = ViewBindings.findChildViewById(rootView, id);
            if (todayInHistory == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new HomeBinding((LinearLayout) rootView, todayInHistory);
        }
        // For example, an absent today_in_history produces a message ending in
        // ":id/today_in_history".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
