/*
 * Binds the image_item_2 layout: a LinearLayout root with a ShapeableImageView and a close action
 * text view. Both inflate overloads lead into the three-argument form, which inflates, optionally
 * attaches and then calls bind. bind resolves the image and then the close action, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;
import android.widget.TextView;

/**
 * ViewBinding implementation for image item layout.
 *
 * Used for displaying single images.
 */
public final class ImageItemBinding2 implements ViewBinding {
    
    @NonNull
    public final LinearLayout root;
    
    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final TextView actionClose;
    
    public ImageItemBinding2(@NonNull LinearLayout root, @NonNull ShapeableImageView image,
            @NonNull TextView actionClose) {
        this.root = root;
        this.image = image;
        this.actionClose = actionClose;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ImageItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the root gets no layout params from a parent. The
        // caller must add it to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_item_2, parent, false);
        // Attaching happens before bind, so parent must be non-null whenever attachToParent is
        // true. A lookup failure then leaves the view already in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageItemBinding2 bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.image;
            ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // Reached only when the image was found. If action_close alone is missing, the message
            // names action_close.
            id = R.id.action_close;
            TextView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) {
                break missingId;
            }

            return new ImageItemBinding2((LinearLayout) rootView, image,
                    actionClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
