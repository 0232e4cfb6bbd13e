/*
 * Binds the avatar_item layout, a RelativeLayout holding an icon, an AvatarView, name and time
 * texts, and a divider. inflate creates the view tree under an optional parent and passes its root
 * to bind. bind resolves the five children in declaration order and either builds the binding or
 * throws with the first missing id. The binding keeps no state beyond these final view references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.telrenia.android.localnews.widget.AvatarView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class AvatarItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final View divider;

    public AvatarItemBinding(@NonNull RelativeLayout root, @NonNull AppCompatImageView iconImage,
            @NonNull AvatarView avatarView, @NonNull TextView nameText, @NonNull TextView timeText,
            @NonNull View divider) {
        this.root = root;
        this.iconImage = iconImage;
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.timeText = timeText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets the root take layout parameters
        // generated by the parent without being added yet. An attachToParent of true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.avatar_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvatarItemBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Because id is reassigned before every lookup, a layout that lacks both time_text and
        // divider reports only time_text; the break happens on the first null.
        missingId: {
            id = R.id.icon_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.avatar_view;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.divider;
            // divider is typed as a plain View, so any view carrying that id satisfies the lookup.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout; any other root type makes this cast throw
            // ClassCastException instead of the missing-view message.
            return new AvatarItemBinding((RelativeLayout) rootView, iconImage, avatarView,
                    nameText, timeText, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
