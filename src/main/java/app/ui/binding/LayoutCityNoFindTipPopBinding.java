/*
 * Gives callers direct references to the close action, content container and tip text of the
 * layout_city_no_find_tip_pop layout, so they do not have to look those views up again. Both
 * inflate overloads end in bind. bind looks up each child once and either returns an instance with
 * every field set or throws. getRoot returns the view that bind received, so that view must be the
 * layout's top-level LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the layout_city_no_find_tip_pop layout.
 */
public final class LayoutCityNoFindTipPopBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView actionClose;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final TextView tvTip;

    public LayoutCityNoFindTipPopBinding(@NonNull LinearLayout rootView,
            @NonNull TextView actionClose,
            @NonNull ConstraintLayout clContent,
            @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.clContent = clContent;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCityNoFindTipPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCityNoFindTipPopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always passed to the inflater as false, and the view is added by hand
        // below. Passing parent still lets the inflater build layout params for the root from it.
        View root = inflater.inflate(R.layout.layout_city_no_find_tip_pop, parent, false);
        // If attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCityNoFindTipPopBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // A failed lookup breaks out of this labeled block while id still holds the identifier
        // that failed. For example, if cl_content is absent, id is left at R.id.cl_content and
        // tv_tip is never searched.
        missingId: {
            id = R.id.action_close;
            TextView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // This line runs only after all three lookups succeed. The cast throws
            // ClassCastException if the view given to bind is not a LinearLayout.
            return new LayoutCityNoFindTipPopBinding((LinearLayout) rootView, actionClose,
                    clContent, tvTip);
        }
        // getResourceName turns the numeric id into its package, type and entry name, so the
        // message names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
