/*
 * Gives typed access to the dialog_turn_on_message_push layout: a close icon, a LinearLayout
 * content row and a TextView. inflate creates the tree without letting the inflater attach it,
 * then calls bind. bind resolves the three children by id in order and throws on the first one
 * that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the dialog_turn_on_message_push layout (TurnOnMessagePushDialog): a tappable row with the invitation text, and a close button.
 */
public final class DialogTurnOnMessagePushBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * findChildViewById is generic, so the view found under cl_content is cast to LinearLayout on
     * assignment; any other element type fails with a ClassCastException inside bind.
     */
    @NonNull
    public final LinearLayout clContent;

    @NonNull
    public final TextView nameText;

    public DialogTurnOnMessagePushBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivClose,
            @NonNull LinearLayout clContent,
            @NonNull TextView nameText) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.clContent = clContent;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTurnOnMessagePushBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is required whenever attachToParent is true, since it is then used to add the
     * inflated root.
     */
    @NonNull
    public static DialogTurnOnMessagePushBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root rather than parent,
        // and that root is what bind receives.
        View root = inflater.inflate(R.layout.dialog_turn_on_message_push, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTurnOnMessagePushBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // id always holds the id of the lookup in progress, so a break leaves it pointing at the
        // missing child.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.cl_content;
            LinearLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The root is not looked up by id; it is cast directly, so a root that is not a
            // LinearLayout fails here with a ClassCastException.
            return new DialogTurnOnMessagePushBinding((LinearLayout) rootView, ivClose, clContent, nameText);
        }
        // For example, with name_text absent and the other two present, the message names the
        // name_text resource. The exception type is NullPointerException even though nothing null
        // was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
