package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.telrenia.android.localnews.widget.AvatarView;

import androidx.viewbinding.ViewBinding;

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

}
