/*
 * Binds the item_hottest_news layout, whose root is a ConstraintLayout, to seven required child
 * views. Unlike the other bindings here, there is only the three-argument inflate, which builds
 * the tree and passes it to bind. bind searches for the children in declaration order, stops at
 * the first one missing and throws with its resource name; otherwise it casts the root and stores
 * all eight views in final fields. bind can also wrap a tree inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/** Binding for the item_hottest_news layout (hottest-news row of TopNewsAdapter). */
public final class ItemHottestNewsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView sourceIcon;

    @NonNull
    public final TextView sourceName;

    @NonNull
    public final TextView newsTitle;

    /**
     * Typed as plain View, so any view class under without_image_top1 is accepted without a cast
     * failure.
     */
    @NonNull
    public final View withoutImageTop1;

    @NonNull
    public final FrameLayout newsImageView;

    @NonNull
    public final ShapeableImageView newsImage;

    @NonNull
    public final AppCompatImageView imgVideo;

    public ItemHottestNewsBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView sourceIcon, @NonNull TextView sourceName, @NonNull TextView newsTitle, @NonNull View withoutImageTop1, @NonNull FrameLayout newsImageView, @NonNull ShapeableImageView newsImage, @NonNull AppCompatImageView imgVideo) {
        this.root = root;
        this.sourceIcon = sourceIcon;
        this.sourceName = sourceName;
        this.newsTitle = newsTitle;
        this.withoutImageTop1 = withoutImageTop1;
        this.newsImageView = newsImageView;
        this.newsImage = newsImage;
        this.imgVideo = imgVideo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * This is the only inflate overload, so callers always choose parent and the attach flag; when
     * attachToParent is true, parent must not be null.
     */
    @NonNull
    public static ItemHottestNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach even when requested, so parent only shapes the root's
        // LayoutParams and the single attach is done by addView.
        View root = inflater.inflate(R.layout.item_hottest_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHottestNewsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id, so a break leaves id naming the missing view, and
        // the code after the block turns it into the exception. For example, if news_image is
        // absent, id is R.id.news_image and img_video is never searched. If all seven are found,
        // the return skips the throw.
        missingId: {
            id = R.id.source_icon;
            AppCompatImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
            if (sourceIcon == null) {
                break missingId;
            }

            id = R.id.source_name;
            TextView sourceName = ViewBindings.findChildViewById(rootView, id);
            if (sourceName == null) {
                break missingId;
            }

            id = R.id.news_title;
            TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
            if (newsTitle == null) {
                break missingId;
            }

            id = R.id.without_image_top1;
            View withoutImageTop1 = ViewBindings.findChildViewById(rootView, id);
            if (withoutImageTop1 == null) {
                break missingId;
            }

            id = R.id.news_image_view;
            FrameLayout newsImageView = ViewBindings.findChildViewById(rootView, id);
            if (newsImageView == null) {
                break missingId;
            }

            id = R.id.news_image;
            // The generic lookup casts the result to ShapeableImageView on assignment, so a
            // different view type under news_image throws ClassCastException.
            ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
            if (newsImage == null) {
                break missingId;
            }

            id = R.id.img_video;
            AppCompatImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
            if (imgVideo == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root throws ClassCastException here
            // even though every child was found.
            return new ItemHottestNewsBinding((ConstraintLayout) rootView, sourceIcon, sourceName, newsTitle, withoutImageTop1, newsImageView, newsImage, imgVideo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
