package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An avatar and two text views under a linear layout root. text1 and text2 share a type, so
 * swapping them in the constructor still compiles.
 */
public final class ImageTextBinding2 implements ViewBinding {
    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView ivMediaIcon;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvMedia;

    public ImageTextBinding2(@NonNull LinearLayout root, @NonNull ShapeableImageView avatar,
            @NonNull TextView text1, @NonNull TextView text2,
            @NonNull AppCompatImageView ivMediaIcon,
            @NonNull TextView tvFollow,
            @NonNull TextView tvMedia) {
        this.root = root;
        this.avatar = avatar;
        this.text1 = text1;
        this.text2 = text2;
        this.ivMediaIcon = ivMediaIcon;
        this.tvFollow = tvFollow;
        this.tvMedia = tvMedia;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
