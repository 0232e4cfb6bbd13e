/*
 * Holds typed references to the views of the action_row layout, a LinearLayout with a button, a
 * label and an icon. A caller either uses inflate, which hands the new root to bind, or calls bind
 * on a view it already inflated. bind looks up each child by id; the constructor only stores what
 * it is given. getRoot returns the same LinearLayout that bind cast from the root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class ActionRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final AppCompatImageView iconImage;

    public ActionRowBinding(@NonNull LinearLayout root, @NonNull MaterialButton actionButton,
            @NonNull TextView labelText, @NonNull AppCompatImageView iconImage) {
        this.root = root;
        this.actionButton = actionButton;
        this.labelText = labelText;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ActionRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so parent only supplies layout parameters and inflate
        // returns the layout's own root. A true flag would return parent instead, and bind needs
        // the layout's root. When attachToParent is true, parent must be non-null or addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.action_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionRowBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // If two children are missing, for example label_text and icon_image, the block stops at
        // label_text and only that name reaches the message.
        missingId: {
            id = R.id.action_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.icon_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // The cast throws ClassCastException when rootView is not a LinearLayout, even if all
            // three children were found.
            return new ActionRowBinding((LinearLayout) rootView, actionButton, labelText,
                    iconImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
