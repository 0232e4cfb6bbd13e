/*
 * Binds an empty-state view tree. bind checks that a text view under empty_content and an icon
 * under empty_icon both exist, but keeps only the icon. The root, cast to ConstraintLayout, and
 * the icon go to the constructor, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyContentBinding implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView emptyIcon;

    public EmptyContentBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull androidx.appcompat.widget.AppCompatImageView emptyIcon) {
        this.rootView = rootView;
        this.emptyIcon = emptyIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyContentBinding bind(@NonNull View rootView) {
        int id;
        // id holds the view being looked up, so a failed lookup can name it.
        missingId: {
            id = R.id.empty_content;
            // empty_content must exist or bind throws, but its view is not stored, so callers who
            // want that text must look it up themselves.
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.empty_icon;
            androidx.appcompat.widget.AppCompatImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            // Because of this cast, a root of another type throws ClassCastException after both
            // lookups have succeeded.
            return new EmptyContentBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, emptyIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
