/*
 * Binds the item_hot_comment_news layout, whose root is a RelativeLayout, to twenty-three child
 * views kept as fields. These are five numbered FrameLayout, ShapeableImageView and TextView
 * fields each, one more ShapeableImageView, an ImageView, three plain Views and three further
 * TextViews. inflate creates the view, attaches it when asked, then hands it to bind; bind checks
 * twenty-eight ids in turn and throws on the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class NewsDetailHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final View hotCommentClickView;

  /**
   * item1 to item5 are separate fields rather than an array, and ivHeader1 to ivHeader5 and
   * tvHeader1 to tvHeader5 follow the same 1 to 5 numbering, so code that treats the five groups
   * alike has to name each field itself.
   */
  @NonNull
  public final FrameLayout item1;

  @NonNull
  public final FrameLayout item2;

  @NonNull
  public final FrameLayout item3;

  @NonNull
  public final FrameLayout item4;

  @NonNull
  public final FrameLayout item5;

  @NonNull
  public final ShapeableImageView ivHeader1;

  @NonNull
  public final ShapeableImageView ivHeader2;

  @NonNull
  public final ShapeableImageView ivHeader3;

  @NonNull
  public final ShapeableImageView ivHeader4;

  @NonNull
  public final ShapeableImageView ivHeader5;

  @NonNull
  public final ShapeableImageView ivNews;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvHeader1;

  @NonNull
  public final TextView tvHeader2;

  @NonNull
  public final TextView tvHeader3;

  @NonNull
  public final TextView tvHeader4;

  @NonNull
  public final TextView tvHeader5;

  @NonNull
  public final TextView tvHotComment;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root and twenty-three views positionally. Runs of same-typed arguments, such as the
   * five ShapeableImageViews and the five TextViews, compile in any order, so a swap here or in
   * bind's call would bind the wrong view without any error.
   */
  public NewsDetailHeaderBinding(@NonNull RelativeLayout rootView, @NonNull View bottomLine,
                                 @NonNull View hotCommentClickView, @NonNull FrameLayout item1,
                                 @NonNull FrameLayout item2, @NonNull FrameLayout item3,
                                 @NonNull FrameLayout item4, @NonNull FrameLayout item5,
                                 @NonNull ShapeableImageView ivHeader1,
                                 @NonNull ShapeableImageView ivHeader2,
                                 @NonNull ShapeableImageView ivHeader3,
                                 @NonNull ShapeableImageView ivHeader4,
                                 @NonNull ShapeableImageView ivHeader5,
                                 @NonNull ShapeableImageView ivNews, @NonNull ImageView ivType,
                                 @NonNull View line, @NonNull TextView tvCommentCount,
                                 @NonNull TextView tvHeader1, @NonNull TextView tvHeader2,
                                 @NonNull TextView tvHeader3, @NonNull TextView tvHeader4,
                                 @NonNull TextView tvHeader5, @NonNull TextView tvHotComment,
                                 @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.hotCommentClickView = hotCommentClickView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.ivHeader1 = ivHeader1;
    this.ivHeader2 = ivHeader2;
    this.ivHeader3 = ivHeader3;
    this.ivHeader4 = ivHeader4;
    this.ivHeader5 = ivHeader5;
    this.ivNews = ivNews;
    this.ivType = ivType;
    this.line = line;
    this.tvCommentCount = tvCommentCount;
    this.tvHeader1 = tvHeader1;
    this.tvHeader2 = tvHeader2;
    this.tvHeader3 = tvHeader3;
    this.tvHeader4 = tvHeader4;
    this.tvHeader5 = tvHeader5;
    this.tvHotComment = tvHotComment;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Works on a view that is already inflated, whether it comes from inflate or elsewhere. Ids are
   * checked in alphabetical order of their names, so when several are absent the first one in that
   * order is the one reported.
   */
  @NonNull
  public static NewsDetailHeaderBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    // The labeled block lets every failed lookup jump to the shared throw below with a single
    // break; the only way out of the block without breaking is the return.
    missingId: {
      id = R.id.bottom_line;
      // bottom_line and hot_comment_click_view, like line below, are looked up as plain View, so
      // any view class under those ids is accepted.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.hot_comment_click_view;
      View hotCommentClickView = ViewBindings.findChildViewById(rootView, id);
      if (hotCommentClickView == null) {
        break missingId;
      }

      id = R.id.item1;
      FrameLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      FrameLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      FrameLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      FrameLayout item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item5;
      FrameLayout item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.iv_header1;
      ShapeableImageView ivHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader1 == null) {
        break missingId;
      }

      id = R.id.iv_header2;
      ShapeableImageView ivHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader2 == null) {
        break missingId;
      }

      id = R.id.iv_header3;
      ShapeableImageView ivHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader3 == null) {
        break missingId;
      }

      id = R.id.iv_header4;
      ShapeableImageView ivHeader4 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader4 == null) {
        break missingId;
      }

      id = R.id.iv_header5;
      ShapeableImageView ivHeader5 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader5 == null) {
        break missingId;
      }

      id = R.id.iv_news;
      ShapeableImageView ivNews = ViewBindings.findChildViewById(rootView, id);
      if (ivNews == null) {
        break missingId;
      }

      // iv_right_arrow is required but not stored; the same holds for tv_brackets_left,
      // tv_brackets_right, tv_comment and tv_hot_comment_title, so all five must stay in the
      // layout though no field refers to them.
      id = R.id.iv_right_arrow;
      AppCompatImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_type;
      // findChildViewById is generic, so the declared type here decides the cast: ivType accepts
      // any ImageView, while a view of an unrelated class under this id throws ClassCastException
      // on assignment.
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_brackets_left;
      TextView tvBracketsLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBracketsLeft == null) {
        break missingId;
      }

      id = R.id.tv_brackets_right;
      TextView tvBracketsRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBracketsRight == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_header1;
      TextView tvHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader1 == null) {
        break missingId;
      }

      id = R.id.tv_header2;
      TextView tvHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader2 == null) {
        break missingId;
      }

      id = R.id.tv_header3;
      TextView tvHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader3 == null) {
        break missingId;
      }

      id = R.id.tv_header4;
      TextView tvHeader4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader4 == null) {
        break missingId;
      }

      id = R.id.tv_header5;
      TextView tvHeader5 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader5 == null) {
        break missingId;
      }

      id = R.id.tv_hot_comment;
      TextView tvHotComment = ViewBindings.findChildViewById(rootView, id);
      if (tvHotComment == null) {
        break missingId;
      }

      id = R.id.tv_hot_comment_title;
      TextView tvHotCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCommentTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; another root type throws
      // ClassCastException after all lookups succeed.
      return new NewsDetailHeaderBinding((RelativeLayout) rootView, bottomLine, hotCommentClickView,
          item1, item2, item3, item4, item5, ivHeader1, ivHeader2, ivHeader3, ivHeader4, ivHeader5,
          ivNews, ivType, line, tvCommentCount, tvHeader1, tvHeader2, tvHeader3, tvHeader4,
          tvHeader5, tvHotComment, tvTitle);
    }
    // Reached only through a break. For example, if tv_comment is the first absent id, the message
    // is "Missing required view with ID: " followed by its full resource name in
    // package:id/tv_comment form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Attaching happens before bind, so if bind throws, the root has already been added to parent;
   * parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static NewsDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params for the root; attachment is done by the explicit
    // addView below, so it happens once.
    View root = inflater.inflate(R.layout.item_hot_comment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
