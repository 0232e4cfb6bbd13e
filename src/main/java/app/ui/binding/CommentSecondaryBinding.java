/*
 * Inflates item_comment_secondary and wraps its root with views for an avatar, a ReplyLikeView, a
 * name, a time, a text avatar, a "me" label and referenced content. inflate looks up ten required
 * children in order and throws a NullPointerException naming the first one not found. Otherwise it
 * builds the binding. Several views are stored under two fields each, so both names refer to one
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.widget.ReplyLikeView;

public final class CommentSecondaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ReplyLikeView likeView;

  @NonNull
  public final TextView nameText;

  /**
   * Holds the view found under R.id.space_bottom. The view under R.id.space is looked up but not
   * stored.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView avatarText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final AppCompatTextView meText;

  @NonNull
  public final AppCompatTextView referContent;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvMe;

  @NonNull
  public final TextView tvReferContent;

  /**
   * Stores thirteen views exactly as passed. inflate sends name, time, tv_me and tv_refer_content
   * in twice. As a result, nameText and name, timeText and time, meText and tvMe, and referContent
   * and tvReferContent are each two references to one view.
   */
  public CommentSecondaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull ReplyLikeView likeView,
      @NonNull TextView nameText, @NonNull Space space, @NonNull TextView avatarText,
      @NonNull TextView timeText, @NonNull AppCompatTextView meText,
      @NonNull AppCompatTextView referContent,
      @NonNull TextView name,
      @NonNull TextView time,
      @NonNull TextView tvMe,
      @NonNull TextView tvReferContent) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.likeView = likeView;
    this.nameText = nameText;
    this.space = space;
    this.avatarText = avatarText;
    this.timeText = timeText;
    this.meText = meText;
    this.referContent = referContent;
    this.name = name;
    this.time = time;
    this.tvMe = tvMe;
    this.tvReferContent = tvReferContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent only supplies layout params; the root is returned unattached.
    View rootView = inflater.inflate(R.layout.item_comment_secondary, parent, false);
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.comment_like_view;
      ReplyLikeView commentLikeView = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeView == null) {
        break missingId;
      }

      // info must be present but is not kept on the binding.
      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // space must exist for inflation to succeed, yet only space_bottom reaches the binding's
      // space field.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.text_avatar;
      TextView textAvatar = ViewBindings.findChildViewById(rootView, id);
      if (textAvatar == null) {
        break missingId;
      }

      // time becomes timeText.
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_me;
      AppCompatTextView tvMe = ViewBindings.findChildViewById(rootView, id);
      if (tvMe == null) {
        break missingId;
      }

      id = R.id.tv_refer_content;
      AppCompatTextView tvReferContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReferContent == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; reaching here means all ten lookups found a
      // view.
      return new CommentSecondaryBinding((ConstraintLayout) rootView, avatar, commentLikeView, name,
          spaceBottom, textAvatar, time, tvMe, tvReferContent,
          name, time, tvMe, tvReferContent);
    }
    // id is the last one assigned before the break. For example, it is R.id.tv_me when every
    // earlier view exists but tv_me does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
