/*
 * Binds the item_local_content_tag_info layout: a ConstraintLayout root with a MaterialButton and
 * a TextView. inflate creates the tree, attaches it if asked, and returns what bind builds from
 * button and text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class ItemLocalContentTagInfoBinding implements ViewBinding {
    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextView text;

    @NonNull
    public final ConstraintLayout root;

    public ItemLocalContentTagInfoBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton button, @NonNull TextView text) {
        this.root = root;
        this.button = button;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ItemLocalContentTagInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the attach happens below and needs parent non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_local_content_tag_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLocalContentTagInfoBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // button is looked up before text, so if both are absent the message names button.
        missingId: {
            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; otherwise ClassCastException is thrown.
            return new ItemLocalContentTagInfoBinding((ConstraintLayout) rootView, button,
                    text);
        }
        // getResourceName turns the int id into package:id/name, for example ending in id/text
        // when only the text view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
