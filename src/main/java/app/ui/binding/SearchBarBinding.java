/*
 * Binds the search_bar layout: a ConstraintLayout root with a label, an EditText input, an icon, a
 * linear layout, a divider, a close icon and a submit button text. inflate hands the tree to bind,
 * which searches the seven ids in order and constructs the binding only when all are found.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class SearchBarBinding implements ViewBinding {
    @NonNull
    public final View divider;

    /**
     * icon is an AppCompatImageView while closeIcon is a plain ImageView; bind's typed lookup
     * needs each layout view to match its field type.
     */
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final EditText input;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView label;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView submitButton;

    /**
     * The parameter order follows bind's lookup order, with closeIcon and submitButton last.
     */
    public SearchBarBinding(@NonNull ConstraintLayout root, @NonNull TextView label,
            @NonNull EditText input, @NonNull AppCompatImageView icon,
            @NonNull LinearLayout linearLayout, @NonNull View divider,
            @NonNull ImageView closeIcon,
            @NonNull TextView submitButton) {
        this.root = root;
        this.label = label;
        this.input = input;
        this.icon = icon;
        this.linearLayout = linearLayout;
        this.divider = divider;
        this.closeIcon = closeIcon;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent for layout params but not attached; attaching below needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchBarBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // The order is label, input, icon, linear_layout, divider, close_icon, submit_button; id
        // is set before each search, so a break reports the first missing view, for example
        // close_icon when only the close icon is gone.
        missingId: {
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.input;
            // The view under input must be an EditText or a subclass; any other TextView there
            // throws ClassCastException at this assignment.
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.close_icon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.submit_button;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }


            // Throws ClassCastException if search_bar's top view is not a ConstraintLayout.
            return new SearchBarBinding((ConstraintLayout) rootView, label, input, icon,
                    linearLayout, divider, closeIcon, submitButton);
        }
        // Builds the message from the qualified resource name of the failed id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
