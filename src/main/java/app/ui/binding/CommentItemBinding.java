package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.widget.CommentLikeView;

import androidx.viewbinding.ViewBinding;

public final class CommentItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final CommentLikeView likeView;

    @NonNull
    public final AppCompatImageView moreIcon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final AppCompatTextView replyText;

    public CommentItemBinding(@NonNull ConstraintLayout root,
            @NonNull ShapeableImageView avatarImage, @NonNull CommentLikeView likeView,
            @NonNull AppCompatImageView moreIcon, @NonNull TextView nameText,
            @NonNull TextView timeText, @NonNull TextView contentText,
            @NonNull AppCompatTextView replyText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.likeView = likeView;
        this.moreIcon = moreIcon;
        this.nameText = nameText;
        this.timeText = timeText;
        this.contentText = contentText;
        this.replyText = replyText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
