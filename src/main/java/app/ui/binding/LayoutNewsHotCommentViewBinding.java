/*
 * Gives callers direct references to the 18 child views of the layout_news_hot_comment_view
 * layout, together with two fields that both hold the root LinearLayout. Both inflate overloads
 * end in bind. bind looks up the 18 children in a fixed order and stops at the first one not
 * found, throwing with that id's resource name. When all are found, it passes them to the
 * constructor. The constructor then assigns the root to both rootView and itemView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the layout_news_hot_comment_view layout. itemView is the root itself (it has the id item_view).
 */
public final class LayoutNewsHotCommentViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * This always refers to the same object as rootView. The constructor assigns it from the root
     * argument, because bind never looks up an item_view child.
     */
    @NonNull
    public final LinearLayout itemView;

    /**
     * This is typed as a plain View. bind accepts any view class under ic_share, and only View
     * methods are available on it without a cast.
     */
    @NonNull
    public final View icShare;

    @NonNull
    public final AppCompatImageView ivLike;

    @NonNull
    public final LinearLayout llAction;

    @NonNull
    public final LinearLayout llComment;

    @NonNull
    public final LinearLayout llHotComment;

    @NonNull
    public final LinearLayout llLike;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvCommentCount;

    @NonNull
    public final TextView tvCommentCountTip;

    @NonNull
    public final TextView tvLikeComment;

    @NonNull
    public final TextView tvLikeCount;

    @NonNull
    public final TextView tvLikeCountTip;

    @NonNull
    public final TextView tvMe;

    @NonNull
    public final TextView tvName;

    /**
     * This is typed as a plain View, like icShare and likeView, so bind accepts whatever view
     * class the layout puts under this id.
     */
    @NonNull
    public final View avatar;

    @NonNull
    public final View likeView;

    /**
     * There is no itemView parameter. The constructor derives it from rootView, so one fewer
     * argument is passed than the class has fields.
     */
    public LayoutNewsHotCommentViewBinding(@NonNull LinearLayout rootView,
            @NonNull View icShare,
            @NonNull AppCompatImageView ivLike,
            @NonNull LinearLayout llAction,
            @NonNull LinearLayout llComment,
            @NonNull LinearLayout llHotComment,
            @NonNull LinearLayout llLike,
            @NonNull LinearLayout llShare,
            @NonNull TextView time,
            @NonNull TextView tvComment,
            @NonNull TextView tvCommentCount,
            @NonNull TextView tvCommentCountTip,
            @NonNull TextView tvLikeComment,
            @NonNull TextView tvLikeCount,
            @NonNull TextView tvLikeCountTip,
            @NonNull TextView tvMe,
            @NonNull TextView tvName,
            @NonNull View avatar,
            @NonNull View likeView) {
        this.rootView = rootView;
        // itemView is assigned rootView, not a separate view. Changing one reference changes
        // nothing, because both point to the same object.
        this.itemView = rootView;
        this.icShare = icShare;
        this.ivLike = ivLike;
        this.llAction = llAction;
        this.llComment = llComment;
        this.llHotComment = llHotComment;
        this.llLike = llLike;
        this.llShare = llShare;
        this.time = time;
        this.tvComment = tvComment;
        this.tvCommentCount = tvCommentCount;
        this.tvCommentCountTip = tvCommentCountTip;
        this.tvLikeComment = tvLikeComment;
        this.tvLikeCount = tvLikeCount;
        this.tvLikeCountTip = tvLikeCountTip;
        this.tvMe = tvMe;
        this.tvName = tvName;
        this.avatar = avatar;
        this.likeView = likeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNewsHotCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNewsHotCommentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and parent only shapes the root's layout params. When
        // attachToParent is true, the addView below requires parent to be non-null.
        View root = inflater.inflate(R.layout.layout_news_hot_comment_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNewsHotCommentViewBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // The 18 lookups run in the order written, from ic_share to like_view. Only the first
        // child not found is reported. For example, if both tv_me and avatar are absent, the
        // message names tv_me, because the break happens before avatar is searched.
        missingId: {
            id = R.id.ic_share;
            // findChildViewById searches the root's children, so an id on the root itself is never
            // matched. This is why itemView is not looked up here.
            View icShare = ViewBindings.findChildViewById(rootView, id);
            if (icShare == null) {
                break missingId;
            }

            id = R.id.iv_like;
            AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.ll_action;
            LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
            if (llAction == null) {
                break missingId;
            }

            id = R.id.ll_comment;
            LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
            if (llComment == null) {
                break missingId;
            }

            id = R.id.ll_hot_comment;
            LinearLayout llHotComment = ViewBindings.findChildViewById(rootView, id);
            if (llHotComment == null) {
                break missingId;
            }

            id = R.id.ll_like;
            LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
            if (llLike == null) {
                break missingId;
            }

            id = R.id.ll_share;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            // The time TextView is one of nine TextView lookups in this block.
            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tv_comment_count;
            TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentCount == null) {
                break missingId;
            }

            id = R.id.tv_comment_count_tip;
            TextView tvCommentCountTip = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentCountTip == null) {
                break missingId;
            }

            id = R.id.tv_like_comment;
            TextView tvLikeComment = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeComment == null) {
                break missingId;
            }

            id = R.id.tv_like_count;
            TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeCount == null) {
                break missingId;
            }

            id = R.id.tv_like_count_tip;
            TextView tvLikeCountTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeCountTip == null) {
                break missingId;
            }

            id = R.id.tv_me;
            TextView tvMe = ViewBindings.findChildViewById(rootView, id);
            if (tvMe == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // avatar and like_view are the last two lookups. A layout without either one fails
            // only after all 16 earlier views are found.
            id = R.id.avatar;
            View avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.like_view;
            View likeView = ViewBindings.findChildViewById(rootView, id);
            if (likeView == null) {
                break missingId;
            }

            // Nine of the arguments are TextViews and five are LinearLayouts, so reordering them
            // would still compile but would bind the wrong views. Keep this order matched to the
            // constructor's parameter list. The cast throws ClassCastException for a root that is
            // not a LinearLayout.
            return new LayoutNewsHotCommentViewBinding((LinearLayout) rootView, icShare, ivLike, llAction, llComment, llHotComment, llLike, llShare, time, tvComment, tvCommentCount, tvCommentCountTip, tvLikeComment, tvLikeCount, tvLikeCountTip, tvMe, tvName, avatar, likeView);
        }
        // id holds whichever lookup broke out of the block, and getResourceName turns it into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
