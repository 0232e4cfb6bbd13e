/*
 * Binds an already inflated row of a shaped image, a text view and a divider inside a constraint
 * root. Only bind is defined, so the caller inflates the layout itself and passes its top view.
 * bind finds each child by ID and returns the binding, or throws naming the first child it could
 * not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class ImageTextDividerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final TextView text;

    @NonNull
    public final View divider;

    public ImageTextDividerBinding(@NonNull ConstraintLayout rootView,
        @NonNull ShapeableImageView image, @NonNull TextView text,
        @NonNull View divider) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextDividerBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            // Order matters for the error message: with both text and divider missing, the lookups
            // stop at text and that name is reported.
            id = R.id.image;
            ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.divider;
            // Assigned to plain View, so any widget type carrying the divider ID satisfies this
            // lookup.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the passed view is not a ConstraintLayout,
            // even if all three children were found.
            return new ImageTextDividerBinding((ConstraintLayout) rootView, image, text,
                    divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
