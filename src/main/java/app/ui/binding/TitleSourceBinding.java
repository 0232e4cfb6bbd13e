/*
 * Inflates title_source and binds its constraint-layout root to five required children: four text
 * views and a close icon. inflate attaches only on request and then calls bind. bind searches in
 * the order source_text, title_text, close_icon, action_add, subtitle_text and throws for the
 * first ID it cannot find.
 */
package app.ui.binding;

import android.view.View;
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

public final class TitleSourceBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final AppCompatImageView closeIcon;

    @NonNull public final TextView sourceText;

    @NonNull public final TextView titleText;

    /**
     * Typed as TextView, so any TextView subclass, such as a Button, satisfies the action_add
     * lookup.
     */
    @NonNull
    public final TextView actionAdd;

    @NonNull
    public final TextView subtitleText;

    /**
     * Parameters run root, sourceText, titleText, closeIcon, actionAdd, subtitleText. Four of the
     * slots are TextView, so a misplaced text argument still compiles.
     */
    public TitleSourceBinding(@NonNull ConstraintLayout root, @NonNull TextView sourceText,
            @NonNull TextView titleText, @NonNull AppCompatImageView closeIcon,
            @NonNull TextView actionAdd,
            @NonNull TextView subtitleText) {
        this.root = root;
        this.closeIcon = closeIcon;
        this.sourceText = sourceText;
        this.titleText = titleText;
        this.actionAdd = actionAdd;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull public final View getRoot() {
        return root;
    }

    @NonNull
    public static TitleSourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent with a null parent would fail in addView. Otherwise the view is
        // added before bind checks it.
        View root = inflater.inflate(R.layout.title_source, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleSourceBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.source_text;
            // If two views below the root share source_text, the first one in child order is
            // taken.
            TextView sourceText = ViewBindings.findChildViewById(rootView, id);
            if (sourceText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.close_icon;
            AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.action_add;
            TextView actionAdd = ViewBindings.findChildViewById(rootView, id);
            if (actionAdd == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The ConstraintLayout cast of the root runs only after all five lookups succeed.
            return new TitleSourceBinding((ConstraintLayout) rootView, sourceText, titleText,
                    closeIcon,
                    actionAdd, subtitleText);
        }
        // For example, a layout with both texts but no close_icon throws with a message ending in
        // id/close_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
