/*
 * Inflates the item_followed_category_media layout and binds its divider and category text in a
 * single call. Unlike the bind-based classes, inflate does the child lookup itself and has no
 * attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FollowedCategoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView categoryText;

    public FollowedCategoryBinding(@NonNull ConstraintLayout root, @NonNull View divider,
            @NonNull TextView categoryText) {
        this.root = root;
        this.divider = divider;
        this.categoryText = categoryText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FollowedCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // The root is not attached here; parent only supplies layout parameters, so the caller
        // adds getRoot() to a container when needed.
        View rootView = inflater.inflate(R.layout.item_followed_category_media, parent, false);
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The lookup order is line, then tv_category; if both are absent, only line is reported.
        missingId: {
            id = R.id.line;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.tv_category;
            TextView categoryText = ViewBindings.findChildViewById(rootView, id);
            if (categoryText == null) {
                break missingId;
            }

            // The inflated root must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            return new FollowedCategoryBinding((ConstraintLayout) rootView, divider, categoryText);
        }
        // Reached only by a break, with id left at the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
