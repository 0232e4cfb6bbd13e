/*
 * Binds the info_row layout, a ConstraintLayout with a LinearLayout container and one text. Both
 * inflate overloads end in bind, which checks the two children and casts the root before
 * constructing the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class InfoRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout infoContainer;

    @NonNull
    public final TextView infoText;

    public InfoRowBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout infoContainer,
            @NonNull TextView infoText) {
        this.root = root;
        this.infoContainer = infoContainer;
        this.infoText = infoText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static InfoRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the caller can add the returned root wherever it
        // needs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflated root as the return value. Attaching to parent
        // happens on the next line and needs parent to be non-null.
        View root = inflater.inflate(R.layout.info_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoRowBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // If info_container is missing, info_text is not searched and the message names
        // info_container.
        missingId: {
            id = R.id.info_container;
            LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            id = R.id.info_text;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            // A rootView that is not a ConstraintLayout throws ClassCastException here.
            return new InfoRowBinding((ConstraintLayout) rootView, infoContainer, infoText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
