/*
 * Inflates layout_recommend_news_pop with no parent and wraps its root ConstraintLayout with
 * fifteen child views. These are close controls, a card, a video flag, news image and text views,
 * three image views and a publish time. inflate looks the children up in one fixed order and
 * builds the binding only when every one is found; otherwise a NullPointerException names the
 * first missing id. The constructor takes the children in lookup order, except title, which is
 * looked up after news_title but passed last.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.jp.R;

public final class DeepLinkDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView closeButton;

  @NonNull
  public final FrameLayout closeBigContainer;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView videoFlag;

  @NonNull
  public final ConstraintLayout newsContent;

  @NonNull
  public final ShapeableImageView newsImage;

  @NonNull
  public final ShapeableImageView newsImageTop;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView mediaName;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView image2;

  @NonNull
  public final AppCompatImageView image3;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final TextView title;

  /**
   * Field names differ from the layout ids. closeButton holds action_close, closeBigContainer
   * holds action_close_big, videoFlag holds img_video_flg, mediaName holds tv_media_name and
   * timeText holds tv_time.
   */
  public DeepLinkDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView closeButton, @NonNull FrameLayout closeBigContainer,
      @NonNull MaterialCardView card, @NonNull AppCompatImageView videoFlag,
      @NonNull ConstraintLayout newsContent, @NonNull ShapeableImageView newsImage,
      @NonNull ShapeableImageView newsImageTop, @NonNull TextView newsTitle,
      @NonNull TextView mediaName, @NonNull TextView timeText,
      @NonNull AppCompatImageView image1,
      @NonNull AppCompatImageView image2,
      @NonNull AppCompatImageView image3,
      @NonNull TextView publishTime,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.closeBigContainer = closeBigContainer;
    this.card = card;
    this.videoFlag = videoFlag;
    this.newsContent = newsContent;
    this.newsImage = newsImage;
    this.newsImageTop = newsImageTop;
    this.newsTitle = newsTitle;
    this.mediaName = mediaName;
    this.timeText = timeText;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.publishTime = publishTime;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepLinkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the returned root unattached, with no layout params built from a
    // container until it is added to one.
    View rootView = inflater.inflate(R.layout.layout_recommend_news_pop, null, false);
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.action_close;
      MaterialCardView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.action_close_big;
      FrameLayout actionCloseBig = ViewBindings.findChildViewById(rootView, id);
      if (actionCloseBig == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.img_video_flg;
      AppCompatImageView imgVideoFlg = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoFlg == null) {
        break missingId;
      }

      id = R.id.news_content;
      ConstraintLayout newsContent = ViewBindings.findChildViewById(rootView, id);
      if (newsContent == null) {
        break missingId;
      }

      id = R.id.news_image;
      ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_image_top;
      ShapeableImageView newsImageTop = ViewBindings.findChildViewById(rootView, id);
      if (newsImageTop == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      // The cast happens here, before the remaining lookups. So a root that is not a
      // ConstraintLayout throws ClassCastException even when a later child, such as image1, is
      // missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // The view must exist or inflation fails, but it is not stored on the binding.
      id = R.id.title;
      // The view found here goes to the constructor as its last argument and is kept in the title
      // field.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.image1;
      AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      AppCompatImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      // Passing root reuses the cast done above. The argument order matches the constructor, with
      // title last.
      return new DeepLinkDialogBinding(root, actionClose, actionCloseBig,
          card, imgVideoFlg, newsContent, newsImage, newsImageTop, newsTitle, tvMediaName, tvTime,
          image1, image2, image3, publishTime, title);
    }
    // id holds the lookup that failed. For example, it is R.id.image2 when image1 exists but
    // image2 does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
