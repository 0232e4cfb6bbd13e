/*
 * Gives typed access to the item_news_detail_style layout under a root ConstraintLayout. The
 * two-argument inflate builds the tree and checks nineteen child ids in a fixed order, including
 * many it does not keep. Any missing one throws NullPointerException with its resource name. Only
 * six children are stored: the history-today view (twice, as top and historyTodayView), the hot
 * comment view, two expandable text views and a thumbnail image. The three-argument inflate
 * attaches the root to the parent only after that check has passed.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.widget.ExpandableTextView;
import com.telrenia.android.localnews.widget.LikeShareView;
import com.telrenia.android.localnews.widget.NewsDetailHistoryTodayItemTop;
import com.telrenia.android.localnews.widget.NewsHotCommentView;

import app.news.viewholder.ThumbImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNewsDetailStyleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NewsDetailHistoryTodayItemTop top;

  @NonNull
  public final NewsHotCommentView comment;

  @NonNull
  public final ExpandableTextView content;

  @NonNull
  public final NewsDetailHistoryTodayItemTop historyTodayView;

  @NonNull
  public final ThumbImageView ivThumb;

  @NonNull
  public final com.telrenia.android.localnews.widget.ExpandableTextView tvContent;

  public ItemNewsDetailStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewsDetailHistoryTodayItemTop top, @NonNull NewsHotCommentView comment,
      @NonNull ExpandableTextView content,
      @NonNull NewsDetailHistoryTodayItemTop historyTodayView,
      @NonNull ThumbImageView ivThumb,
      @NonNull com.telrenia.android.localnews.widget.ExpandableTextView tvContent) {
    this.rootView = rootView;
    this.top = top;
    this.comment = comment;
    this.content = content;
    this.historyTodayView = historyTodayView;
    this.ivThumb = ivThumb;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDetailStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_news_detail_style, parent, false);
    // id is set before the block so a missing city_name, the first id checked, is reported by
    // name.
    int id = R.id.city_name;
    // Every view of the layout is required, even those not kept as fields; leaving this
    // block early reports the first missing one by its resource name.
    missingId: {
      TextView cityName = ViewBindings.findChildViewById(root, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.cover_content;
      LinearLayout coverContent = ViewBindings.findChildViewById(root, id);
      if (coverContent == null) {
        break missingId;
      }

      id = R.id.cover_line;
      // A Barrier is a ConstraintLayout helper, but it still needs its id present to pass this
      // check.
      Barrier coverLine = ViewBindings.findChildViewById(root, id);
      if (coverLine == null) {
        break missingId;
      }

      id = R.id.dot;
      TextView dot = ViewBindings.findChildViewById(root, id);
      if (dot == null) {
        break missingId;
      }

      // Looked up by R.id.history_today_view, the same id as historyTodayView below, so both
      // fields refer to the same view.
      id = R.id.history_today_view;
      NewsDetailHistoryTodayItemTop top = ViewBindings.findChildViewById(root, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.hot_comment_view;
      NewsHotCommentView comment = ViewBindings.findChildViewById(root, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.ic_location;
      AppCompatImageView icLocation = ViewBindings.findChildViewById(root, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.iv_type;
      AppCompatImageView ivType = ViewBindings.findChildViewById(root, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.layout_location;
      ConstraintLayout layoutLocation = ViewBindings.findChildViewById(root, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.like_share_view;
      LikeShareView likeShareView = ViewBindings.findChildViewById(root, id);
      if (likeShareView == null) {
        break missingId;
      }

      // news_content fills the content field, while tv_content further down fills tvContent.
      id = R.id.news_content;
      ExpandableTextView content = ViewBindings.findChildViewById(root, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.news_image;
      ShapeableImageView newsImage = ViewBindings.findChildViewById(root, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_image_top;
      ShapeableImageView newsImageTop = ViewBindings.findChildViewById(root, id);
      if (newsImageTop == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(root, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(root, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_relate;
      TextView tvRelate = ViewBindings.findChildViewById(root, id);
      if (tvRelate == null) {
        break missingId;
      }

      id = R.id.view_big;
      ConstraintLayout viewBig = ViewBindings.findChildViewById(root, id);
      if (viewBig == null) {
        break missingId;
      }

      id = R.id.history_today_view;
      NewsDetailHistoryTodayItemTop historyTodayView = ViewBindings.findChildViewById(root, id);
      if (historyTodayView == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ThumbImageView ivThumb = ViewBindings.findChildViewById(root, id);
      if (ivThumb == null) {
        break missingId;
      }

      // The fully qualified name is the same ExpandableTextView class used for content above.
      id = R.id.tv_content;
      com.telrenia.android.localnews.widget.ExpandableTextView tvContent = ViewBindings.findChildViewById(root, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ItemNewsDetailStyleBinding((ConstraintLayout) root, top, comment, content,
          historyTodayView, ivThumb, tvContent);
    }
    // Reached only through a break, with id naming the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }

  @NonNull
  public static ItemNewsDetailStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The lookups finish before attaching, so a failed check leaves parent untouched.
    ItemNewsDetailStyleBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
