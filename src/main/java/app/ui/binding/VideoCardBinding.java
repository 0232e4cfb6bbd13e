/*
 * Inflates the video_card layout and binds five children under a relative root: a divider view, a
 * thumbnail image, a Lottie loading animation, and title and source labels. inflate adds the root
 * to the parent only when asked, then bind finds each child in a fixed order and throws naming the
 * first missing id. The getters below expose the same fields under a second set of names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class VideoCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ShapeableImageView imageThumbnail;

  @NonNull
  public final LottieAnimationView animationLoading;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textSource;

  public VideoCardBinding(@NonNull RelativeLayout rootView, @NonNull View viewDivider,
      @NonNull ShapeableImageView imageThumbnail, @NonNull LottieAnimationView animationLoading,
      @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView textSource) {
    this.rootView = rootView;
    this.viewDivider = viewDivider;
    this.imageThumbnail = imageThumbnail;
    this.animationLoading = animationLoading;
    this.textTitle = textTitle;
    this.textSource = textSource;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The listen-news day list names the row's views by their jobs: rank number, playing animation, photo, blocked-news mask, title. */
  @NonNull
  public AppCompatTextView getTvNum() {
    // getTvNum returns textSource, so the source label also serves as the rank number.
    return textSource;
  }

  @NonNull
  public LottieAnimationView getPlayingLottie() {
    // Returns the same view held in animationLoading.
    return animationLoading;
  }

  @NonNull
  public ShapeableImageView getIvNewsPhoto() {
    return imageThumbnail;
  }

  @NonNull
  public View getBackground() {
    // getBackground returns the divider field, not a drawable. This class is not a View, so the
    // name does not clash with View.getBackground.
    return viewDivider;
  }

  @NonNull
  public AppCompatTextView getTvTitle() {
    return textTitle;
  }

  @NonNull
  public static VideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the call returns the card root itself for bind; the optional addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.video_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCardBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.view_divider;
      // The divider is looked up as plain View, so a view of any type with that id is accepted.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.image_thumbnail;
      ShapeableImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.animation_loading;
      LottieAnimationView animationLoading = ViewBindings.findChildViewById(rootView, id);
      if (animationLoading == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_source;
      AppCompatTextView textSource = ViewBindings.findChildViewById(rootView, id);
      if (textSource == null) {
        break missingId;
      }

      // The root cast requires the top of video_card to be a RelativeLayout, and it is checked
      // only after all five lookups.
      return new VideoCardBinding((RelativeLayout) rootView, viewDivider, imageThumbnail,
          animationLoading, textTitle, textSource);
    }
    // For example, a card missing only text_source fails after four lookups succeed, and the
    // message names text_source.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
