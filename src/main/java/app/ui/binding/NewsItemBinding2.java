/*
 * Inflates item_news_stylel_normal and gathers its required children into one binding. The
 * two-argument inflate runs every lookup in a fixed order and throws on the first ID it cannot
 * find. The three-argument form calls it and only afterwards adds the root to the parent. Two
 * barrier IDs are tested for presence only, and three IDs are searched twice, so three pairs of
 * fields point at the same views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.widget.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewsItemBinding2 implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    /**
     * Found by news_image, the same ID used for newsImage, so both fields hold one view.
     */
    @NonNull public final ShapeableImageView image;

    /**
     * Found by news_image_view, the same ID used for newsImageView, so both fields hold one view.
     */
    @NonNull public final FrameLayout imageContainer;

    @NonNull public final TextView title;

    @NonNull public final ShapeableImageView topImage;

    @NonNull public final TextView publishTime;

    @NonNull public final AvatarView sourceIcon;

    @NonNull public final TextView sourceName;

    @NonNull public final AppCompatImageView topNum;

    /**
     * Found by img_video, the same ID used for imgVideo, so both fields refer to one view.
     */
    @NonNull public final AppCompatImageView videoIcon;

    /**
     * Typed as plain View, so any view class under the background ID is accepted and no cast can
     * fail for it.
     */
    @NonNull
    public final View background;

    @NonNull
    public final AppCompatImageView imgVideo;

    @NonNull
    public final ShapeableImageView newsImage;

    @NonNull
    public final FrameLayout newsImageView;

    /**
     * Parameter order differs from field order: videoIcon comes second, then image and topImage.
     * Several neighbouring parameters share a type, so a swapped argument compiles unnoticed.
     */
    public NewsItemBinding2(@NonNull ConstraintLayout root, @NonNull AppCompatImageView videoIcon,
            @NonNull ShapeableImageView image, @NonNull ShapeableImageView topImage,
            @NonNull FrameLayout imageContainer, @NonNull TextView title,
            @NonNull TextView publishTime, @NonNull AvatarView sourceIcon,
            @NonNull TextView sourceName, @NonNull AppCompatImageView topNum,
            @NonNull View background,
            @NonNull AppCompatImageView imgVideo,
            @NonNull ShapeableImageView newsImage,
            @NonNull FrameLayout newsImageView) {
        this.root = root;
        this.image = image;
        this.imageContainer = imageContainer;
        this.title = title;
        this.topImage = topImage;
        this.publishTime = publishTime;
        this.sourceIcon = sourceIcon;
        this.sourceName = sourceName;
        this.topNum = topNum;
        this.videoIcon = videoIcon;
        this.background = background;
        this.imgVideo = imgVideo;
        this.newsImage = newsImage;
        this.newsImageView = newsImageView;
    }

    @Override
    @NonNull public final View getRoot() {
        return root;
    }

    @NonNull
    public static NewsItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // This class has no bind method, so the lookups live here and an existing view cannot be
        // bound without inflating a new one. Passing false keeps the root out of the parent until
        // every lookup has passed.
        View rootView = inflater.inflate(R.layout.item_news_stylel_normal, parent, false);
        int id;
        missingId: {
            // The barriers must exist in the layout but are not kept
            id = R.id.barrier;
            // id is set before each search so that a break reports the view that failed. For
            // example, a layout without right_barrier throws after seven earlier lookups have
            // passed, and the message ends in id/right_barrier.
            if ((Barrier) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.img_video;
            // The explicit cast matches the declared type. A view of another class under img_video
            // throws ClassCastException instead of the missing-view message.
            AppCompatImageView videoIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (videoIcon == null) {
                break missingId;
            }

            id = R.id.news_image;
            ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.news_image_top;
            ShapeableImageView topImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (topImage == null) {
                break missingId;
            }

            id = R.id.news_image_view;
            FrameLayout imageContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }

            id = R.id.news_title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.publish_time;
            TextView publishTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (publishTime == null) {
                break missingId;
            }

            id = R.id.right_barrier;
            // Like the first barrier, this result is dropped right after the null test.
            if ((Barrier) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.source_icon;
            AvatarView sourceIcon = (AvatarView) ViewBindings.findChildViewById(rootView, id);
            if (sourceIcon == null) {
                break missingId;
            }

            id = R.id.source_name;
            TextView sourceName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sourceName == null) {
                break missingId;
            }

            id = R.id.top_num;
            AppCompatImageView topNum = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (topNum == null) {
                break missingId;
            }

            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            // This is the second search for img_video. The first search already returned a
            // non-null view for this ID, so this check cannot break.
            id = R.id.img_video;
            AppCompatImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
            if (imgVideo == null) {
                break missingId;
            }

            // news_image was already found above, so this repeat lookup returns the same view and
            // cannot fail.
            id = R.id.news_image;
            ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
            if (newsImage == null) {
                break missingId;
            }

            // news_image_view was already found above, so this repeat lookup returns the same view
            // and cannot fail.
            id = R.id.news_image_view;
            FrameLayout newsImageView = ViewBindings.findChildViewById(rootView, id);
            if (newsImageView == null) {
                break missingId;
            }

            // The root cast runs only after every lookup passes. A root that is not a
            // ConstraintLayout throws ClassCastException.
            return new NewsItemBinding2((ConstraintLayout) rootView, videoIcon, image, topImage,
                    imageContainer, title, publishTime, sourceIcon, sourceName, topNum,
                    background, imgVideo, newsImage, newsImageView);
        }
        // Reached only by a break. getResourceName turns the last stored ID into a
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NewsItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // All lookups finish before addView, so a missing view throws while the parent is still
        // unchanged. attachToParent true still needs a non-null parent.
        NewsItemBinding2 binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
