/*
 * Binds an icon-title layout with a ConstraintLayout root. bind, the only factory, takes an
 * already inflated root, finds the title text and then the icon, and throws a NullPointerException
 * naming whichever id is missing first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * ViewBinding implementation for icon title item layout.
 *
 * Used for displaying an icon-title pair.
 */
public final class IconTitleItemBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final TextView title;
    @NonNull
    public final AppCompatImageView icon;
    
    public IconTitleItemBinding(@NonNull ConstraintLayout root, @NonNull TextView title, @NonNull AppCompatImageView icon) {
        this.root = root;
        this.title = title;
        this.icon = icon;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * The caller must inflate the root first. Lookups search only the root's descendants, so a
     * title placed as the root itself would not be found.
     */
    @NonNull
    public static IconTitleItemBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException, after both
            // ids were found.
            return new IconTitleItemBinding((ConstraintLayout) rootView, title, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
