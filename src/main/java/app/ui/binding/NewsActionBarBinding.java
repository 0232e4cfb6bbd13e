/*
 * Binds a news action bar that is already inflated: a ConstraintLayout root with like, comment,
 * collection, share and more actions, plus their icons, Lottie animations, counters, a media
 * avatar and a title. bind walks 21 IDs in a fixed order, stops at the first missing one and
 * throws a NullPointerException with its name. Four of those IDs (iv_comment, iv_more, iv_share
 * and ll_action) must be present but are not stored, so seventeen child views reach the
 * constructor. There is no inflate method, so the caller inflates the layout and passes the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.widget.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewsActionBarBinding implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout actionCollection;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout actionComment;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout actionLike;

    @NonNull
    public final LinearLayout actionMore;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout actionShare;

    @NonNull
    public final AppCompatImageView ivCollection;

    @NonNull
    public final AppCompatImageView ivLike;

    /**
     * Found under iv_media, whose name does not match the field, and fetched as an AvatarView
     * rather than an image view.
     */
    @NonNull
    public final AvatarView mediaAvatar;

    /**
     * The Lottie views for collection and like sit beside the plain icons ivCollection and ivLike;
     * bind requires both kinds.
     */
    @NonNull
    public final LottieAnimationView lottieCollection;

    @NonNull
    public final LottieAnimationView lottieLike;

    @NonNull
    public final TextView tvCollection;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final TextView tvMedia;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvTitle;

    /**
     * Found under text_like, a different ID from tv_like, which fills tvLike.
     */
    @NonNull
    public final TextView textLike;

    /**
     * Parameters follow the order in which bind finds the kept views, so mediaAvatar comes right
     * after ivLike and textLike comes last. The field declaration order differs, and many
     * parameters share a type, so swapped arguments still compile.
     */
    public NewsActionBarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout actionCollection,
            @NonNull ConstraintLayout actionComment, @NonNull ConstraintLayout actionLike,
            @NonNull LinearLayout actionMore, @NonNull ConstraintLayout actionShare,
            @NonNull AppCompatImageView ivCollection, @NonNull AppCompatImageView ivLike,
            @NonNull AvatarView mediaAvatar,
            @NonNull LottieAnimationView lottieCollection, @NonNull LottieAnimationView lottieLike,
            @NonNull TextView tvCollection, @NonNull TextView tvComment, @NonNull TextView tvLike, @NonNull TextView tvMedia,
            @NonNull TextView tvShare, @NonNull TextView tvTitle,
            @NonNull TextView textLike) {
        this.rootView = rootView;
        this.actionCollection = actionCollection;
        this.actionComment = actionComment;
        this.actionLike = actionLike;
        this.actionMore = actionMore;
        this.actionShare = actionShare;
        this.ivCollection = ivCollection;
        this.ivLike = ivLike;
        this.lottieCollection = lottieCollection;
        this.lottieLike = lottieLike;
        this.tvCollection = tvCollection;
        this.tvComment = tvComment;
        this.tvLike = tvLike;
        this.tvMedia = tvMedia;
        this.tvShare = tvShare;
        this.tvTitle = tvTitle;
        this.mediaAvatar = mediaAvatar;
        this.textLike = textLike;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsActionBarBinding bind(@NonNull View rootView) {
        int id;
        // id holds the view being looked up, so a failed lookup can name it.
        missingId: {
            // Checks start with the five action containers. If action_like and tv_title were both
            // missing, action_like would be reported, because it is the third ID checked.
            id = R.id.action_collection;
            ConstraintLayout actionCollection = ViewBindings.findChildViewById(rootView, id);
            if (actionCollection == null) {
                break missingId;
            }

            id = R.id.action_comment;
            ConstraintLayout actionComment = ViewBindings.findChildViewById(rootView, id);
            if (actionComment == null) {
                break missingId;
            }

            id = R.id.action_like;
            ConstraintLayout actionLike = ViewBindings.findChildViewById(rootView, id);
            if (actionLike == null) {
                break missingId;
            }

            id = R.id.action_more;
            LinearLayout actionMore = ViewBindings.findChildViewById(rootView, id);
            if (actionMore == null) {
                break missingId;
            }

            id = R.id.action_share;
            ConstraintLayout actionShare = ViewBindings.findChildViewById(rootView, id);
            if (actionShare == null) {
                break missingId;
            }

            id = R.id.iv_collection;
            AppCompatImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
            if (ivCollection == null) {
                break missingId;
            }

            id = R.id.iv_comment;
            // iv_comment is required but only tested for presence; its view is dropped after the
            // check, as are iv_more, iv_share and ll_action further down.
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.iv_like;
            AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.iv_media;
            // The view under iv_media is looked up with AvatarView as the target type and stored
            // as mediaAvatar.
            AvatarView mediaAvatar = ViewBindings.findChildViewById(rootView, id);
            if (mediaAvatar == null) {
                break missingId;
            }

            id = R.id.iv_more;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.iv_share;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.ll_action;
            // ll_action is tested for presence only; no field holds it.
            if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.lottie_collection;
            LottieAnimationView lottieCollection = ViewBindings.findChildViewById(rootView, id);
            if (lottieCollection == null) {
                break missingId;
            }

            id = R.id.lottie_like;
            LottieAnimationView lottieLike = ViewBindings.findChildViewById(rootView, id);
            if (lottieLike == null) {
                break missingId;
            }

            id = R.id.tv_collection;
            TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
            if (tvCollection == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tv_like;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }

            id = R.id.tv_media;
            TextView tvMedia = ViewBindings.findChildViewById(rootView, id);
            if (tvMedia == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.text_like;
            TextView textLike = ViewBindings.findChildViewById(rootView, id);
            if (textLike == null) {
                break missingId;
            }

            // Reached after all 21 lookups succeed. The cast to ConstraintLayout throws
            // ClassCastException for a root of any other type.
            return new NewsActionBarBinding((ConstraintLayout) rootView, actionCollection, actionComment, actionLike,
                    actionMore, actionShare, ivCollection, ivLike, mediaAvatar,
                    lottieCollection, lottieLike, tvCollection, tvComment, tvLike, tvMedia, tvShare, tvTitle,
                    textLike);
        }
        // id still holds the ID whose lookup failed, because each break leaves before id is
        // reassigned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
