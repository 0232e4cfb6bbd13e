/*
 * Binds the multi_text layout: a ConstraintLayout root with a linear layout, three text views
 * split by two dividers, close and send actions, and developer and email texts. inflate builds the
 * tree and passes it to bind, which requires all ten child ids and passes the views to the
 * constructor in its parameter order.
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

public final class MultiTextBinding implements ViewBinding {
    /**
     * Typed as View, so any view class under divider_1 or divider_2 passes bind.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final ConstraintLayout root;

    /**
     * actionClose and actionSend are TextViews, not Button subclasses; click listeners are set on
     * them as on any view.
     */
    @NonNull
    public final TextView actionClose;

    @NonNull
    public final TextView actionSend;

    @NonNull
    public final TextView developer;

    @NonNull
    public final TextView email;

    /**
     * The parameter order follows the layout order bind uses: linearLayout, text1, divider1,
     * text2, text3, divider2, then the two actions, developer and email; two TextViews swapped at
     * a call site would still compile.
     */
    public MultiTextBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout linearLayout,
            @NonNull TextView text1, @NonNull View divider1, @NonNull TextView text2,
            @NonNull TextView text3, @NonNull View divider2,
            @NonNull TextView actionClose,
            @NonNull TextView actionSend,
            @NonNull TextView developer,
            @NonNull TextView email) {
        this.root = root;
        this.linearLayout = linearLayout;
        this.text1 = text1;
        this.divider1 = divider1;
        this.text2 = text2;
        this.text3 = text3;
        this.divider2 = divider2;
        this.actionClose = actionClose;
        this.actionSend = actionSend;
        this.developer = developer;
        this.email = email;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static MultiTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent only for layout params; the addView below needs parent non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.multi_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultiTextBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // id moves through each of the ten ids before its search, so after a break the message
        // names the first one not found; a layout missing only email fails last, after nine
        // successful searches.
        missingId: {
            id = R.id.linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.text_1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.divider_1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.text_2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text_3;
            TextView text3 = ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.divider_2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            // The action_close id is also used by the full-screen insert native ad layout, for an
            // ImageView there; ids are shared across layouts, and each bind searches only its own
            // root.
            id = R.id.action_close;
            TextView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) {
                break missingId;
            }

            id = R.id.action_send;
            TextView actionSend = ViewBindings.findChildViewById(rootView, id);
            if (actionSend == null) {
                break missingId;
            }

            id = R.id.developer;
            TextView developer = ViewBindings.findChildViewById(rootView, id);
            if (developer == null) {
                break missingId;
            }

            id = R.id.email;
            TextView email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            // Throws ClassCastException if multi_text's top view is not a ConstraintLayout.
            return new MultiTextBinding((ConstraintLayout) rootView, linearLayout, text1,
                    divider1, text2, text3, divider2,
                    actionClose, actionSend, developer, email);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
