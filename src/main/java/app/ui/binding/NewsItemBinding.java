/*
 * Binds a news list item: given the root of the news_item layout, it looks up fifteen children by
 * ID in a fixed order and, when all are present, returns a binding whose public final fields
 * reference the text, image and custom views among them. inflate() creates the root, optionally
 * attaches it, and hands it to bind(), so both paths run the same checks. Unlike the
 * label-and-break style used in the other bind methods here, bind() throws at each failed lookup
 * directly, but the outcome matches: a NullPointerException naming the first missing ID in the
 * order written.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.widget.LikeShareView;
import com.telrenia.android.localnews.widget.NewsHotCommentView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class NewsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final LinearLayout coverContent;

  @NonNull
  public final TextView dot;

  @NonNull
  public final NewsHotCommentView hotCommentView;

  @NonNull
  public final AppCompatImageView icLocation;

  @NonNull
  public final AppCompatImageView ivType;

  @NonNull
  public final LikeShareView likeShareView;

  @NonNull
  public final ShapeableImageView newsImage;

  @NonNull
  public final ShapeableImageView newsImageTop;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView tvRelate;

  @NonNull
  public final TextView time;

  /**
   * The parameter list ends with time then tvRelate, while the fields declare tvRelate first;
   * bind() passes them in parameter order, and since both are TextView a swap would compile
   * silently.
   */
  public NewsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cityName,
      @NonNull LinearLayout coverContent,
      @NonNull TextView dot,
      @NonNull NewsHotCommentView hotCommentView,
      @NonNull AppCompatImageView icLocation,
      @NonNull AppCompatImageView ivType,
      @NonNull LikeShareView likeShareView,
      @NonNull ShapeableImageView newsImage,
      @NonNull ShapeableImageView newsImageTop,
      @NonNull TextView newsTitle,
      @NonNull TextView time,
      @NonNull TextView tvRelate) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.coverContent = coverContent;
    this.dot = dot;
    this.hotCommentView = hotCommentView;
    this.icLocation = icLocation;
    this.ivType = ivType;
    this.likeShareView = likeShareView;
    this.newsImage = newsImage;
    this.newsImageTop = newsImageTop;
    this.newsTitle = newsTitle;
    this.tvRelate = tvRelate;
    this.time = time;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBinding bind(@NonNull View rootView) {
    // Every lookup reuses id so the throw can turn it into a resource name; each check throws at
    // once, so no later child is searched after a miss.
    int id = R.id.city_name;
    TextView cityName = ViewBindings.findChildViewById(rootView, id);
    if (cityName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.cover_content;
    LinearLayout coverContent = ViewBindings.findChildViewById(rootView, id);
    if (coverContent == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.cover_line;
    // The Barrier at cover_line must resolve for the bind to succeed, just like the views stored
    // in fields.
    Barrier coverLine = ViewBindings.findChildViewById(rootView, id);
    if (coverLine == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.dot;
    TextView dot = ViewBindings.findChildViewById(rootView, id);
    if (dot == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.hot_comment_view;
    NewsHotCommentView hotCommentView = ViewBindings.findChildViewById(rootView, id);
    if (hotCommentView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.ic_location;
    AppCompatImageView icLocation = ViewBindings.findChildViewById(rootView, id);
    if (icLocation == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.iv_type;
    AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
    if (ivType == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.layout_location;
    // layout_location is likewise a required lookup: a layout without it throws here even when
    // every other child exists.
    ConstraintLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
    if (layoutLocation == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.like_share_view;
    LikeShareView likeShareView = ViewBindings.findChildViewById(rootView, id);
    if (likeShareView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.news_image;
    ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
    if (newsImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.news_image_top;
    ShapeableImageView newsImageTop = ViewBindings.findChildViewById(rootView, id);
    if (newsImageTop == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.news_title;
    TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
    if (newsTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // time is looked up before tv_relate, matching the constructor's parameter order.
    id = R.id.time;
    TextView time = ViewBindings.findChildViewById(rootView, id);
    if (time == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.tv_relate;
    TextView tvRelate = ViewBindings.findChildViewById(rootView, id);
    if (tvRelate == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = R.id.view_big;
    // view_big closes the required set; once it resolves, all fifteen checks have passed.
    ConstraintLayout viewBig = ViewBindings.findChildViewById(rootView, id);
    if (viewBig == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // Casting to ConstraintLayout requires the item's root to be one; any other root type throws
    // ClassCastException after all fifteen lookups have succeeded.
    return new NewsItemBinding((ConstraintLayout) rootView, cityName, coverContent, dot, hotCommentView,
        icLocation, ivType, likeShareView, newsImage, newsImageTop, newsTitle, time, tvRelate);
  }

  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the root is attached separately before bind()
    // runs, so a missing child throws with the root already added.
    View root = inflater.inflate(R.layout.news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
