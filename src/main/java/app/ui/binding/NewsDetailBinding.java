/*
 * Holds typed references to the news_detail layout: a ConstraintLayout root with a content area,
 * header controls, a first-paragraph view, image and media panels, loading indicators, an error
 * text and an expandable news body. inflate creates the tree and passes it to bind. bind finds
 * each of twenty-five children with findViewById and forwards them straight to the constructor in
 * parameter order. Unlike the other bind methods here, nothing checks a lookup for null or names a
 * missing id.
 */
package app.ui.binding;

import com.telrenia.android.localnews.jp.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.telrenia.android.localnews.widget.SafeShapeImageView;
import com.telrenia.android.localnews.widget.news.detail.NewsCommonFirstParagraphView;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import com.telrenia.android.localnews.widget.ExpandableTextView;

/**
 * ViewBinding implementation for news detail layout.
 *
 * Contains a first paragraph view, images, content panels and loading indicators.
 */
public final class NewsDetailBinding implements ViewBinding {

    /**
     * The view passed to bind. It is distinct from contentRoot, which is a child found under
     * content_root.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout contentRoot;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout adContainer;

    /**
     * A custom paragraph view found under first_paragraph. bind only finds it and sets nothing on
     * it.
     */
    @NonNull
    public final NewsCommonFirstParagraphView firstParagraph;

    @NonNull
    public final TextView sourceText;

    @NonNull
    public final ConstraintLayout bottomBar;

    @NonNull
    public final View divider;

    /**
     * Separate from loading, which is a ProgressBar taken from its own id.
     */
    @NonNull
    public final CircularProgressIndicator loadingIndicator;

    /**
     * One of two LottieAnimationView fields: this one comes from loading_animation, and lottieView
     * comes from lottie_view.
     */
    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final SafeShapeImageView shapeImage;

    @NonNull
    public final MaterialCardView imageCard;

    @NonNull
    public final View spacer;

    @NonNull
    public final FrameLayout overlayContainer;

    @NonNull
    public final LinearLayout actionMore;

    /**
     * Typed only as View, so any widget under expand_icon fits.
     */
    @NonNull
    public final View expandIcon;

    @NonNull
    public final FrameLayout flyMediaContainer;

    @NonNull
    public final TextView imageSource;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final LinearLayout layoutImage;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final LottieAnimationView lottieView;

    /**
     * Comes from news_content and must be an ExpandableTextView, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final ExpandableTextView newsContent;

    /**
     * A plain View: whatever type the layout uses under play_youtube_video, callers see only View.
     */
    @NonNull
    public final View playYoutubeVideo;

    /**
     * Twenty-six references are stored as given. bind is the caller shown, and it passes its
     * lookups through without checking any of them.
     */
    public NewsDetailBinding(@NonNull ConstraintLayout root,
                            @NonNull ConstraintLayout contentRoot,
                            @NonNull AppCompatImageView backButton,
                            @NonNull TextView titleText,
                            @NonNull FrameLayout adContainer,
                            @NonNull NewsCommonFirstParagraphView firstParagraph,
                            @NonNull TextView sourceText,
                            @NonNull ConstraintLayout bottomBar,
                            @NonNull View divider,
                            @NonNull CircularProgressIndicator loadingIndicator,
                            @NonNull LottieAnimationView loadingAnimation,
                            @NonNull TextView errorText,
                            @NonNull SafeShapeImageView shapeImage,
                            @NonNull MaterialCardView imageCard,
                            @NonNull View spacer,
                            @NonNull FrameLayout overlayContainer,
                            @NonNull LinearLayout actionMore,
                            @NonNull View expandIcon,
                            @NonNull FrameLayout flyMediaContainer,
                            @NonNull TextView imageSource,
                            @NonNull AppCompatImageView imageView,
                            @NonNull LinearLayout layoutImage,
                            @NonNull ProgressBar loading,
                            @NonNull LottieAnimationView lottieView,
                            @NonNull ExpandableTextView newsContent,
                            @NonNull View playYoutubeVideo) {
        this.root = root;
        this.contentRoot = contentRoot;
        this.backButton = backButton;
        this.titleText = titleText;
        this.adContainer = adContainer;
        this.firstParagraph = firstParagraph;
        this.sourceText = sourceText;
        this.bottomBar = bottomBar;
        this.divider = divider;
        this.loadingIndicator = loadingIndicator;
        this.loadingAnimation = loadingAnimation;
        this.errorText = errorText;
        this.shapeImage = shapeImage;
        this.imageCard = imageCard;
        this.spacer = spacer;
        this.overlayContainer = overlayContainer;
        this.actionMore = actionMore;
        this.expandIcon = expandIcon;
        this.flyMediaContainer = flyMediaContainer;
        this.imageSource = imageSource;
        this.imageView = imageView;
        this.layoutImage = layoutImage;
        this.loading = loading;
        this.lottieView = lottieView;
        this.newsContent = newsContent;
        this.playYoutubeVideo = playYoutubeVideo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The parent only supplies layout params. This overload never attaches the root, so the
        // caller must add getRoot to a container.
        return bind(inflater.inflate(R.layout.news_detail, parent, false));
    }

    /** The views are looked up by the ids of the news_detail layout. */
    @NonNull
    public static NewsDetailBinding bind(@NonNull View view) {
        // The passed view must itself be a ConstraintLayout, or this cast throws
        // ClassCastException before any lookup runs.
        ConstraintLayout root = (ConstraintLayout) view;
        // findViewById searches the root as well as its descendants, and each result is cast to
        // its parameter's type. A reordered argument therefore still compiles and surfaces only at
        // runtime, as ClassCastException or as a field holding the wrong view. An id absent from
        // the tree gives null, which reaches its @NonNull field unchanged. A layout lacking
        // spacer, for example, yields a binding whose spacer is null rather than an exception.
        return new NewsDetailBinding(root,
            root.findViewById(R.id.content_root),
            root.findViewById(R.id.back_button),
            root.findViewById(R.id.title_text),
            root.findViewById(R.id.ad_container),
            root.findViewById(R.id.first_paragraph),
            root.findViewById(R.id.source_text),
            root.findViewById(R.id.bottom_bar),
            root.findViewById(R.id.divider),
            root.findViewById(R.id.loading_indicator),
            root.findViewById(R.id.loading_animation),
            root.findViewById(R.id.error_text),
            root.findViewById(R.id.shape_image),
            root.findViewById(R.id.image_card),
            root.findViewById(R.id.spacer),
            root.findViewById(R.id.overlay_container),
            root.findViewById(R.id.action_more),
            root.findViewById(R.id.expand_icon),
            root.findViewById(R.id.fly_media_container),
            root.findViewById(R.id.image_source),
            root.findViewById(R.id.image_view),
            root.findViewById(R.id.layout_image),
            root.findViewById(R.id.loading),
            root.findViewById(R.id.lottie_view),
            root.findViewById(R.id.news_content),
            root.findViewById(R.id.play_youtube_video));
    }
}
