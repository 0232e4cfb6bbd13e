/*
 * Binds the view_like_share_detail layout: hot-comment views (avatar, name, time, comment text),
 * then like, share and comment actions, then a write action. bind requires 16 children and throws,
 * naming the first missing id, if any one is absent. The constructor then also looks up
 * action_line, which is optional and is left null when it is not found. The like, share and
 * comment actions are exposed as LinearLayout containers, with their icon and text views held as
 * separate fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the view_like_share_detail layout (LikeShareView under a news detail: hot comment and the like, share, comment and write actions).
 */
public final class CommentItemBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView avatarText;

    @NonNull
    public final ImageView avatar;

    /**
     * commentLayout is held alongside the individual hot-comment views, so the group and its parts
     * can each be reached without a further lookup.
     */
    @NonNull
    public final LinearLayout commentLayout;

    @NonNull
    public final TextView hotComment;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView tvMe;

    @NonNull
    public final TextView time;

    /**
     * actionLike, actionShare and actionComment are LinearLayout containers. The related icon and
     * text views are separate fields, each found by its own id.
     */
    @NonNull
    public final LinearLayout actionLike;

    @NonNull
    public final ImageView icLike;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final LinearLayout actionShare;

    @NonNull
    public final ImageView icShare;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final LinearLayout actionComment;

    @NonNull
    public final TextView tvComment;

    /**
     * actionWrite is a TextView rather than a container like the other actions, and it is the last
     * required lookup in bind.
     */
    @NonNull
    public final TextView actionWrite;

    /** The line under the row, hidden by the article's last-paragraph holders (may be absent). */
    public final View actionLine;

    /**
     * Takes only the 16 required views. actionLine is not a parameter and is resolved from
     * rootView at the end of construction.
     */
    public CommentItemBinding2(@NonNull LinearLayout rootView,
            @NonNull TextView avatarText,
            @NonNull ImageView avatar,
            @NonNull LinearLayout commentLayout,
            @NonNull TextView hotComment,
            @NonNull TextView name,
            @NonNull TextView tvMe,
            @NonNull TextView time,
            @NonNull LinearLayout actionLike,
            @NonNull ImageView icLike,
            @NonNull TextView tvLike,
            @NonNull LinearLayout actionShare,
            @NonNull ImageView icShare,
            @NonNull TextView tvShare,
            @NonNull LinearLayout actionComment,
            @NonNull TextView tvComment,
            @NonNull TextView actionWrite) {
        this.rootView = rootView;
        this.avatarText = avatarText;
        this.avatar = avatar;
        this.commentLayout = commentLayout;
        this.hotComment = hotComment;
        this.name = name;
        this.tvMe = tvMe;
        this.time = time;
        this.actionLike = actionLike;
        this.icLike = icLike;
        this.tvLike = tvLike;
        this.actionShare = actionShare;
        this.icShare = icShare;
        this.tvShare = tvShare;
        this.actionComment = actionComment;
        this.tvComment = tvComment;
        this.actionWrite = actionWrite;
        // Unlike the other fields, this uses View.findViewById, which searches rootView and all
        // its descendants and returns null instead of throwing. bind therefore succeeds whether or
        // not the layout has an action_line view, and callers must null-check this field.
        this.actionLine = rootView.findViewById(R.id.action_line);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the layout root reaches bind. When attachToParent is true, parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.view_like_share_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the 16 required ids in field order, from avatar_text to action_write. action_line is
     * not checked here and cannot make this method throw.
     */
    @NonNull
    public static CommentItemBinding2 bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            // id is set before each lookup so the code after the block can name the one that
            // failed. For example, if only tv_me is absent, the five lookups before it pass and
            // the message names tv_me.
            id = R.id.avatar_text;
            TextView avatarText = ViewBindings.findChildViewById(rootView, id);
            if (avatarText == null) {
                break missingId;
            }

            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.comment_layout;
            LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentLayout == null) {
                break missingId;
            }

            id = R.id.hot_comment;
            TextView hotComment = ViewBindings.findChildViewById(rootView, id);
            if (hotComment == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.tv_me;
            TextView tvMe = ViewBindings.findChildViewById(rootView, id);
            if (tvMe == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // The action lookups start here, so a missing comment-area view is reported before any
            // missing action view.
            id = R.id.action_like;
            LinearLayout actionLike = ViewBindings.findChildViewById(rootView, id);
            if (actionLike == null) {
                break missingId;
            }

            id = R.id.ic_like;
            ImageView icLike = ViewBindings.findChildViewById(rootView, id);
            if (icLike == null) {
                break missingId;
            }

            id = R.id.tv_like;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }

            id = R.id.action_share;
            LinearLayout actionShare = ViewBindings.findChildViewById(rootView, id);
            if (actionShare == null) {
                break missingId;
            }

            id = R.id.ic_share;
            ImageView icShare = ViewBindings.findChildViewById(rootView, id);
            if (icShare == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.action_comment;
            LinearLayout actionComment = ViewBindings.findChildViewById(rootView, id);
            if (actionComment == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.action_write;
            TextView actionWrite = ViewBindings.findChildViewById(rootView, id);
            if (actionWrite == null) {
                break missingId;
            }

            // Reached only when every required lookup succeeded; the constructor then does the
            // extra optional action_line lookup.
            return new CommentItemBinding2((LinearLayout) rootView, avatarText, avatar, commentLayout, hotComment, name, tvMe, time, actionLike, icLike, tvLike, actionShare, icShare, tvShare, actionComment, tvComment, actionWrite);
        }
        // getResourceName yields the package:id/name string for the failing id, and itself throws
        // Resources.NotFoundException for an id unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
