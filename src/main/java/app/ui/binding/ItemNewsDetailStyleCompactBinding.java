/*
 * Inflates the item_news_detail_style_compact layout, confirms that seventeen child ids are all
 * present, and keeps five of those views as fields: a NewsDetailHistoryTodayItemTop, a
 * NewsHotCommentView, a plain View, an ExpandableTextView and a TextView. The two-argument inflate
 * does the inflation and every lookup; the three-argument overload calls it and attaches the root
 * to the parent only after the binding is fully built.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.widget.ExpandableTextView;
import com.telrenia.android.localnews.widget.LikeShareView;
import com.telrenia.android.localnews.widget.NewsDetailHistoryTodayItemTop;
import com.telrenia.android.localnews.widget.NewsHotCommentView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNewsDetailStyleCompactBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NewsDetailHistoryTodayItemTop historyTodayView;

  @NonNull
  public final NewsHotCommentView hotCommentView;

  @NonNull
  public final View line;

  @NonNull
  public final ExpandableTextView newsContent;

  @NonNull
  public final TextView tvContent;

  public ItemNewsDetailStyleCompactBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull NewsDetailHistoryTodayItemTop historyTodayView,
                                           @NonNull NewsHotCommentView hotCommentView,
                                           @NonNull View line,
                                           @NonNull ExpandableTextView newsContent,
                                           @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.historyTodayView = historyTodayView;
    this.hotCommentView = hotCommentView;
    this.line = line;
    this.newsContent = newsContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Builds the whole binding in one pass. It inflates without attaching, then looks up each id in
   * a fixed order, and either returns the binding or throws NullPointerException naming the first
   * id not found; the inflated view is not returned when it throws.
   */
  @NonNull
  public static ItemNewsDetailStyleCompactBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent) {
    // Here parent only supplies layout params; passing false keeps the root detached so the
    // three-argument overload can decide about attaching.
    View rootView = inflater.inflate(R.layout.item_news_detail_style_compact, parent, false);
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // All seventeen ids are required, including twelve that are looked up only to be checked and
      // are not stored, so removing any of them from the layout makes inflation throw even though
      // no field refers to it. For example, if dot and time were both missing, the message would
      // name dot because it is checked first.
      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.dot;
      TextView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.history_today_view;
      NewsDetailHistoryTodayItemTop historyTodayView = ViewBindings.findChildViewById(rootView, id);
      if (historyTodayView == null) {
        break missingId;
      }

      id = R.id.hot_comment_view;
      NewsHotCommentView hotCommentView = ViewBindings.findChildViewById(rootView, id);
      if (hotCommentView == null) {
        break missingId;
      }

      id = R.id.ic_location;
      AppCompatImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.iv_type;
      AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.layout_location;
      ConstraintLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.like_share_view;
      LikeShareView likeShareView = ViewBindings.findChildViewById(rootView, id);
      if (likeShareView == null) {
        break missingId;
      }

      id = R.id.line;
      // line is typed as plain View, so any view class with that id passes the lookup.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.news_content;
      ExpandableTextView newsContent = ViewBindings.findChildViewById(rootView, id);
      if (newsContent == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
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

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a different root type throws
      // ClassCastException after every lookup has succeeded.
      return new ItemNewsDetailStyleCompactBinding((ConstraintLayout) rootView, historyTodayView,
          hotCommentView, line, newsContent, tvContent);
    }
    // Reached only through a break, when id still holds the value assigned just before the failed
    // lookup; getResourceName turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemNewsDetailStyleCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The binding is complete before attaching, so a missing view throws while the parent is still
    // untouched; with attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    ItemNewsDetailStyleCompactBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
