/*
 * Inflates item_section_header, whose root is itself a TextView, and binds a TextView with id
 * first_text. inflate creates the tree, attaches it on request and passes it to bind, which checks
 * that one child and builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.jp.R;

public final class ItemSectionHeaderBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView firstText;

    public ItemSectionHeaderBinding(
            @NonNull TextView rootView,
            @NonNull TextView firstText) {
        this.rootView = rootView;
        this.firstText = firstText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_section_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSectionHeaderBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.first_text;
            // Unlike ViewBindings.findChildViewById, View.findViewById also tests the view it is
            // called on. If the root TextView carries first_text, both fields end up as the same
            // object.
            TextView firstText = rootView.findViewById(id);
            if (firstText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a TextView.
            return new ItemSectionHeaderBinding((TextView) rootView, firstText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
