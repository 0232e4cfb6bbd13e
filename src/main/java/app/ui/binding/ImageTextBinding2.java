/*
 * Binds the image_text_2 layout, a LinearLayout with an avatar image and two text views. inflate
 * passes the root to bind, which requires avatar, text_1 and text_2. The constructor exposes each
 * of these under a second name: ivMediaIcon, tvFollow and tvMedia.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class ImageTextBinding2 implements ViewBinding {
    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final LinearLayout root;

    /**
     * Same object as avatar; tvFollow and tvMedia likewise alias text1 and text2, so setting
     * either name changes one view.
     */
    @NonNull
    public final AppCompatImageView ivMediaIcon;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvMedia;

    public ImageTextBinding2(@NonNull LinearLayout root, @NonNull ShapeableImageView avatar,
            @NonNull TextView text1, @NonNull TextView text2) {
        this.root = root;
        this.avatar = avatar;
        this.text1 = text1;
        this.text2 = text2;
        // The search's row names the same three views so: the outlet's icon, its Follow and its name.
        this.ivMediaIcon = avatar;
        this.tvFollow = text1;
        this.tvMedia = text2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent for layout params but not attached; attachToParent true needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.image_text_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextBinding2 bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // The search order is avatar, text_1, text_2; id is set before each search, so a break
        // leaves it on the view that was not found.
        missingId: {
            id = R.id.avatar;
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.text_1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text_2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other top view throws ClassCastException here.
            return new ImageTextBinding2((LinearLayout) rootView, avatar, text1, text2);
        }
        // Resolves the failing id to its package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
