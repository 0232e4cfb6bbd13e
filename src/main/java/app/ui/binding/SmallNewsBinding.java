/*
 * Binds the small news item layout, item_news_style_small, to a constraint-layout root and twelve
 * required children: icons, texts, two images and two inner containers. inflate builds the view
 * without attaching, adds it to the parent only on request, and then calls bind. bind searches
 * each ID in a fixed order and throws for the first missing one. The binding only holds references
 * and sets no content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class SmallNewsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    /**
     * ivSmallComment and tvSmallComment come from separate IDs; the like pair works the same way.
     */
    @NonNull public final AppCompatImageView ivSmallComment;

    @NonNull public final AppCompatImageView ivSmallLike;

    @NonNull public final AppCompatImageView ivType;

    /**
     * The view under ll_small_content must be a LinearLayoutCompat. A plain LinearLayout there is
     * a different class and fails the cast.
     */
    @NonNull public final LinearLayoutCompat llSmallContent;

    @NonNull public final ShapeableImageView newsImageSmall;

    @NonNull public final ShapeableImageView newsImageSmallTop;

    @NonNull public final TextView newsTitleSmall;

    @NonNull public final TextView tvSmallComment;

    @NonNull public final TextView tvSmallContent;

    @NonNull public final TextView tvSmallLike;

    @NonNull public final TextView tvSmallMedia;

    /**
     * viewSmall is a ConstraintLayout found below the root and distinct from it, because
     * findChildViewById never returns the root.
     */
    @NonNull public final ConstraintLayout viewSmall;

    /**
     * There are thirteen positional arguments, including five TextViews in a row from
     * newsTitleSmall to tvSmallMedia. The order must match the one used in bind.
     */
    public SmallNewsBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView ivSmallComment, @NonNull AppCompatImageView ivSmallLike,
            @NonNull AppCompatImageView ivType, @NonNull LinearLayoutCompat llSmallContent,
            @NonNull ShapeableImageView newsImageSmall,
            @NonNull ShapeableImageView newsImageSmallTop, @NonNull TextView newsTitleSmall,
            @NonNull TextView tvSmallComment, @NonNull TextView tvSmallContent,
            @NonNull TextView tvSmallLike, @NonNull TextView tvSmallMedia,
            @NonNull ConstraintLayout viewSmall) {
        this.root = root;
        this.ivSmallComment = ivSmallComment;
        this.ivSmallLike = ivSmallLike;
        this.ivType = ivType;
        this.llSmallContent = llSmallContent;
        this.newsImageSmall = newsImageSmall;
        this.newsImageSmallTop = newsImageSmallTop;
        this.newsTitleSmall = newsTitleSmall;
        this.tvSmallComment = tvSmallComment;
        this.tvSmallContent = tvSmallContent;
        this.tvSmallLike = tvSmallLike;
        this.tvSmallMedia = tvSmallMedia;
        this.viewSmall = viewSmall;
    }

    @Override
    @NonNull public final View getRoot() {
        return root;
    }

    @NonNull
    public static SmallNewsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_small_comment;
            // Each explicit cast matches the declared type, so a view of another class under an ID
            // throws ClassCastException rather than the missing-view message.
            AppCompatImageView ivSmallComment = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSmallComment == null) {
                break missingId;
            }

            id = R.id.iv_small_like;
            AppCompatImageView ivSmallLike = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSmallLike == null) {
                break missingId;
            }

            id = R.id.iv_type;
            AppCompatImageView ivType = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.ll_small_content;
            LinearLayoutCompat llSmallContent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llSmallContent == null) {
                break missingId;
            }

            id = R.id.news_image_small;
            // news_image_small and news_image_small_top are both ShapeableImageView, so a layout
            // that swaps their IDs still binds without error.
            ShapeableImageView newsImageSmall = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (newsImageSmall == null) {
                break missingId;
            }

            id = R.id.news_image_small_top;
            ShapeableImageView newsImageSmallTop = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (newsImageSmallTop == null) {
                break missingId;
            }

            id = R.id.news_title_small;
            TextView newsTitleSmall = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (newsTitleSmall == null) {
                break missingId;
            }

            id = R.id.tv_small_comment;
            TextView tvSmallComment = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSmallComment == null) {
                break missingId;
            }

            id = R.id.tv_small_content;
            TextView tvSmallContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSmallContent == null) {
                break missingId;
            }

            id = R.id.tv_small_like;
            TextView tvSmallLike = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSmallLike == null) {
                break missingId;
            }

            id = R.id.tv_small_media;
            TextView tvSmallMedia = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSmallMedia == null) {
                break missingId;
            }

            id = R.id.view_small;
            ConstraintLayout viewSmall = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewSmall == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout runs only once all twelve lookups have passed.
            return new SmallNewsBinding((ConstraintLayout) rootView, ivSmallComment, ivSmallLike,
                    ivType, llSmallContent, newsImageSmall, newsImageSmallTop, newsTitleSmall,
                    tvSmallComment, tvSmallContent, tvSmallLike, tvSmallMedia, viewSmall);
        }
        // id holds the failing ID here. For example, a layout lacking tv_small_media gives a
        // message ending in id/tv_small_media after ten lookups succeed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SmallNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent. addView precedes bind, so a bind failure
        // leaves the view attached.
        View root = inflater.inflate(R.layout.item_news_style_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
