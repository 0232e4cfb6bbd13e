/*
 * Wraps the tree inflated from news_small_item: a LinearLayout root with a type icon, a title, and
 * comment and like icons each paired with a TextView. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up the six children by id in a fixed order and builds the
 * binding only if all are found; otherwise it throws naming the first missing id.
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
 * Binding for the news_small_item layout.
 */
public final class NewsSmallItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivType;

    @NonNull
    public final TextView newsTitleSmall;

    @NonNull
    public final AppCompatImageView ivSmallComment;

    @NonNull
    public final AppCompatImageView ivSmallLike;

    @NonNull
    public final TextView tvSmallComment;

    @NonNull
    public final TextView tvSmallLike;

    /**
     * Three arguments are AppCompatImageView and three are TextView, so swapping two of the same
     * type still compiles; bind passes them in its lookup order.
     */
    public NewsSmallItemBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivType,
            @NonNull TextView newsTitleSmall,
            @NonNull AppCompatImageView ivSmallComment,
            @NonNull AppCompatImageView ivSmallLike,
            @NonNull TextView tvSmallComment,
            @NonNull TextView tvSmallLike) {
        this.rootView = rootView;
        this.ivType = ivType;
        this.newsTitleSmall = newsTitleSmall;
        this.ivSmallComment = ivSmallComment;
        this.ivSmallLike = ivSmallLike;
        this.tvSmallComment = tvSmallComment;
        this.tvSmallLike = tvSmallLike;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsSmallItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsSmallItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params; the view joins it through addView when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.news_small_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsSmallItemBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each lookup sets id first, so a break leaves id on the missing child and skips every
        // lookup after it. If iv_small_like is missing, the first three lookups have succeeded,
        // tv_small_comment and tv_small_like are never tried, and the message ends in
        // ":id/iv_small_like".
        missingId: {
            id = R.id.iv_type;
            AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.news_title_small;
            TextView newsTitleSmall = ViewBindings.findChildViewById(rootView, id);
            if (newsTitleSmall == null) {
                break missingId;
            }

            id = R.id.iv_small_comment;
            AppCompatImageView ivSmallComment = ViewBindings.findChildViewById(rootView, id);
            if (ivSmallComment == null) {
                break missingId;
            }

            id = R.id.iv_small_like;
            AppCompatImageView ivSmallLike = ViewBindings.findChildViewById(rootView, id);
            if (ivSmallLike == null) {
                break missingId;
            }

            id = R.id.tv_small_comment;
            TextView tvSmallComment = ViewBindings.findChildViewById(rootView, id);
            if (tvSmallComment == null) {
                break missingId;
            }

            id = R.id.tv_small_like;
            TextView tvSmallLike = ViewBindings.findChildViewById(rootView, id);
            if (tvSmallLike == null) {
                break missingId;
            }

            // Reached only when all six lookups returned views; the cast throws ClassCastException
            // if the root is not a LinearLayout.
            return new NewsSmallItemBinding((LinearLayout) rootView, ivType, newsTitleSmall,
                    ivSmallComment, ivSmallLike, tvSmallComment, tvSmallLike);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
