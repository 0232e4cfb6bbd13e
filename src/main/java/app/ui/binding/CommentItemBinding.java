/*
 * Binds an existing comment row view to typed references: an avatar, a CommentLikeView, a more
 * icon, and name, time, content and reply texts under a ConstraintLayout. Only bind is offered, so
 * the caller inflates the layout itself and passes its root in. bind resolves the seven children
 * in a fixed order and either returns a binding or throws. The binding holds nothing but these
 * final references, so one can be kept per view for as long as that view lives.
 */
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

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

    @NonNull
    public static CommentItemBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // id is set before each search. If only reply_text is absent, the six earlier lookups
        // succeed and the message names reply_text.
        missingId: {
            id = R.id.avatar_image;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.like_view;
            // The lookup only checks that a view with the like_view id exists and can be assigned
            // to CommentLikeView.
            CommentLikeView likeView = ViewBindings.findChildViewById(rootView, id);
            if (likeView == null) {
                break missingId;
            }

            id = R.id.more_icon;
            AppCompatImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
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

            id = R.id.content_text;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.reply_text;
            // replyText is declared as AppCompatTextView rather than TextView, so a plain TextView
            // with this id fails the assignment with ClassCastException.
            AppCompatTextView replyText = ViewBindings.findChildViewById(rootView, id);
            if (replyText == null) {
                break missingId;
            }

            // Casting to ConstraintLayout requires the passed root to be that type; getRoot later
            // returns this same instance.
            return new CommentItemBinding((ConstraintLayout) rootView, avatarImage, likeView,
                    moreIcon, nameText, timeText, contentText, replyText);
        }
        // This is reached only through a break, so id names the missing child, and the
        // NullPointerException message is built from its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
