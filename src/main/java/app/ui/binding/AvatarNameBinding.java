/*
 * Binds the avatar_name layout, a LinearLayout root holding a ShapeableImageView and a TextView,
 * and exposes the three views as final fields. inflate looks up the two children directly by their
 * IDs and passes them to the constructor, without a separate bind method.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrenia.android.localnews.jp.R;

public final class AvatarNameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final TextView nameText;

    public AvatarNameBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView avatarImage, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarNameBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated with parent only so it gets layout params. It is added to parent
        // afterwards when attachToParent is true, which also requires a non-null parent.
        View root = inflater.inflate(R.layout.avatar_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AvatarNameBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.avatar_image),
                ViewBindings.findChildViewById(root, R.id.name_text));
    }
}
