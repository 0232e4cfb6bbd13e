/*
 * Binds a compact news-item layout to typed fields. inflate expands the layout without attaching
 * it, adds it to the parent when asked, then hands it to bind. bind looks up each required child
 * by id in a fixed order inside one labeled block and stops at the first view it cannot find,
 * throwing with that view's resource name. The constructor runs only when every lookup succeeds,
 * so a built binding never holds a null field. Several ids are resolved twice into two fields, and
 * two looked-up views are checked but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.widget.LikeShareView;
import com.telrenia.android.localnews.widget.NewsHotCommentView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemNewsStyleCompactBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView relateText;

  @NonNull
  public final TextView separatorText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final LinearLayout typeLayout;

  @NonNull
  public final AppCompatImageView typeIcon;

  @NonNull
  public final AppCompatImageView locationIcon;

  @NonNull
  public final LikeShareView likeShareView;

  @NonNull
  public final NewsHotCommentView hotCommentView;

  /**
   * Found by the same id as separatorText, so both fields point at one view.
   */
  @NonNull
  public final TextView dot;

  /**
   * Found by the same id as locationIcon, so both fields point at one view.
   */
  @NonNull
  public final AppCompatImageView icLocation;

  /**
   * Found by the same id as typeLayout, so both fields point at one view.
   */
  @NonNull
  public final LinearLayout llType;

  /**
   * Found by the same id as contentText, so both fields point at one view.
   */
  @NonNull
  public final TextView tvContent;

  /**
   * Found by the same id as relateText, so both fields point at one view.
   */
  @NonNull
  public final TextView tvRelate;

  /**
   * The parameter order differs from the field order, and bind passes its arguments in this order;
   * many parameters share TextView, so a swapped argument still compiles.
   */
  public ItemNewsStyleCompactBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView cityName,
      @NonNull TextView separatorText,
      @NonNull NewsHotCommentView hotCommentView,
      @NonNull AppCompatImageView locationIcon,
      @NonNull AppCompatImageView typeIcon,
      @NonNull LikeShareView likeShareView,
      @NonNull LinearLayout typeLayout,
      @NonNull TextView newsTitle,
      @NonNull TextView timeText,
      @NonNull TextView contentText,
      @NonNull TextView relateText,
      @NonNull TextView typeText,
      @NonNull TextView dot,
      @NonNull AppCompatImageView icLocation,
      @NonNull LinearLayout llType,
      @NonNull TextView tvContent,
      @NonNull TextView tvRelate) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.separatorText = separatorText;
    this.hotCommentView = hotCommentView;
    this.locationIcon = locationIcon;
    this.typeIcon = typeIcon;
    this.likeShareView = likeShareView;
    this.typeLayout = typeLayout;
    this.newsTitle = newsTitle;
    this.timeText = timeText;
    this.contentText = contentText;
    this.relateText = relateText;
    this.typeText = typeText;
    this.dot = dot;
    this.icLocation = icLocation;
    this.llType = llType;
    this.tvContent = tvContent;
    this.tvRelate = tvRelate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsStyleCompactBinding bind(@NonNull View rootView) {
      // id is declared outside the block so the throw after it can read the id that was being
      // tried when a lookup failed.
      int id;
      // Each break leaves the block and skips the constructor call. The block ends in a return, so
      // the code after it runs only after a break.
      missingId: {
        id = R.id.city_name;
        TextView cityName = ViewBindings.findChildViewById(rootView, id);
        if (cityName == null) {
          break missingId;
        }

        // For example, if city_name is found but no child has id dot, id is R.id.dot when the
        // break runs and the message ends with that resource name.
        id = R.id.dot;
        TextView separatorText = ViewBindings.findChildViewById(rootView, id);
        if (separatorText == null) {
          break missingId;
        }

        id = R.id.hot_comment_view;
        NewsHotCommentView hotCommentView = ViewBindings.findChildViewById(rootView, id);
        if (hotCommentView == null) {
          break missingId;
        }

        id = R.id.ic_location;
        AppCompatImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
        if (locationIcon == null) {
          break missingId;
        }

        id = R.id.iv_type;
        AppCompatImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
        if (typeIcon == null) {
          break missingId;
        }

        // Required in the layout but not kept as a field
        id = R.id.layout_location;
        ConstraintLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
        if (locationLayout == null) {
          break missingId;
        }

        id = R.id.like_share_view;
        LikeShareView likeShareView = ViewBindings.findChildViewById(rootView, id);
        if (likeShareView == null) {
          break missingId;
        }

        // Required in the layout but not kept as a field
        id = R.id.ll_content;
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
          break missingId;
        }

        id = R.id.ll_type;
        LinearLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
        if (typeLayout == null) {
          break missingId;
        }

        id = R.id.news_title;
        TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
        if (newsTitle == null) {
          break missingId;
        }

        id = R.id.time;
        TextView timeText = ViewBindings.findChildViewById(rootView, id);
        if (timeText == null) {
          break missingId;
        }

        id = R.id.tv_content;
        TextView contentText = ViewBindings.findChildViewById(rootView, id);
        if (contentText == null) {
          break missingId;
        }

        id = R.id.tv_relate;
        TextView relateText = ViewBindings.findChildViewById(rootView, id);
        if (relateText == null) {
          break missingId;
        }

        id = R.id.tv_type;
        TextView typeText = ViewBindings.findChildViewById(rootView, id);
        if (typeText == null) {
          break missingId;
        }

        // This repeats a lookup that already succeeded above on the same root, so it yields the
        // same view and cannot fail at this point.
        id = R.id.dot;
        TextView dot = ViewBindings.findChildViewById(rootView, id);
        if (dot == null) {
          break missingId;
        }

        id = R.id.ic_location;
        AppCompatImageView icLocation = ViewBindings.findChildViewById(rootView, id);
        if (icLocation == null) {
          break missingId;
        }

        id = R.id.ll_type;
        LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
        if (llType == null) {
          break missingId;
        }

        id = R.id.tv_content;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) {
          break missingId;
        }

        id = R.id.tv_relate;
        TextView tvRelate = ViewBindings.findChildViewById(rootView, id);
        if (tvRelate == null) {
          break missingId;
        }

        // The cast needs the root to be a ConstraintLayout; any other root type throws
        // ClassCastException, but only after all lookups have succeeded.
        return new ItemNewsStyleCompactBinding((ConstraintLayout) rootView, cityName,
            separatorText, hotCommentView, locationIcon, typeIcon, likeShareView, typeLayout,
            newsTitle, timeText, contentText, relateText, typeText,
            dot, icLocation, llType, tvContent, tvRelate);
      }
      // getResourceName turns the numeric id into its package:type/name string for the message.
      String missingId = rootView.getResources().getResourceName(id);
      // A NullPointerException here means the layout lacks a required child id, not that an
      // argument was null.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static ItemNewsStyleCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params while the view is added
    // explicitly below.
    View root = inflater.inflate(R.layout.item_news_style_compact, parent, false);
    // If the flag is true and parent is null, the call fails at addView, so callers passing true
    // must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the exception leaves the new
    // view already added to the parent.
    return bind(root);
  }
}
