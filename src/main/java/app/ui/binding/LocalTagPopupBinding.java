/*
 * Wraps the tree inflated from local_tag_popup: a LinearLayout root, a ConstraintLayout with id
 * header and two TextViews. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up the three children in a fixed order and builds the binding only once all of them
 * are found, otherwise it throws naming the first missing one.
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
 * Binding for the local_tag_popup layout.
 */
public final class LocalTagPopupBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final TextView mbTag;

    @NonNull
    public final TextView tvDesc;

    /**
     * mbTag and tvDesc are both TextView, so swapping them at a call site would still compile;
     * bind passes them in lookup order.
     */
    public LocalTagPopupBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout header,
            @NonNull TextView mbTag,
            @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.header = header;
        this.mbTag = mbTag;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalTagPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalTagPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params only; the view is attached with addView when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.local_tag_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalTagPopupBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each lookup sets id before searching, so a break leaves id on the child that was not
        // found. If header and mb_tag are found but tv_desc is not, the message ends in
        // ":id/tv_desc"; lookups after a failure are never tried.
        missingId: {
            id = R.id.header;
            ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.mb_tag;
            TextView mbTag = ViewBindings.findChildViewById(rootView, id);
            if (mbTag == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the inflated root is not a LinearLayout.
            return new LocalTagPopupBinding((LinearLayout) rootView, header, mbTag, tvDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
